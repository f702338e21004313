/*
 * Shows the user's folders in a grid with two view modes, stored under the "itemTypeFolder"
 * preference, and lets the user create folders, sort them, import media and open an album.
 * onViewCreated binds the layout, builds the list, reads the folder type and title from the
 * arguments, wires the toolbar menu and registers the media picker that the floating button
 * launches. Folder items come from the activity-scoped FileListViewModel, and each reloadChannel
 * emission makes the grid re-read the view-mode preference. A successful import leads to a
 * cloud-sync suggestion, a rate dialog or an interstitial ad.
 */
package app.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import ads.nativead.NativeAdManager
import app.binding.MainBinding
import app.cloud.drive.StorageUtils
import app.dialogs.LoaderDialogs
import app.files.viewmodel.FileListViewModel
import app.gallery.ThumbnailAdapter
import app.res.LayoutIds
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.res.ViewIds
import piano.vault.hide.photos.videos.privacy.locker.activity.ViewAlbumActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.StartCloudActivity
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.folder.MediaFolderChooserActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/**
 * The layout comes from ResourceIdsPrimary.layoutFolders. binding and mediaPicker are only set in
 * onViewCreated, so no handler may use them before it runs.
 */
class FoldersFragment : Fragment(ResourceIdsPrimary.layoutFolders) {
    /**
     * Scoped to the host activity, so other fragments of that activity get this same instance.
     */
    private val viewModel: FileListViewModel by activityViewModels()
    private lateinit var mediaPicker: ActivityResultLauncher<Intent>
    private lateinit var binding: MainBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MainBinding.bind(view)
        NativeAdManager.loadNativeInFragment(this, binding.container, "foldersFragment")

        val context = requireContext()
        val viewMode = PreferenceStore.getInt("itemTypeFolder", 0)
        setupFolderList(context, viewMode)

        // Fragment arguments win over the activity's intent extras. With neither, an empty bundle
        // gives folderType 2 and no name, so the title falls back to folderTitleDefault.
        val bundle = arguments ?: requireActivity().intent.extras ?: bundleOf()
        val folderType = bundle.getInt("folderType", 2)
        val title = bundle.getString("folderName") ?: if (folderType == 1) getString(ResourceIdsTertiary.folderTitleType1) else getString(ResourceIdsTertiary.folderTitleDefault)

        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        binding.toolbar.inflateMenu(piano.vault.hide.photos.videos.privacy.R.menu.vault_folders)
        binding.toolbar.setOnMenuItemClickListener { item -> onMenuItemClick(context, folderType, item) }

        // This is registered before the fab listener below, which is the only path to
        // launchMediaPicker, so the lateinit launcher is set before anything uses it.
        mediaPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onMediaPicked(context, result) }
        binding.fab.setOnClickListener { onAddFolderClick(context, folderType, it) }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onMenuItemClick(context: Context, folderType: Int, item: MenuItem): Boolean {
        when (item.itemId) {
            // The new folder opens at once, and openAlbum passes the viewModel's folder and media
            // types, not this folderType.
            ViewIds.menuAddFolder -> LoaderDialogs.showCreateFolderDialog(context, viewLifecycleOwner, folderType) { openAlbum(context, it.id, it.getOrigFolderName()) }
            ViewIds.menuSort -> LoaderDialogs.showSortFolderSheet(context, viewLifecycleOwner)
            ViewIds.menuToggleItemType -> {
                // Switch between the two folder view modes
                val t = if (PreferenceStore.getInt("itemTypeFolder", 0) == 0) 1 else 0
                // This only stores the mode. The grid changes when reloadChannel next emits.
                PreferenceStore.putInt("itemTypeFolder", t)
            }
        }
        // Every item is reported as handled, including ids not matched above.
        return true
    }

    private fun onMediaPicked(context: Context, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) onImportResult(context)
    }

    private fun onImportResult(context: Context) {
        // Offer cloud sync once while no drive is connected; otherwise show the rate dialog or an ad
        if (PreferenceStore.getBoolean("canSuggestCloudSync", true) && !PreferenceStore.getBoolean("isDriveConnected")) {
            // The flag is cleared whichever answer is given, so later imports go to the rate-or-ad
            // branch.
            LoaderDialogs.showCloudSuggestionDialog(context, viewLifecycleOwner) { connect ->
                PreferenceStore.putBoolean("canSuggestCloudSync", false)
                if (connect) startActivity(Intent(context, StartCloudActivity::class.java))
            }
        } else if (!LoaderDialogs.maybeShowRateDialog(requireActivity())) {
            NativeAdManager.showInterstitial(requireActivity(), "importSuccess")
        }
    }

    private fun onAddFolderClick(context: Context, folderType: Int, view: View) {
        launchMediaPicker(context, folderType)
    }

    private fun launchMediaPicker(context: Context, folderType: Int) {
        val intent = Intent(context, MediaFolderChooserActivity::class.java)
        intent.putExtra("mediaType", StorageUtils.normalizeSortType(folderType))
        intent.putExtra("folderType", folderType)
        mediaPicker.launch(intent)
    }

    private fun setupFolderList(context: Context, viewMode: Int) {
        // Mode 0 picks spanCountMode0. Any other value, such as 1, picks spanCountMode1.
        val spanRes = if (viewMode == 0) LayoutIds.spanCountMode0 else LayoutIds.spanCountMode1
        val span = resources.getInteger(spanRes)

        // The callback's boolean chooses between the options dialog and opening the album by id
        // and name.
        val adapter = ThumbnailAdapter(context, viewMode, viewModel.folderType) { folder, isOptions ->
            if (isOptions) LoaderDialogs.showItemOptionsDialog(context, this@FoldersFragment, childFragmentManager, folder, true)
            else openAlbum(context, folder.id, folder.name)
        }

        val layoutManager = GridLayoutManager(context, span)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter

        // Retunes the existing layout manager and adapter in place, so the list keeps its data and
        // position.
        fun onViewModeChanged(mode: Int) {
            val spanRes = if (mode == 0) LayoutIds.spanCountMode0 else LayoutIds.spanCountMode1
            layoutManager.spanCount = resources.getInteger(spanRes)
            adapter.setViewMode(mode)
        }

        viewModel.items.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
            // The empty text is visible only while the submitted list has no items.
            binding.emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        // Each emission re-reads the preference, so a toggle from the menu takes effect only
        // through this path.
        viewModel.reloadChannel.asLiveData().observe(viewLifecycleOwner) {
            val newMode = PreferenceStore.getInt("itemTypeFolder", 0)
            onViewModeChanged(newMode)
        }
    }

    private fun openAlbum(context: Context, folderId: Long, folderName: String) {
        val intent = Intent(context, ViewAlbumActivity::class.java)
        intent.putExtra("folderId", folderId)
        intent.putExtra("folderName", folderName)
        // Both types come from the viewModel, not from the fragment's arguments.
        intent.putExtra("folderType", viewModel.folderType)
        intent.putExtra("mediaType", viewModel.mediaType)
        startActivity(intent)
    }
}
