/*
 * Shows the device's media folders and lets the user either open one in MediaFileChooserActivity
 * or pick items straight from the system photo picker, so they can be imported into a vault
 * folder. onCreate reads the folderId, mediaType and folderType extras, builds the list from
 * MediaViewModel.results and registers both result launchers. Picked URIs become path items and go
 * to ImportProgressDialog; when no destination folder was given, the user first chooses one and
 * its id is kept in folderId. The activity closes with RESULT_OK either when the file chooser
 * reports success or when the BackupHost callback reports a finished import.
 */
package piano.vault.hide.photos.videos.privacy.locker.mediaChooser.folder

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AppAnalytics
import app.binding.AvatarItemBinding
import app.binding.ListScreenBinding2
import app.cloud.drive.ContentPathUtil
import utils.showShortToast
import app.delete2.BackupHost
import app.delete2.DeleteDialogs
import app.delete2.TransferStatus
import app.media.ScanItem as PathItem
import app.importdialog.ImportProgressDialog
import app.media.MediaBucket
import app.media.MediaViewModel
import operation.OperationType
import app.res.AnimRes
import app.res.ColorRes
import app.res.DrawableRes
import app.res.ResourceIdsPrimary as LayoutRes
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import app.vault.ui.UiState
import app.vault.ui.ViewListAdapter
import ads.nativead.NativeAdManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.divider.MaterialDividerItemDecoration
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.file.MediaFileChooserActivity
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper

class MediaFolderChooserActivity : BaseActivity(), BackupHost {

    /**
     * Registered in onCreate and launched only from openFolder, so the file chooser's result
     * always reaches onImportResult.
     */
    private lateinit var resultHelper: ActivityResultLauncher<Intent>
    private lateinit var binding: ListScreenBinding2
    private val viewModel: MediaViewModel by viewModels()

    /**
     * -1 when the caller gave no destination folder; handlePickedUris then asks for one and
     * overwrites this field.
     */
    private var folderId = 0L
    /**
     * 1 selects videos, 0 images; any other value, including the default 10, gets the generic
     * media title and the image-only picker.
     */
    private var mediaType = 0
    private var folderType = 0

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing animation replaces the default transition.
        overridePendingTransition(AnimRes.hold, AnimRes.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        NativeAdManager.loadNative(this, binding.contentFrame, "mediaFolder")

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        folderId = intent.getLongExtra("folderId", -1L)
        mediaType = intent.getIntExtra("mediaType", 10)
        folderType = intent.getIntExtra("folderType", 2)

        setupToolbar()
        setupList()

        // Registration happens during onCreate, before the activity is started, as the Activity
        // Result API requires.
        resultHelper = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onImportResult)
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun setupList() {
        // Placeholder shown behind each folder thumbnail until it loads
        val placeholder = if (mediaType == 1) DrawableRes.video_placeholder
        else DrawableRes.image_placeholder
        val listAdapter = ViewListAdapter.factory.create(this, LayoutRes.item_media_folder) { item: MediaBucket, holder ->
            bindFolderItem(this, placeholder, item, holder)
        }
        val itemDecoration = MaterialDividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        itemDecoration.dividerColor = getColor(ColorRes.divider)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = listAdapter

        viewModel.results.observe(this) { state ->
            when(state) {
                is UiState.ErrorState -> {
                    // On error the title is hidden and the subtitle is shown in its place.
                    binding.titleText.isVisible = false
                    binding.subtitleText.isVisible = true
                }
                UiState.LoadingState -> {
                    binding.titleText.isVisible = true
                    binding.subtitleText.isVisible = false
                }
                is UiState.SuccessState -> {
                    binding.titleText.isVisible = false
                    // The subtitle is shown only for an empty result, e.g. zero folders leaves it
                    // visible with no rows, while one or more folders hides it.
                    binding.subtitleText.isGone = (state.data as List<*>).isNotEmpty()

                    listAdapter.submitList(state.data as List<MediaBucket>)
                }
                else -> {}
            }
        }
    }

