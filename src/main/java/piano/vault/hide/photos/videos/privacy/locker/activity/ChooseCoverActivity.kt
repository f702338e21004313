/*
 * Lets the user pick one file of a folder as that folder's cover and saves the choice. The folder
 * id and type come from intent extras, and the folder's files are observed from the database into
 * a grid. A selected id held in local variables is shared by the cell binder, the tap handlers and
 * the save button. A tap toggles the selection and redraws the grid; the action button writes or
 * clears the cover only if the selection changed, then closes the screen.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.drive.MediaTypes
import app.cloud.drive.StorageUtils
import app.file.db.FileInfo
import app.file.db.FolderCover
import app.file.db.QueryFactory
import app.res.LayoutIds
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.binding.CardImageBinding2
import app.binding.ListToolbarBinding
import app.vault.ui.BaseActivity
import app.vault.ui.ViewListAdapter
import ads.nativead.NativeAdManager
import com.bumptech.glide.Glide
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import size.ThumbnailKey

class ChooseCoverActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)


        NativeAdManager.loadNative(
            this,
            binding.frameLayout,
            "chooseCover"
        )

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        setupCoverList()
    }

    fun setupCoverList() {
        // Missing extras fall back to folder id -1 and type 2; the type goes through
        // StorageUtils.normalizeSortType, and the result is the sort used by the file query.
        val folderId = intent.getLongExtra("folderId", -1L)
        val folderType = intent.getIntExtra("folderType", 2)
        val sortType = StorageUtils.normalizeSortType(folderType)


        // Get current cover
        val currentCoverId = FileDatabase.fileDao.findCoverId(folderId) ?: -1L
        // These locals are captured by the binder and click lambdas, so they persist across list
        // updates; -1 means no cover, and coverMediaType changes only when a cell is tapped.
        var selectedCover = currentCoverId
        var coverMediaType = 10

        // The binder must refresh the adapter on a tap but is written before the adapter exists,
        // so it reads this nullable reference, set just after creation and before any cell can be
        // tapped.
        var adapterRef: ViewListAdapter<FileInfo>? = null
        val adapter = ViewListAdapter.create(
            this,
            LayoutIds.itemCover
        ) { item: FileInfo, holder: RecyclerView.ViewHolder ->
            val binding = CardImageBinding2.bind(holder.itemView)
            // Types 0..2 get a real thumbnail, the others show their type icon
            val isImage = item.fileType in 0..2
            val placeholder = ContextCompat.getDrawable(
                this@ChooseCoverActivity,
                MediaTypes.getPlaceholder(item.fileType)
            )
            binding.rootView.isCheckable = true
            // Checked and activated state are set only at bind time, which is why a tap has to
            // refresh the adapter.
            binding.rootView.isChecked = selectedCover == item.id
            binding.rootView.isActivated = selectedCover == item.id
            // Non-image types load the placeholder drawable itself instead of a thumbnail;
            // override(200) limits the decoded size to 200 pixels.
            Glide.with(this@ChooseCoverActivity)
                .load(if (isImage) ThumbnailKey(item.id, item.fileType) else placeholder)
                .override(200)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(binding.imageView)
            binding.rootView.setOnClickListener {
                // With cover 5, tapping 5 sets -1 (no cover) and tapping 9 sets 9.
                selectedCover = if (selectedCover == item.id) -1L else item.id
                coverMediaType = item.fileType
                adapterRef?.refresh()
            }
        }
        adapterRef = adapter

        binding.recyclerView.layoutManager =
            GridLayoutManager(this, resources.getInteger(ResourceIdsPrimary.coverGridSpan))
        binding.recyclerView.adapter = adapter

        val query = QueryFactory.buildFileQuery(folderId, sortType, false)
        FileDatabase.fileDao.observeFiles(query).observe(this) {
            adapter.submitList(it)
            // The title text is visible only when the folder has no files.
            binding.titleText.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.titleText.setText(
                if (it.isEmpty()) ResourceIdsTertiary.emptyFolderMessage else ResourceIdsTertiary.selectCoverMessage
            )
        }

        binding.actionButton.setOnClickListener {
            // Save cover selection
            if (selectedCover != currentCoverId) {
                // Example: current cover 5 and chosen 9 inserts FolderCover(folderId, 9, type of
                // file 9); deselecting 5 leaves -1 and clears by the old id 5; an unchanged
                // selection writes nothing.
                if (selectedCover != -1L) {
                    val cover = FolderCover(folderId, selectedCover, coverMediaType)
                    FileDatabase.fileDao.insertRecord(cover)
                } else {
                    FileDatabase.fileDao.clearCover(currentCoverId)
                }
            }
            finish()
        }
    }

    /**
     * Assigned in onCreate before any use; reading it earlier throws.
     */
    lateinit var binding: ListToolbarBinding
}
