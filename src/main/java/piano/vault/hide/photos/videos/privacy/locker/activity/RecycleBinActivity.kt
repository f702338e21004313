/*
 * Shows the recycle bin as a grid of files that the database returns for the current time. Tapping
 * a file opens a screen chosen by its file type, or a lost-file restore dialog if the file on disk
 * is missing or empty. A PhotoAdapter holds the list and the selection state, and its callback
 * switches the toolbar and the card between browse mode and selection mode. The footer text
 * deletes every listed row from the database after a confirmation. The title text instead passes
 * all listed items to DeleteDialogs after its own confirmation.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import app.delete2.DeleteDialogs
import app.delete2.FileOpener
import ads.nativead.NativeAdManager
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.vault.ui.BaseActivity
import base.PhotoAdapter
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import utils.AppUtils
import app.cloud.drive.MediaTypes
import app.cloud.drive.StorageUtils
import app.cloud.drive.StringUtils
import app.binding.MediaCardBinding
import app.binding.ToolbarListBinding
import app.dialogs.LoaderDialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.file.db.FileInfo
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.res.TransitionRes
import app.res.ViewIds
import size.ThumbnailKey

class RecycleBinActivity : BaseActivity(), Toolbar.OnMenuItemClickListener {
    private lateinit var binding: ToolbarListBinding

    private lateinit var adapter: PhotoAdapter<FileInfo>
    /**
     * Read once in onCreate. The binder uses it to decide whether the cloud badge is shown and
     * which icon it gets.
     */
    private var isDriveConnected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.inflateMenu(piano.vault.hide.photos.videos.privacy.R.menu.vault_recycle_bin)
        NativeAdManager.loadNative(this, binding.frame, "recycleBin")
        isDriveConnected =
            PreferenceStore.getBoolean("isDriveConnected")
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.toolbar.setOnMenuItemClickListener(this)
        // Must run before the back callback and the click listeners are set, because those read
        // the lateinit adapter with no isInitialized check.
        setupAdapter()
        binding.footerText.setOnClickListener { onEmptyRecycleClick() }
        binding.titleText.setOnClickListener { showEmptyRecycleDialog() }

        // The toolbar navigation click also goes through this dispatcher. In selection mode the
        // first press only clears the selection, and a later press finishes the activity.
        onBackPressedDispatcher.addCallback(this) {
            if (adapter.isSelectionMode) {
                adapter.clearSelection()
            } else {
                finish()
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.actionSelectAll -> {
                if (::adapter.isInitialized) {
                    adapter.selectAll(null)
                }
            }

            ViewIds.actionRestore -> if (::adapter.isInitialized) adapter.restoreSelected()
        }
        return true
    }

    private fun openItem(item: FileInfo) {
        // A file that exists but has zero length also goes to the lost-file dialog, not to a
        // viewer.
        if (StorageUtils.fileExistsNonEmpty(item.filePath)) {
            // Types 0, 1, 2, 3 and 7 get their own screens. Any other type falls to null and is
            // handed to FileOpener.
            val intent = when (item.fileType) {
                0 -> Intent(
                    this,
                    ImageViewerActivity::class.java
                )

                1 -> Intent(
                    this,
                    VideoPlayerActivity::class.java
                )

                2 -> Intent(
                    this,
                    MusicPlayerActivity::class.java
                )

                3 -> Intent(
                    this,
                    TextEditorActivity::class.java
                )

                7 -> Intent(this, AddContactActivity::class.java)
                else -> null
            }
            if (intent != null) {
                // The screen receives the database id and the recycle-bin flag, not the file path.
                intent.putExtra("mediaType", item.fileType)
                intent.putExtra("fileId", item.id)
                intent.putExtra("isFromRecycleBin", true)
                startActivity(intent)
                overridePendingTransition(
                    TransitionRes.activityEnter,
                    TransitionRes.activityExit
                )
            } else {
                FileOpener.openFile(this, this, supportFragmentManager, item)
            }
        } else {
            LoaderDialogs.showRestoreLostFileDialog(this, this, item.filePath)
        }
    }

    private fun onEmptyRecycleClick() {
        if (adapter.hasItems()) {
            // The list is captured before the dialog opens, so confirming deletes these items even
            // if the observed list changes while the dialog is showing.
            val allItems = adapter.getItems()

            val dialog = MaterialAlertDialogBuilder(this)
                .setTitle(ResourceIdsTertiary.delete)
                .setMessage(ResourceIdsTertiary.deleteMessage)
                .setPositiveButton(ResourceIdsTertiary.delete) { _, _ ->
                    deleteFromDatabase(allItems)
                    // deleteFromDatabase only launches a coroutine, so the selection is cleared
                    // before the database delete finishes.
                    adapter.clearSelection()
                }
                .setNegativeButton(ResourceIdsTertiary.cancel, null)
                .show()

            LeakHelper.bindDialogToLifecycle(this, dialog)
        } else {
            AppUtils.showShortToast(this, ResourceIdsTertiary.noItems)
        }
    }

    private fun deleteSelectedFiles(selected: List<FileInfo>) {
        // The selection is cleared before the items are handed over, so the toolbar returns to
        // browse mode at once.
        adapter.clearSelection()
        DeleteDialogs.deleteFiles(this, this, supportFragmentManager, selected, false)
    }

    private fun setupAdapter() {
        val menu = binding.toolbar.menu
        val restoreItem = menu.findItem(ViewIds.actionRestore)
        val selectAllItem = menu.findItem(ViewIds.actionSelectAll)
        // Items are identified by FileInfo::id, so two entries with the same id count as one for
        // selection.
        adapter = PhotoAdapter.create(this, FileInfo::id)
        adapter.setSelectionListener(object : PhotoAdapter.SelectionCallback {
            // Restore is visible only in selection mode and Select all only outside it, so the two
            // never show together.
            override fun onModeChanged(active: Boolean) {
                restoreItem.isVisible = active
                selectAllItem.isVisible = !active
                binding.toolbar.setNavigationIcon(
                    if (active) DrawableRes.icClose
                    else DrawableRes.icBack
                )
                binding.toolbar.setTitle(
                    if (active) ResourceIdsTertiary.selectItems
                    else ResourceIdsTertiary.recycleBin
                )
                binding.card.visibility = if (active) View.VISIBLE else View.GONE
            }

            override fun onCountChanged(selected: Int, total: Int) {
                // Sets the title from the selected-count format, for example with 3 and 10. The
                // restore icon becomes the all-selected icon only when the counts match, for
                // example 10 of 10.
                binding.toolbar.title = getString(ResourceIdsTertiary.selectedCount, selected, total)
                restoreItem.setIcon(
                    if (selected == total) DrawableRes.icSelectedAll
                    else DrawableRes.icSelectedPartial
                )
            }
        })
        adapter.setBinder(ResourceIdsPrimary.itemMediaCard) { item, holder, sel ->
            val b = MediaCardBinding.bind(holder.itemView)
            b.iconView.visibility =
                if (item.fileType == 1) View.VISIBLE else View.GONE
            b.subtitleText.text = item.originalName
            b.titleText.text = AppUtils.formatFileSize(item.fileSize)
            val placeholder =
                ContextCompat.getDrawable(this, MediaTypes.getPlaceholder(item.fileType))
            // Media types 0 to 2 get a generated thumbnail, the rest only the placeholder
            val isMediaFile =
                item.fileType in 0..2
            // Non-media types load the placeholder drawable itself. The same drawable also serves
            // as the loading and error image, and the request is limited to a 200 pixel square.
            Glide.with(this)
                .load(if (isMediaFile) ThumbnailKey(item.id, item.fileType) else placeholder)
                .override(200)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(b.imageView)
            // Selection state is read again on every bind because holders are recycled. An item
            // shows as checked and activated only while selection mode is on and that item is
            // selected.
            val ms = adapter.isSelectionMode
            val sl = sel.isSelected(item)
            b.root.isCheckable = true
            b.root.isChecked = ms && sl
            b.root.isActivated = ms && sl
            b.root.setOnClickListener {
                if (sel.isSelectionMode) {
                    // toggleSelection returns the item's new state, which is applied to this view
                    // directly without a rebind.
                    val n = sel.toggleSelection(item)
                    b.root.isChecked = n
                    b.root.isActivated = n
                } else {
                    openItem(item)
                }
            }
            // Returns true, so the long click is reported as handled.
            b.root.setOnLongClickListener { sel.startSelection(item); true }
            // Checks are made in order. Sync disabled shows the off icon. Sync enabled but an
            // empty driveId shows pending. Otherwise the database is queried during this bind to
            // choose between the done and upload icons.
            if (isDriveConnected) {
                if (!item.isSyncEnabled) {
                    b.badgeView.setImageResource(DrawableRes.icCloudOff)
                } else if (StringUtils.isNullOrEmpty(item.driveId)) {
                    b.badgeView.setImageResource(DrawableRes.icCloudPending)
                } else {
                    val has = FileDatabase.fileDao.isSynced(item.id)
                    b.badgeView.setImageResource(
                        if (has) DrawableRes.icCloudDone
                        else DrawableRes.icCloudUpload
                    )
                }
            }
            b.badgeView.visibility = if (isDriveConnected) View.VISIBLE else View.GONE
        }
        binding.recycler.layoutManager =
            GridLayoutManager(this, resources.getInteger(LayoutIds.gridSpanCount))
        binding.recycler.adapter = adapter
        // The timestamp is taken once, when observing starts, and the query is observed for this
        // activity's lifecycle.
        FileDatabase.fileDao.getRecycleBinFiles(System.currentTimeMillis()).observe(this) {
            adapter.submitList(
                it
            ) {
                // This runs after the adapter has applied the new list. Select all is shown only
                // outside selection mode when there is at least one row, and subtitleText appears
                // only for an empty list.
                val active = adapter.isSelectionMode
                val fi = it.size
                selectAllItem.isVisible = !active && fi > 0
                binding.subtitleText.visibility = if (fi == 0) View.VISIBLE else View.GONE
            }
        }
    }

    private fun deleteFromDatabase(items: List<FileInfo>) {
        lifecycleScope.launch {
            // The delete runs on the IO dispatcher inside runCatching, so an exception becomes a
            // failed result instead of crashing the coroutine. Control then returns to the
            // lifecycle scope to show a toast.
            val r = withContext(Dispatchers.IO) {
                runCatching {
                    val ids = ArrayList<Long>()
                    val fi = HashSet<Long>()
                    for (item in items) {
                        ids.add(item.id)
                        fi.add(item.folderId)
                    }
                    FileDatabase.fileDao.deleteFiles(items)
                }
            }

            // A Result is either a success or a failure, so exactly one of the two toasts is
            // shown.
            if (r.isSuccess) {
                AppUtils.showShortToast(this@RecycleBinActivity, ResourceIdsTertiary.deleteSuccess)
            }
            if (r.exceptionOrNull() != null) {
                AppUtils.showShortToast(this@RecycleBinActivity, ResourceIdsTertiary.deleteFailed)
            }
        }
    }

    private fun showEmptyRecycleDialog() {
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(ResourceIdsTertiary.confirmTitle)
            .setMessage(ResourceIdsTertiary.confirmMessage)
            .setPositiveButton(ResourceIdsTertiary.confirm) { _, _ ->
                if (adapter.hasItems()) {
                    deleteSelectedFiles(adapter.getItems())
                } else {
                    AppUtils.showShortToast(this, ResourceIdsTertiary.noItems)
                }
            }
            .setNegativeButton(ResourceIdsTertiary.cancel, null)
            .show()

        LeakHelper.bindDialogToLifecycle(this, dialog)
    }
}
