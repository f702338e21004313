/*
 * Shows the image given in the "path" extra, cropped to fill the view. The action button saves
 * that path as the "wallpaper" preference, which the list screen reads to mark its selection. It
 * then finishes with RESULT_OK. Leaving by navigation finishes with no result.
 */
package piano.vault.hide.photos.videos.privacy.home.wallpaper

import android.os.Bundle
import androidx.core.content.edit
import com.bumptech.glide.Glide
import app.binding.AppBarImageBinding
import piano.vault.hide.photos.videos.privacy.home.root.MALUtilities
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import utils.AppUtils

class CusWallpaperPreviewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AppBarImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val path = intent.getStringExtra("path")

        Glide.with(this)
            .load(path)
            .centerCrop()
            .into(binding.imageView)

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.actionButton.setOnClickListener {
            MALUtilities.getPrefs(this)
                .edit {
                    putString(
                        "wallpaper",
                        path
                    )
                }
            AppUtils.showShortToast(this, ResourceIdsTertiary.wallpaperApplied)
            // RESULT_OK tells the launching list screen to close as well.
            setResult(RESULT_OK)
            finish()
        }
    }
}
