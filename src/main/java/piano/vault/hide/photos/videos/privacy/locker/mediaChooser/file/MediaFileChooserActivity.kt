/*
 * Shows one kind of device media in a grid, lets the user pick items, and passes the picked items
 * to an import dialog for a target folder. onCreate reads the intent extras, then calls setupList
 * and then setupSelection. That order matters because the selection tracker is built on
 * binding.list after its adapter is set, and the selection observer reads adapter.itemCount.
 * Selection keys are adapter positions, so confirmSelection maps them straight back into
 * adapter.currentList. When an import finishes, onStatusChanged sets RESULT_OK and closes the
 * screen, opening the folder first if asked.
 */
package piano.vault.hide.photos.videos.privacy.locker.mediaChooser.file

import android.content.ContentUris
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.common.collect.ContiguousSet
import com.google.common.collect.DiscreteDomain
import com.google.common.collect.Range
import app.cloud.drive.Limits
import utils.AppUtils
import app.importdialog.ImportProgressDialog
import app.vault.ui.BaseActivity
import app.vault.ui.UiState
import app.vault.ui.ViewListAdapter
import app.media.ScanItem as MediaItem
import media.MediaUriProvider
import media.MediaViewModel
import selection.MediaDetailsLookup
import selection.PositionKeyProvider
import app.binding.ImageTextCardBinding
import app.binding.RecyclerListBinding4
import app.delete2.BackupHost
import app.delete2.DeleteDialogs
import app.delete2.TransferStatus
import operation.OperationType
import ads.nativead.NativeAdManager
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.activity.FoldersActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.ViewAlbumActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper

class MediaFileChooserActivity : BaseActivity(), BackupHost {

    private lateinit var binding: RecyclerListBinding4
    private lateinit var adapter: ViewListAdapter<MediaItem>
    private lateinit var selectionTracker: SelectionTracker<Long>

    private val viewModel: MediaViewModel by viewModels()

    /**
     * Replaced in onCreate by the "folderId" extra, which defaults to -1L; confirmSelection treats
     * -1L as having no target folder yet.
     */
    private var folderId: Long = 0L
    private var isFromSd: Boolean = false
    /**
     * Defaults to 10 when the extra is missing. The value 1 picks the video placeholder, and the
     * values 0 and 1 make openFolderScreen launch a two-screen stack.
     */
    private var mediaType: Int = 0
    private var folderType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding4.inflate(layoutInflater)
        setContentView(binding.root)

        folderId = intent.getLongExtra("folderId", -1L)
        isFromSd = intent.getBooleanExtra("isFromSd", false)
        mediaType = intent.getIntExtra("mediaType", 10)
        folderType = intent.getIntExtra("folderType", 2)

        NativeAdManager.loadNative(
            this, binding.container, "mediaFileChooser"
        )

        setupList()
        setupSelection()

        binding.button.setOnClickListener(::onConfirmClicked)
        binding.checkBox.setOnClickListener(::onSelectAllClicked)

