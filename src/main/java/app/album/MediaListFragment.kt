/*
 * Shows the files of one folder in a grid or list and lets the user open them, add new ones, and
 * act on a selection. onViewCreated reads the folder id, type and title, then wires the toolbar,
 * the selection controls, the result launchers and the recycler, in that order. The recycler
 * observes the view model's items and swaps between the list and an empty-state view. The adapter
 * reports selection changes through SelectionObserver, which switches the toolbar for a selection
 * header whose buttons reach onClick. Preference changes come back through
 * onSharedPreferenceChanged, which reuses the gridRefresher closure built by setupRecycler.
 */
package app.album

import ads.nativead.NativeAdManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.withTransaction
import app.binding.GalleryBinding
import utils.AppUtils
import app.cloud.drive.StorageUtils
import app.delete2.DeleteDialogs
import app.delete2.FileOpener
import app.dialogs.LoaderDialogs
import app.file.db.FileInfo
import app.files.viewmodel.FolderMediaViewModel
import app.gallery.FileAdapter
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsSingle
import app.res.ResourceIdsTertiary
import app.res.ViewIds
import export.ExportProgressDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.locker.activity.AddContactActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.FoldersActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.ImageViewerActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.MusicPlayerActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.TextEditorActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.VideoPlayerActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.ViewAlbumActivity
import app.selection.SelectionListener as SelectionCallback
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.StartCloudActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.audio.MusicChooserActivity
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.customPicker.FilePickerActivity
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.folder.MediaFolderChooserActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import kotlinx.coroutines.Dispatchers
import androidx.core.os.bundleOf
import timber.log.Timber

