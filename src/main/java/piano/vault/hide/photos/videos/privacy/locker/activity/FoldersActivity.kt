/*
 * Hosts two pages in a ViewPager2, a media list and a folder list, under a tab bar whose labels
 * and icons depend on the view model's folderType. Both fragments receive the activity's intent
 * extras as arguments. As a SelectionListener, the activity hides the tabs while a selection mode
 * is active.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.album.FoldersFragment
import app.album.MediaListFragment
import app.binding.TabPagerBinding2
import app.files.viewmodel.FileListViewModel
import app.res.DrawableRes
import app.res.ResourceIdsTertiary
import app.selection.SelectionListener
import app.vault.ui.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator

class FoldersActivity : BaseActivity(), SelectionListener {
    lateinit var binding: TabPagerBinding2

    val viewModel by viewModels<FileListViewModel>()

    /**
     * Tabs disappear while selection is on and return when it ends.
     */
    override fun onSelectionModeChanged(isActive: Boolean) {
        binding.tabLayout.visibility = if (isActive) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = TabPagerBinding2.inflate(layoutInflater)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val extras = intent.extras
        // Swiping is disabled, so pages change only by tapping a tab.
        binding.viewPager.isUserInputEnabled = false

        binding.viewPager.setAdapter(object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                val fragment: Fragment = if (position == 0) MediaListFragment() else FoldersFragment()
                // Both pages get the same extras Bundle object, which is null when the intent
                // carries no extras.
                fragment.setArguments(extras)

                return fragment
            }
        })

        // Opens on the folders page, index 1, without a scroll animation.
        binding.viewPager.setCurrentItem(1, false)

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position == 0) {
                // folderType 0 gets the photo labels and icons; any other value gets the file
                // ones.
                if (viewModel.folderType == 0) {
                    tab.setText(ResourceIdsTertiary.photosTab)
                    tab.setIcon(DrawableRes.photosTabIcon)
                } else {
                    tab.setText(ResourceIdsTertiary.filesTab)
                    tab.setIcon(DrawableRes.filesTabIcon)
                }
            } else {
                tab.setText(ResourceIdsTertiary.foldersTab)
                if (viewModel.folderType == 0) {
                    tab.setIcon(DrawableRes.photoFoldersTabIcon)
                } else {
                    tab.setIcon(DrawableRes.fileFoldersTabIcon)
                }
            }
        }.attach()


    }
}