    private fun setupToolbar() {
        when(mediaType) {
            0 -> {
                binding.toolbar.setTitle(ResourceIdsTertiary.images_title)
                binding.imageView.setImageResource(DrawableRes.pick_images)
            }
            1 -> {
                binding.toolbar.setTitle(ResourceIdsTertiary.videos_title)
                binding.imageView.setImageResource(DrawableRes.pick_videos)
            }
            else -> binding.toolbar.setTitle(ResourceIdsTertiary.media_title)
        }
        // Registered during onCreate through setupToolbar; the callback gets every item chosen in
        // a single picker session.
        val launcher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            handlePickedUris(this, uris)
        }
        binding.imageView.setOnClickListener { view ->
            launchPicker(this, launcher, view)
        }
    }

    override fun onStatusChanged(type: OperationType, status: TransferStatus) {
        // Import progress is reported through BackupHost, so a finished IMPORT closes this screen
        // and tells the caller that something was imported.
        if (type == OperationType.IMPORT && status.isFinished()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun onImportResult(result: ActivityResult) {
        // A cancelled file chooser leaves this screen open so another folder can be chosen.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showFileChooser(id: Long, paths: List<PathItem>) {
        // Reached from picker and folder-dialog callbacks that may run late; nothing is shown once
        // LeakHelper reports the activity destroyed.
        if (LeakHelper.isDestroyed(this)) return

        ImportProgressDialog.newInstance(paths, id, false, false)
            .show(supportFragmentManager, null)
    }

    /**
     * Helpers receive the activity explicitly instead of capturing it, and reach its private
     * fields through that reference.
     */
    private companion object {

        private fun bindFolderItem(activity: MediaFolderChooserActivity,
                                   placeholder: Int,
                                   item: MediaBucket, holder: RecyclerView.ViewHolder) {
            val binding = AvatarItemBinding.bind(holder.itemView)
            binding.timeText.text = item.bucketDisplayName
            binding.subtitleText.isVisible = item.sdCard
            binding.titleText.text = activity.getString(ResourceIdsTertiary.item_count, item.count)

            // The placeholder sits in the background so it stays visible behind the thumbnail
            // until a load succeeds.
            binding.avatarImage.setBackgroundResource(placeholder)
            Glide.with(activity)
                .load(item.uri)
                .listener(object : RequestListener<Drawable> {

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true stops Glide from applying its own failure handling, so
                        // the view keeps an empty image over the placeholder background.
                        binding.avatarImage.setImageResource(0)
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Clears the placeholder; returning false lets Glide put the loaded
                        // drawable into the view as usual.
                        binding.avatarImage.setBackgroundResource(0)
                        return false
                    }
                })
                .into(binding.avatarImage)

            binding.root.setOnClickListener { view ->
                openFolder(activity, item, view)
            }
        }

        private fun openFolder(activity: MediaFolderChooserActivity, item: MediaBucket, view: View) {
            // Forwarded unchanged so the file chooser gets the same flag this activity was started
            // with.
            val showAfterImport =
                activity.intent.getBooleanExtra("showAfterImport", false)
            val fileChooserIntent = Intent(activity, MediaFileChooserActivity::class.java)
            fileChooserIntent.putExtra("bucketId", item.bucketId)
            fileChooserIntent.putExtra("bucketDisplayName", item.bucketDisplayName)
            fileChooserIntent.putExtra("isFromSd", item.sdCard)
            fileChooserIntent.putExtra("mediaType", activity.mediaType)
            fileChooserIntent.putExtra("folderType", activity.folderType)
            fileChooserIntent.putExtra("folderId", activity.folderId)
            fileChooserIntent.putExtra("showAfterImport", showAfterImport)
            // A successful result here comes back to onImportResult, which finishes this activity
            // as well.
            activity.resultHelper.launch(fileChooserIntent)
            activity.overridePendingTransition(AnimRes.open_enter, AnimRes.hold)
        }

        private fun launchPicker(
            activity: MediaFolderChooserActivity,
            helper: ActivityResultLauncher<PickVisualMediaRequest>,
            view: View
        ) {
            try {
                // Only mediaType 1 asks for videos; every other value, e.g. 0 or the default 10,
                // asks for images.
                val request = if (activity.mediaType == 1) ActivityResultContracts.PickVisualMedia.VideoOnly
                else ActivityResultContracts.PickVisualMedia.ImageOnly

                AppAnalytics.logPickerOpened()
                helper.launch(PickVisualMediaRequest(request))
            } catch (e: Exception) {
                AppAnalytics.logPickerFailed()
                activity.showShortToast(ResourceIdsTertiary.picker_error)
            }
        }

        private fun handlePickedUris(
            activity: MediaFolderChooserActivity,
            uris: List<Uri>
        ) {
            // The multiple-media picker returns an empty list when the user backs out, so nothing
            // is imported.
            if (uris.isEmpty()) return

            val paths = ArrayList<PathItem>(uris.size)
            for (uri in uris) {
                // When no file path can be resolved, the URI string itself is used as the path.
                val path = ContentPathUtil.getPath(activity, uri) ?: uri.toString()
                paths.add(PathItem(path))
            }

            val targetFolderId = activity.folderId
            // With a known folder the import starts immediately; -1 means the destination must be
            // chosen first.
            if (targetFolderId != -1L) {
                activity.showFileChooser(targetFolderId, paths)
            } else {
                DeleteDialogs.pickOtherFolder(activity, activity,
                    activity.folderType, -1L) { id ->
                    activity.folderId = id
                    activity.showFileChooser(id, paths)
                }
            }
        }
    }

}
