/*
 * Hosts a MediaListFragment in one container and passes all extras of the launching Intent to it
 * as arguments, such as the folder and type extras sent by the text editor. Without storage
 * permission it shows a toast and finishes instead.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.album.MediaListFragment
import app.binding.FragmentContainerBinding
import piano.vault.hide.photos.videos.privacy.R
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import utils.AppUtils

class ViewAlbumActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = FragmentContainerBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRootView())
        if (PermissionHelper.hasPermissions(PermissionHelper.storagePermission)) {

            // After recreation the fragment manager restores the existing fragment, and this check
            // keeps a second copy from being added.
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                val fragment: Fragment = MediaListFragment()
                fragment.setArguments(intent.getExtras())
                supportFragmentManager.beginTransaction()
                    .add(binding.fragmentContainer.getId(), fragment)
                    .commit()
            }
        } else {
            AppUtils.showShortToast(this, R.string.permission_denied)
            finish()
        }
    }
}
