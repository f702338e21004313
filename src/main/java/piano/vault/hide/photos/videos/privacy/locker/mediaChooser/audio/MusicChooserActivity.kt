/*
 * Lets the user pick songs from a grid and import them into a vault folder. The view model's song
 * list feeds a ViewListAdapter, and each card shows the song's title, subtitle and album art. A
 * SelectionTracker, keyed by adapter position, drives the import button's count, the select-all
 * checkbox and the back/close icon. Importing targets folderId from the intent, or first asks for
 * a folder when it is -1, then passes the selected songs to ImportProgressDialog. Through
 * BackupHost.onStatusChanged the activity learns that the import completed, optionally opens the
 * album, and finishes with RESULT_OK.
 */
package piano.vault.hide.photos.videos.privacy.locker.mediaChooser.audio

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.nativead.NativeAdManager
import audio.AudioViewModel
import com.bumptech.glide.Glide
import app.binding.RecyclerListBinding4
import app.binding.ShapedImageCardBinding
import app.importdialog.ImportProgressDialog
import app.media.ScanItem as SongItem
import operation.OperationType
import piano.vault.hide.photos.videos.privacy.locker.activity.ViewAlbumActivity
import app.res.AnimRes
import app.res.DrawableRes
import piano.vault.hide.photos.videos.privacy.R
import selection.PositionKeyProvider
import selection.RecyclerDetailsLookup
import app.delete2.BackupHost
import app.delete2.DeleteDialogs
import app.delete2.TransferStatus
import app.vault.ui.BaseActivity
import app.vault.ui.UiState
import app.vault.ui.ViewListAdapter
import utils.AppUtils
import app.cloud.drive.Limits
import app.cloud.drive.StorageUtils

class MusicChooserActivity : BaseActivity(), BackupHost {

    private lateinit var binding: RecyclerListBinding4
    private lateinit var adapter: ViewListAdapter<SongItem>
    private lateinit var selectionTracker: SelectionTracker<Long>
    /**
     * Set in onCreate from the intent; -1 when the extra is absent, which makes importSelected ask
     * the user for a target folder.
     */
    private var folderId = 0L
    /**
     * Defaults to 2 when not supplied; passed to the folder picker and to the album screen.
     */
    private var folderType = 0

    private val viewModel: AudioViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding4.inflate(layoutInflater)
        setContentView(binding.root)
        folderId = intent.getLongExtra("folderId", -1L)
        folderType = intent.getIntExtra("folderType", 2)

        setupAdapter()
        setupSelection()
        binding.button.setOnClickListener(::onImportClick)

        // With songs selected, a back press only clears the selection; a second press finishes the
        // activity.
        onBackPressedDispatcher.addCallback {
            if (selectionTracker.hasSelection()) {
                selectionTracker.clearSelection()
            } else {
                finish()
            }
        }


