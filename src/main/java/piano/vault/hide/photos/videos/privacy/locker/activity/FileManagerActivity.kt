/*
 * Shows a grid of six fixed category tiles, each with a label, icon, color and count. One database
 * query counts entries for every media type plus MediaTypes.OTHER. Each time its result changes,
 * the observer rebuilds the whole tile list and submits it to a FolderAdapter. The observer is
 * tied to the activity's lifecycle, so updates stop once the activity is destroyed.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ToolbarRecyclerBinding
import app.cloud.drive.MediaTypes
import app.gallery.FolderAdapter
import app.res.DrawableRes
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import app.vault.ui.FolderItem
import ads.nativead.NativeAdManager
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

class FileManagerActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        NativeAdManager.loadNative(
            this,
            binding.container,
            "fileManager"
        )

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        setupFileList()
    }

    fun setupFileList() {
        val adapter = FolderAdapter(this)


        // The column count comes from an integer resource, so it can vary by device configuration.
        binding.recyclerView.layoutManager =
            GridLayoutManager(this, resources.getInteger(ResourceIdsPrimary.fileManagerGridSpan))
        binding.recyclerView.adapter = adapter

        // Every type, other files included, goes into one query, so a single observer feeds all the tiles.
        val types = MediaTypes.getAll().toList() + MediaTypes.OTHER
        // Each tile reads its count under the same type key it passes as its last argument, for
        // example camera uses 10 and screenshots 7; a key missing from the result shows 0 instead
        // of failing.
        FileDatabase.fileDao.countFoldersByType(types).observe(this) { counts ->
            adapter.submitList(
                arrayListOf(
                    FolderItem(
                        ResourceIdsTertiary.photos,
                        DrawableRes.photosIcon,
                        counts[0] ?: 0,
                        Color.parseColor("#3bcbf6"),
                        0,
                        0
                    ),
                    FolderItem(
                        ResourceIdsTertiary.videos,
                        DrawableRes.videosIcon,
                        counts[1] ?: 0,
                        Color.parseColor("#ff3b3b"),
                        1,
                        1
                    ),
                    FolderItem(
                        ResourceIdsTertiary.gifs,
                        DrawableRes.gifsIcon,
                        counts[2] ?: 0,
                        Color.parseColor("#b76cde"),
                        2,
                        2
                    ),
                    FolderItem(
                        ResourceIdsTertiary.camera,
                        DrawableRes.cameraIcon,
                        counts[10] ?: 0,
                        Color.parseColor("#6086f9"),
                        2,
                        10
                    ),
                    FolderItem(
                        ResourceIdsTertiary.screenshots,
                        DrawableRes.screenshotsIcon,
                        counts[7] ?: 0,
                        Color.parseColor("#50d46f"),
                        2,
                        7
                    ),
                    FolderItem(
                        ResourceIdsTertiary.documents,
                        DrawableRes.documentsIcon,
                        counts[3] ?: 0,
                        Color.parseColor("#f1d66f"),
                        2,
                        3
                    )
                )
            )
        }
    }

    /**
     * Assigned in onCreate before any use; reading it earlier throws.
     */
    lateinit var binding: ToolbarRecyclerBinding
}