        // A first back press only clears an active selection; the activity finishes only when
        // nothing is selected.
        onBackPressedDispatcher.addCallback {
            if (selectionTracker.hasSelection()) {
                selectionTracker.clearSelection()
            } else {
                finish()
            }
        }
    }

    private fun onBackClicked(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onConfirmClicked(v: View) {
        confirmSelection()
    }

    private fun onSelectAllClicked(v: View) {
        toggleSelectAll()
    }

    /**
     * Called by the adapter for each row. Whether the row is checked comes from the tracker using
     * the holder's current position, so a change in selection shows only after the row is bound
     * again.
     */
    private fun bindMediaItem(
        activity: MediaFileChooserActivity,
        fallback: Int,
        collection: Uri,
        item: MediaItem,
        holder: RecyclerView.ViewHolder
    ) {
        val isSelected = activity.selectionTracker.isSelected(holder.absoluteAdapterPosition.toLong())
        val c = ImageTextCardBinding.bind(holder.itemView)

        c.titleText.isVisible = activity.isFromSd
        c.imageFirst.setImageResource(
            if (isSelected) R.drawable.ic_check_selected else R.drawable.ic_check_unselected
        )
        c.root.isActivated = isSelected
        // The placeholder background stays visible until Glide reports success and the
        // onResourceReady callback clears it.
        c.imageSecond.setBackgroundResource(fallback)

        val uri = ContentUris.withAppendedId(collection, item.id)

        Glide.with(activity).load(uri).listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                c.imageSecond.setBackgroundResource(0)
                // Returning false lets Glide put the loaded drawable into imageSecond itself.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                c.imageSecond.setImageResource(0)
                // Returning true tells Glide the failure is handled, so only the image is cleared
                // and the placeholder background stays.
                return true
            }
        }).into(c.imageSecond)

        c.root.setOnClickListener {
            toggleItemSelection(holder, activity, it)
        }
    }

    private fun toggleItemSelection(holder: RecyclerView.ViewHolder, activity: MediaFileChooserActivity, view: View) {
        // Uses the same position key that bindMediaItem reads, so a tap flips exactly the state
        // that row displays.
        val key = holder.absoluteAdapterPosition.toLong()
        if (activity.selectionTracker.isSelected(key)) {
            activity.selectionTracker.deselect(key)
        } else {
            activity.selectionTracker.select(key)
        }
    }

    private fun showTargetDialog(folderId: Long, list: List<MediaItem>) {
        // Skips the dialog when LeakHelper.isDestroyed reports this activity, because showing it
        // through supportFragmentManager would need a live activity.
        if (LeakHelper.isDestroyed(this)) return

        ImportProgressDialog.newInstance(list, folderId, false, false)
            .show(supportFragmentManager, null)
    }

    private fun setupList() {

        // Each item's id is appended to this collection URI in bindMediaItem to build the URI that
        // Glide loads.
        val collection = MediaUriProvider.contentUriFor(mediaType)

        val fallback = if (mediaType == 1) {
            R.drawable.bg_video_placeholder
        } else {
            R.drawable.bg_image_placeholder
        }

        adapter = ViewListAdapter.create<MediaItem>(
            this,
            R.layout.image_text_card
        ) { item: MediaItem, holder: RecyclerView.ViewHolder ->
            bindMediaItem(
                activity = this,
                fallback = fallback,
                collection = collection,
                item = item,
                holder = holder
            )
        }

        val columns = resources.getInteger(R.integer.grid_gallery)
        binding.list.layoutManager = GridLayoutManager(this, columns)
        binding.list.adapter = adapter

        // The observer is tied to this activity's lifecycle, and the label reports loading, error
        // or an empty result.
        viewModel.mediaState().observe(this) { state ->
            when (state) {

                is UiState.LoadingState -> {
                    binding.label.isVisible = true
                    binding.label.setText(R.string.loading)
                }

                is UiState.ErrorState -> {
                    binding.label.isVisible = true
                    binding.label.setText(R.string.file_doesn_t_exist)
                }

                is UiState.SuccessState -> {

                    // The text is set in every case, but the label is visible only when the list
                    // is empty; for example, 0 items shows the no-files message.
                    binding.label.isVisible = (state.data as List<*>).isEmpty()
                    binding.label.setText(R.string.no_files_found_in_device)

                    @Suppress("UNCHECKED_CAST")
                    adapter.submitList(state.data as List<MediaItem>)
                }
            }
        }
    }

    private fun setupSelection() {
        binding.subtitleText.setText((intent.getStringExtra("bucketDisplayName")))
        binding.button.setText(getString(R.string.selected_count, 0))
        binding.icon.setOnClickListener(::onBackClicked)

        // The tracker uses Long position keys with long storage. The predicate from
        // Limits.newChecker decides which keys may be selected.
        selectionTracker = SelectionTracker.Builder(
            "selection",
            binding.list,
            PositionKeyProvider(),
            MediaDetailsLookup(binding.list),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(Limits.newChecker<Long>()).build()

        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                val count = selectionTracker.selection.size()
                binding.button.text = getString(R.string.selected_count, count)
                // Checked when every item is selected; for example, 12 of 12 checks it and 11 of
                // 12 unchecks it. With 0 items and 0 selected it also reads as checked whenever
                // this runs.
                binding.checkBox.isChecked = count == adapter.itemCount
                binding.icon.setImageResource(if (count > 0) R.drawable.ic_list_selected else R.drawable.ic_list)
            }
        })
    }

    private fun openFolderScreen() {
        // Can return null, in which case the "folderName" extra is null.
        val folder = FileDatabase.fileDao.getFolderById(folderId)

        // For media types 0 and 1, FoldersActivity is placed beneath ViewAlbumActivity, so going
        // back from the album leads to the folder list. Other types open only the album.
        if (mediaType == 1 || mediaType == 0) {

            val i1 = Intent(this, FoldersActivity::class.java)
                .putExtra("folderType", folderType)
                .putExtra("mediaType", mediaType)

            val i2 = Intent(this, ViewAlbumActivity::class.java)
                .putExtra("folderId", folderId)
                .putExtra("folderName", folder?.getOrigFolderName())
                .putExtra("folderType", folderType)
                .putExtra("mediaType", mediaType)

            startActivities(arrayOf(i1, i2))
            return
        }

        startActivity(
            Intent(this, ViewAlbumActivity::class.java)
                .putExtra("folderId", folderId)
                .putExtra("folderName", folder?.getOrigFolderName())
                .putExtra("folderType", folderType)
                .putExtra("mediaType", mediaType)
        )
    }

    private fun toggleSelectAll() {
        val count = adapter.itemCount.toLong()
        // If every item is already selected, this clears the selection; otherwise it selects all
        // of them.
        if (selectionTracker.selection.size().toLong() == count) {
            selectionTracker.clearSelection()
        } else {
            // Range.closedOpen covers positions 0 up to count - 1; for example, count 5 selects
            // keys 0 to 4.
            val all = ContiguousSet.create(Range.closedOpen(0L, count), DiscreteDomain.longs())
            selectionTracker.setItemsSelected(all, true)
        }
    }

    private fun confirmSelection() {

        if (!selectionTracker.hasSelection()) {
            AppUtils.showShortToast(this, R.string.no_files_are_selected)
            return
        }

        val selection = selectionTracker.selection
        val list = adapter.currentList
        // Each key indexes directly into currentList; for example, a selection of {2, 0} yields
        // the items at index 2 and index 0, in the selection's iteration order.
        val selectedItems = selection.map { list[it.toInt()] }

        // -1L is the default from onCreate and means no folder was passed in.
        if (folderId != -1L) {
            showTargetDialog(folderId, selectedItems)

        } else {
            // No target folder yet: let the user pick one, then continue with it
            DeleteDialogs.pickOtherFolder(this, this, folderType, -1L) { newId ->
                folderId = newId
                // Writing the id into the intent too keeps later reads of the extras in step. The
                // recursive call then goes straight to the dialog, unless the picker returns -1L
                // again.
                intent.putExtra("folderId", newId)
                confirmSelection()
            }
        }
    }

    override fun onStatusChanged(type:
                                  OperationType, status: TransferStatus) {
        // Only a completed IMPORT reacts here. The "showAfterImport" extra decides whether the
        // folder screen opens before this activity closes.
        if (type == OperationType.IMPORT && status.isCompleted()) {
            if (intent.getBooleanExtra("showAfterImport", false)) {
                openFolderScreen()
            }
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Applied after every call to finish, including the back callback and the close after an
        // import.
        overridePendingTransition(R.anim.finish_enter, R.anim.finish_exit)
    }
}