        NativeAdManager.loadNative(this, binding.container, "musicChooser")
    }

    private fun setupAdapter() {
        // Album-art base URI; bindSongItem appends each song's id to it.
        val coverUri = "content://media/external/audio/albumart".toUri()
        adapter = ViewListAdapter.create(this, R.layout.shaped_image_card) { item, vh ->
            bindSongItem(coverUri, item, vh)
        }
        val columns = resources.getInteger(R.integer.grid_span_count)
        val layoutManager = GridLayoutManager(this, columns)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter

        // The label shows loading or error text, and on success it stays visible only for an empty
        // list; the list cast is unchecked.
        viewModel.getSongs().observe(this) { state ->
            when (state) {
                is UiState.ErrorState -> {
                    binding.label.setText(R.string.error_loading)
                    binding.label.isVisible = true

                }

                UiState.LoadingState -> {
                    binding.label.setText(R.string.loading)
                    binding.label.isVisible = true

                }

                is UiState.SuccessState -> {
                    binding.label.setText(R.string.no_items)
                    binding.label.isVisible = (state.data as List<*>).isEmpty()
                    adapter.submitList(state.data as List<SongItem>)

                }
            }
        }
    }

    private fun setupSelection() {
        binding.subtitleText.setText(R.string.music_chooser_title)
        binding.button.text = getString(R.string.import_count, 0)
        binding.icon.setOnClickListener(::onBackClick)
        binding.checkBox.setOnClickListener(::onSelectAllClick)
        // Selection keys are adapter positions.
        val builder = SelectionTracker.Builder(
            "selection",
            binding.list,
            PositionKeyProvider(),
            RecyclerDetailsLookup(binding.list),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(Limits.newChecker())

        // The predicate from Limits.newChecker decides which keys may be selected, so select calls
        // elsewhere can be refused.
        selectionTracker = builder.build()
        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                val selectedCount = selectionTracker.selection.size()
                val totalCount = adapter.itemCount
                binding.button.isEnabled = selectedCount > 0
                binding.button.text = getString(R.string.import_count, selectedCount)

                // Ticked only when every item is selected; with an empty list and nothing
                // selected, 0 equals 0, so it shows as checked.
                binding.checkBox.isChecked = selectedCount == totalCount

                binding.icon.setImageResource(
                    if (selectedCount > 0)
                        DrawableRes.ic_close
                    else
                        DrawableRes.ic_back
                )
            }
        })
    }

    private fun bindSongItem(
        coverUri: Uri,
        item: SongItem,
        holder: RecyclerView.ViewHolder
    ) {
        // The card's checked state mirrors the tracker for this holder's current position.
        val isSelected = selectionTracker.isSelected(holder.absoluteAdapterPosition.toLong())
        ShapedImageCardBinding.bind(holder.itemView).apply {
            titleText.text = item.title
            // The caption is shown only when StorageUtils.isOutsideRoot reports the song's path.
            captionText.isVisible = StorageUtils.isOutsideRoot(item.path)
            subtitleText.text = item.subtitle
            root.isCheckable = true
            root.isChecked = isSelected
            // Art is loaded by content URI, for example id 42 gives the albumart URI ending in
            // /42; the placeholder shows while loading and when no art exists.
            Glide.with(this@MusicChooserActivity)
                .load(ContentUris.withAppendedId(coverUri, item.id))
                .centerCrop()
                .placeholder(DrawableRes.music_placeholder)
                .error(DrawableRes.music_placeholder)
                .into(image)
            // Taps toggle selection here by position, which matches the keys produced by
            // PositionKeyProvider.
            root.setOnClickListener { toggleSongSelection(holder, it) }
        }
    }

    private fun toggleSongSelection(holder: RecyclerView.ViewHolder, view: View) {
        val key = holder.absoluteAdapterPosition.toLong()
        if (selectionTracker.isSelected(key)) {
            selectionTracker.deselect(key)
        } else {
            selectionTracker.select(key)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onSelectAllClick(view: View) {
        toggleSelectAll()
    }

    private fun onImportClick(view: View) {
        importSelected()
    }


    private fun toggleSelectAll() {
        val totalSize = adapter.itemCount.toLong()
        // When all items are selected, this clears the selection; otherwise it selects the whole
        // range, so 5 items with 2 selected become keys 0 to 4.
        if (selectionTracker.selection.size().toLong() == totalSize) {
            selectionTracker.clearSelection()
        } else {
            selectionTracker.setItemsSelected(0 until totalSize, true)
        }
    }

    private fun importSelected() {
        if (selectionTracker.hasSelection()) {
            // Each key is used as an index into currentList, so keys map back to songs only while
            // positions still match the submitted list.
            val selectedItems = selectionTracker.selection
                .mapTo(arrayListOf()) { adapter.currentList[it.toInt()] }

            if (folderId != -1L) {
                showImportDialog(folderId, selectedItems)
            } else {
                val act = this
                // After the user picks a folder, the callback stores its id and calls
                // importSelected again, which then takes the dialog branch with the same
                // selection.
                DeleteDialogs.pickOtherFolder(this, this, folderType, -1L) { id ->
                    act.folderId = id
                    importSelected()
                }
            }
        } else {
            AppUtils.showShortToast(this, R.string.no_selection)
        }
    }

    private fun showImportDialog(
        selectedFolderId: Long,
        selectedItems: List<SongItem>
    ) {
        ImportProgressDialog.newInstance(selectedItems, selectedFolderId, false, false).show(supportFragmentManager, null)
    }

    /**
     * Other operation types and statuses that are not yet complete are ignored; only a completed
     * IMPORT closes the screen.
     */
    override fun onStatusChanged(operationType: OperationType, status: TransferStatus) {
        if (operationType != OperationType.IMPORT) return
        if (!status.isCompleted()) return
        // The album is opened with the folder id that was used, which may be the one picked during
        // import.
        if (intent.getBooleanExtra("showAfterImport", false)) openAlbum()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun openAlbum() {
        val intent = Intent(this, ViewAlbumActivity::class.java)
            .putExtra("folderId", folderId)
            .putExtra("folderName", getString(R.string.music_folder_name))
            .putExtra("folderType", folderType)
            .putExtra("mediaType", 2)
        startActivity(intent)
    }

    override fun finish() {
        super.finish()
        // Every finish, including the one after import, plays the app's closing animation.
        overridePendingTransition(AnimRes.finish_enter, AnimRes.finish_exit)
    }
}