class MediaListFragment : Fragment(LayoutIds.gallery),
    Toolbar.OnMenuItemClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    FileAdapter.SelectionObserver,
    View.OnClickListener {

    /**
     * Scoped to this fragment. Its mediaType chooses the picker, the toolbar options and the
     * layout mode, and its items LiveData feeds the adapter.
     */
    private val viewModel: FolderMediaViewModel by viewModels()

    /** Launcher used to open the file/media picker from the FAB or the empty-state view. */
    private lateinit var mediaPicker: ActivityResultLauncher<Intent>
    /** Launcher for secondary full-screen activities (image viewer, video player, etc.). */
    private lateinit var rateHelper: ActivityResultLauncher<Intent>

    /**
     * Assigned in onViewCreated. As a lateinit property, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : GalleryBinding

    /**
     * Built by setupRecycler so that preference callbacks can resize the existing layout manager.
     * While it is null, the safe call ignores an itemTypeFile change.
     */
    private var gridRefresher: (() -> Unit)? = null
            private lateinit var adapter: FileAdapter
    /**
     * Stays 0 until onViewCreated reads the bundle, where a missing value becomes 2. It is passed
     * as an extra to every viewer and picker launched from here.
     */
    private var folderType : Int = 0
    /**
     * Becomes -1 when the bundle has no folderId. It is forwarded with folderType to viewers,
     * pickers, the move dialog and drag-and-drop.
     */
    private var folderId : Long = 0L
    /**
     * Read once at view creation and re-read whenever its preference key changes.
     */
    private var showLongPressHint : Boolean = false

    /**
     * Falls back to one of two string resources, chosen by folderType, when the bundle has no
     * folderName.
     */
    private var title: String? = null

    /**
     * The view-mode item and the amount header respond only for media types 0 and 1. The item's
     * icon follows the stored itemTypeFile value: 0 shows the grid icon and anything else shows
     * the list icon. The four header texts route to onClick.
     */
    private fun setupToolbar(context: Context) {
        binding.toolbar.apply {
            setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            inflateMenu(piano.vault.hide.photos.videos.privacy.R.menu.vault_album)
            setOnMenuItemClickListener(this@MediaListFragment)
            this.title = this@MediaListFragment.title
            menu.let {
                it.findItem(ViewIds.actionViewMode)
                    .setVisible(viewModel.mediaType == 1 || viewModel.mediaType == 0)

                val itemType = PreferenceStore.getInt("itemTypeFile", 0)

                it.findItem(ViewIds.actionViewMode)
                    .setIcon(if (itemType == 0) DrawableRes.icViewGrid else DrawableRes.icViewList)
            }
        }

        if (viewModel.mediaType != 0 && viewModel.mediaType != 1) {
            binding.headerBinding.amountText.visibility = View.GONE
        } else {
            binding.headerBinding.amountText.setOnClickListener(this@MediaListFragment)
            binding.headerBinding.amountText.visibility = View.VISIBLE
        }

        binding.headerBinding.titleText.setOnClickListener(this)
        binding.headerBinding.dateText.setOnClickListener(this)
        binding.headerBinding.statusText.setOnClickListener(this)
        binding.headerBinding.noteText.setOnClickListener(this)

        // The same listener goes on the empty-state animation because the items observer hides the
        // FAB when the list is empty. The animation is then the only way to add files.
        val addClick = View.OnClickListener { launchMediaPicker(context, viewModel.mediaType) }
        binding.floatingButton.setOnClickListener(addClick)
        binding.animationView.setOnClickListener(addClick)
    }

    /**
     * A file counts as present only if it exists and is non-empty. fileType picks the viewer.
     * Unlisted types, for example 5, go to FileOpener and return before any extras are set. A
     * missing file shows the restore dialog, sets visible to false on this FileInfo instance and
     * refreshes the adapter.
     */
    private fun openItem(context: Context, item: FileInfo) {
        if (StorageUtils.fileExistsNonEmpty(item.filePath)) {
            val intent = when (item.fileType) {
                0 -> Intent(context, ImageViewerActivity::class.java)
                1 -> Intent(context, VideoPlayerActivity::class.java)
                2 -> Intent(context, MusicPlayerActivity::class.java)
                3 -> Intent(context, TextEditorActivity::class.java)
                7 -> Intent(context, AddContactActivity::class.java)
                else -> {
                    FileOpener.openFile(context, viewLifecycleOwner, childFragmentManager, item)
                    return
                }
            }
            intent.putExtra("fileId", item.id)
            intent.putExtra("folderId", folderId)
            intent.putExtra("folderType", folderType)
            intent.putExtra("mediaType", viewModel.mediaType)
            // Whatever the result, rateHelper's callback may show the rate dialog when the viewer
            // closes.
            rateHelper.launch(intent)
        } else {
            LoaderDialogs.showRestoreLostFileDialog(context, viewLifecycleOwner, item.filePath)
            item.visible = false
            adapter.refresh()
        }
    }

    /**
     * Types 0 and 1 share the folder chooser. For type 3 the text editor itself creates the new
     * item. A RESULT_OK from any of them triggers promptCloudOrImport.
     */
    private fun launchMediaPicker(context: Context, mediaType: Int) {
        val intent = when (mediaType) {
            0, 1 -> Intent(context, MediaFolderChooserActivity::class.java)
            2 -> Intent(context, MusicChooserActivity::class.java)
            3 -> Intent(context, TextEditorActivity::class.java)
            7 -> Intent(context, AddContactActivity::class.java)
            else -> Intent(context, FilePickerActivity::class.java)
        }
        intent.putExtra("mediaType", mediaType)
        intent.putExtra("folderId", folderId)
        intent.putExtra("folderType", folderType)
        mediaPicker.launch(intent)
    }

    /**
     * The mode is 0 for the grid and 1 for the list. The span count comes from an integer resource
     * for that mode, so the column count can differ by configuration.
     */
    private fun setupRecycler(context: Context) {
        // Only media types 0 and 1 use the stored view mode; every other type uses mode 1
        var mode = if (viewModel.mediaType in 0..1) {
            PreferenceStore.getInt("itemTypeFile", 0)
        } else {
            1
        }

        val span = resources.getInteger(
            if (mode == 0) {
                ResourceIdsPrimary.spanCountGrid
            } else {
                ResourceIdsPrimary.spanCountList
            }
        )
        val layoutManager = GridLayoutManager(context, span)
        binding.recyclerView.layoutManager = layoutManager

        // The adapter's click callback passes isOptions. True opens the options dialog for the
        // item, and false opens the item through openItem.
        adapter = FileAdapter(this, viewLifecycleOwner, mode, viewModel.mediaType, this) { item, isOptions ->
            if (isOptions) {
                LoaderDialogs.showFileOptionsDialog(
                    context, this,
                    childFragmentManager, item
                )
            } else {
                openItem(
                    context,
                    item
                )
            }
        }
        // This must come before the adapter is attached on the next line, because RecyclerView
        // rejects a stable-id change once the adapter has observers.
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter

        // Called after the adapter is attached, so that the selection setup works on a
        // RecyclerView that already has its adapter.
        adapter.setupSelection(binding.recyclerView)

        // Re-reads the mode and changes the span count of the existing layout manager. It clears
        // the recycled pool so that rows inflated for the old mode are not reused, then tells the
        // adapter. Example: itemTypeFile going from 0 to 1 switches spanCountGrid to
        // spanCountList.
        gridRefresher = {
            mode = if (viewModel.mediaType in 0..1) {
                PreferenceStore.getInt("itemTypeFile", 0)
            } else {
                1
            }
            val cols = resources.getInteger(if (mode == 0) ResourceIdsPrimary.spanCountGrid else ResourceIdsPrimary.spanCountList)
            layoutManager.spanCount = cols
            binding.recyclerView.recycledViewPool.clear()
            adapter.setViewMode(mode)
        }

        // The first emission hides the progress indicator. An empty list shows the animation and
        // the title text. The FAB is also hidden while the adapter is in selection mode.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            binding.progressIndicator.visibility = View.GONE
            binding.animationView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            binding.titleText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            binding.floatingButton.visibility = if (adapter.isSelectionMode() || items.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Forwards the change to the host if it implements SelectionCallback. linearContainer becomes
     * INVISIBLE, not GONE, so it keeps its space, while the header is removed entirely outside
     * selection mode.
     */
    override fun onSelectionModeChanged(isInSelectionMode: Boolean) {
        (context as? SelectionCallback)?.onSelectionModeChanged(isInSelectionMode)
        if (adapter.itemCount > 0 && !isInSelectionMode) {
            binding.floatingButton.show()
        } else {
            binding.floatingButton.visibility = View.GONE
        }
        binding.linearContainer.visibility = if (!isInSelectionMode) View.INVISIBLE else View.VISIBLE
        binding.toolbar.visibility = if (!isInSelectionMode) View.VISIBLE else View.INVISIBLE
        binding.headerBinding.root.visibility = if (isInSelectionMode) View.VISIBLE else View.GONE
    }

    /**
     * The check box is ticked only when every item is selected. Example: 3 of 10 leaves it
     * unchecked and 10 of 10 ticks it. Zero of zero also counts as all selected.
     */
    override fun onSelectionCountChanged(count: Int, total: Int) {
        binding.subtitleText.text = getString(ResourceIdsTertiary.selectedCount, count, total)
        binding.checkBox.isChecked = count == total
    }

    /**
     * The back arrow goes through the dispatcher, so it reaches the callback added in
     * onViewCreated. The select-all check box shows only when the fragment's context is a
     * ViewAlbumActivity.
     */
    private fun setupSelectionButtons() {
        binding.imageView.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.checkBox.setOnClickListener { adapter.syncSelection() }
        binding.checkBox.visibility = if (context is ViewAlbumActivity) View.VISIBLE else View.GONE
    }

    /**
     * Both launchers are registered from onViewCreated, before the fragment is STARTED, as
     * registerForActivityResult requires. Only mediaPicker checks the result code. rateHelper
     * reacts to every return.
     */
    private fun registerPickers(context: Context) {
        mediaPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                promptCloudOrImport(context)
            }
        }
        rateHelper = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            LoaderDialogs.maybeShowRateDialog(requireActivity())
        }
    }

    /**
     * The cloud suggestion appears only while canSuggestCloudSync is true (default true) and no
     * drive is connected. Either answer clears the flag, so it is offered once. Otherwise the rate
     * dialog is tried, and the interstitial shows only when that call returns false.
     */
    private fun promptCloudOrImport(context: Context) {
        val shouldPrompt = PreferenceStore.getBoolean("canSuggestCloudSync", true)
        if (shouldPrompt && !PreferenceStore.getBoolean("isDriveConnected")) {
            LoaderDialogs.showCloudSuggestionDialog(context, viewLifecycleOwner) { confirmed ->
                PreferenceStore.putBoolean("canSuggestCloudSync", false)
                if (confirmed) {
                    startActivity(Intent(context, StartCloudActivity::class.java))
                }
            }
        } else if (!LoaderDialogs.maybeShowRateDialog(requireActivity())) {
            NativeAdManager.showInterstitial(requireActivity(), "importSuccess")
        }
    }

    /**
     * Leaves selection mode before the folder dialog opens. The callback looks up the chosen
     * folder, moves every selected id into it, and names the folder in a toast using its original
     * name.
     */
    private fun moveItems(context: Context, lifecycleOwner: LifecycleOwner, items: List<FileInfo>) {
        adapter.exitSelectionMode()
        DeleteDialogs.pickOtherFolder(context, lifecycleOwner, folderType, folderId) { targetFolderId ->
            val folder = FileDatabase.fileDao.getFolderById(targetFolderId)!!
            val ids = items.map { it.id }
            FileDatabase.fileDao.moveFilesToFolder(ids, folder.id)
            AppUtils.showLongToastText(
                context,
                getString(ResourceIdsTertiary.movedToFolder, folder.getOrigFolderName())
            )
        }
    }

    /**
     * isHidden true runs at once, and false asks for confirmation first. All rows are updated
     * inside one Room transaction on the IO dispatcher. The sync is scheduled and the toast shown
     * back on the main thread after that block returns. The coroutine follows the fragment's
     * lifecycle, not the view's.
     */
    private fun runBatchAction(context: Context, items: List<FileInfo>, isHidden: Boolean) {
        val action = {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    FileDatabase.database.withTransaction {
                        for (item in items) {
                            FileDatabase.fileDao.markFileDeleted(item.id, isHidden)
                        }
                    }
                }
                SyncServiceWorker.scheduleSync(false, true)
                AppUtils.showShortToast(context, ResourceIdsTertiary.syncUpdated)
            }
        }
        if (isHidden) action() else {
            LoaderDialogs.showConfirmDialog(context, viewLifecycleOwner) { confirmed ->
                if (confirmed) action()
            }
        }
    }

    /**
     * Any item, including an unknown id, ends selection mode and is reported as handled.
     */
    private fun onSelectionMenuItem(
        context: Context,
        items: List<FileInfo>,
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            ViewIds.actionSyncEnable -> runBatchAction(context, items, true)
            ViewIds.actionSyncDisable -> runBatchAction(context, items, false)
            ViewIds.actionDeleteSummary -> LoaderDialogs.showDeleteSummaryDialog(context, viewLifecycleOwner, items)
        }
        adapter.exitSelectionMode()
        return true
    }

    /**
     * The two sync items appear only when a drive is connected, while delete summary is always
     * offered. The popup is anchored to the More button that was tapped.
     */
    private fun showSelectionMenu(context: Context, items: List<FileInfo>, anchor: View) {
        val isCloudConnected = PreferenceStore.getBoolean("isDriveConnected")
        PopupMenu(context, anchor).apply {
            setForceShowIcon(true)
            menuInflater.inflate(ResourceIdsSingle.selectionMoreMenu, menu)
            menu.findItem(ViewIds.actionSyncEnable).setVisible(isCloudConnected)
            menu.findItem(ViewIds.actionSyncDisable).setVisible(isCloudConnected)
            setOnMenuItemClickListener { item -> onSelectionMenuItem(context, items, item) }
            setGravity(Gravity.TOP)
            show()
        }
    }

    /**
     * Reads the selected items first. It then leaves selection mode for every button except More,
     * whose popup acts on the same list and exits later in onSelectionMenuItem. The header title,
     * date, status and note texts match no branch, so with a selection they only end selection
     * mode. Without one, every click shows the no-selection toast.
     */
    override fun onClick(v: View) {
        val context = requireContext()
        if (adapter.hasSelection()) {
            val id = v.id
            val selection = adapter.getSelectedItems()
            if (id != ViewIds.tvMore) {
                adapter.exitSelectionMode()
            }
            when (id) {
                ViewIds.tvShare -> FileOpener.shareFiles(context, viewLifecycleOwner, selection)
                ViewIds.tvMove -> moveItems(context, viewLifecycleOwner, selection)
                ViewIds.tvDelete -> DeleteDialogs.deleteFiles(context, viewLifecycleOwner, childFragmentManager, selection, true)
                ViewIds.tvExport -> {
                    val fm = childFragmentManager
                    // The fragment manager is captured now, and the dialog is shown only if its
                    // state is not yet saved. Showing a DialogFragment after state is saved throws
                    // IllegalStateException.
                    LoaderDialogs.showExportPathDialog(context, viewLifecycleOwner) { path ->
                        if (!fm.isStateSaved) ExportProgressDialog.create(selection, path).show(fm, null)
                    }
                }
                ViewIds.tvMore -> showSelectionMenu(context, selection, v)
            }
        } else {
            AppUtils.showShortToast(context, ResourceIdsTertiary.noItemSelected)
        }
    }

    /**
     * The view-mode item only flips itemTypeFile between 0 and 1 and swaps the icon. The layout
     * itself changes when the preference listener calls gridRefresher. Select needs at least one
     * item. Every click is reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.actionViewMode -> {
                var mode = PreferenceStore.getInt("itemTypeFile", 0)
                mode = if (mode == 0) 1 else 0
                PreferenceStore.putInt("itemTypeFile", mode)
                item.setIcon(if (mode == 0) DrawableRes.icViewGrid else DrawableRes.icViewList)
            }
            ViewIds.actionSelect -> {
                if (adapter.itemCount > 0) adapter.enterSelectionMode() else
                    AppUtils.showShortToast(
                        requireContext(),
                        ResourceIdsTertiary.noFilesToSelect
                    )
            }
            ViewIds.actionSort -> LoaderDialogs.showSortFileSheet(requireContext(), viewLifecycleOwner)
        }
        return true
    }

    /**
     * Reacts to SharedPreferences changes. Currently handles:
     * - `itemTypeFile` → updates the grid span and the adapter's view mode
     * - `shortByFile` / `shortOrderFile` → triggers a list reload
     * - `canShowLongPressHint` → re-reads the flag
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        Timber.d("Pref Changed -> %s" , key)
        // The sort keys push Unit into mediaTypeTrigger, which the view model uses to reload the
        // items.
        when (key) {
            "itemTypeFile" -> gridRefresher?.invoke()
            "shortOrderFile", "shortByFile" ->
                viewModel.mediaTypeTrigger.setValue(Unit)
            "canShowLongPressHint" ->
                showLongPressHint = PreferenceStore.getBoolean("canShowLongPressHint", true)
        }
    }
    /**
     * The ad placement key depends on whether the host is a FoldersActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GalleryBinding.bind(view)

        if (activity is FoldersActivity) {
            NativeAdManager.loadNativeInFragment(
                this,
                binding.frameContainer,
                "viewAlbumFolders"
            )
        } else{
            NativeAdManager.loadNativeInFragment(
                this,
                binding.frameContainer,
                "viewAlbum"
            )
        }

        val context = requireContext().let { it }
        // Arguments come first, then the host activity's intent extras, then an empty bundle, so
        // the defaults below always apply when a key is missing.
        val bundle = arguments ?: requireActivity().intent.extras ?: bundleOf()
        folderId = bundle.getLong("folderId", -1L)
        folderType = bundle.getInt("folderType", 2)
        title = bundle.getString("folderName")
            ?: getString(if (folderType == 1) ResourceIdsTertiary.defaultFolderTitleAlt else ResourceIdsTertiary.defaultFolderTitle)
        showLongPressHint = PreferenceStore.getBoolean("canShowLongPressHint", true)

        // Registered before setupRecycler. An itemTypeFile change arriving in between finds
        // gridRefresher null and does nothing.
        PreferenceStore.registerPreferenceListener(this, this)
        setupToolbar(context)
        setupSelectionButtons()
        registerPickers(context)
        setupRecycler(context)
        StorageUtils.registerDragDrop(binding.root, childFragmentManager, viewModel.mediaType, folderId)


        // The callback is tied to the view lifecycle. Back first leaves selection mode and
        // otherwise finishes the whole activity rather than popping the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (adapter.isSelectionMode()) adapter.exitSelectionMode()
            else requireActivity().finish()
        }
    }
}
