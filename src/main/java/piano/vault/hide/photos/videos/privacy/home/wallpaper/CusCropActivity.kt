/*
 * Shows the image named by the intent's "path" extra for cropping, then saves the crop as the new
 * wallpaper. onCreate inflates the binding and then calls initializeCropView, which loads the
 * image with Glide and waits for a tap on frameContainer. A local isLoading flag is shared by the
 * Glide listener and that click handler. The save runs off the main thread, writes a PNG, deletes
 * the original file and returns the new path to the caller as the activity result.
 */
package piano.vault.hide.photos.videos.privacy.home.wallpaper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.vault.ui.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.binding.CropBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.res.ResourceIdsTertiary
import app.cloud.drive.StorageUtils
import utils.showShortToast
import java.io.File
import java.io.FileOutputStream

class CusCropActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initializeCropView runs, because every later step reads views
     * through it.
     */
    lateinit var binding: CropBinding


    private fun initializeCropView() {
        // Ties the crop overlay to the zoomable image so the crop works on what the user has
        // zoomed to.
        binding.cropArea.apply {
            setImageView(binding.gestureImage)
            setRounded(false)
        }
        // Blocks saving until the image has finished loading or a save is running.
        var isLoading = true

        // The same "path" key is read again in saveWallpaper to find the file to delete.
        val path = intent.getStringExtra("path")
        AppLogger.debug("Found file to crop -> %s", path)

        Glide.with(this).load(path)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    isLoading = false
                    binding.imageView.visibility = View.VISIBLE
                    binding.progressIndicator.hide()
                    // Returning false lets Glide go on and put the drawable into gestureImage.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    isLoading = false
                    showShortToast(ResourceIdsTertiary.failed_to_load)
                    // A failed load closes the screen, so the user never gets a screen with no
                    // image to crop.
                    finish()
                    return false
                }
            }).into(binding.gestureImage)

        binding.frameContainer.setOnClickListener {
            // Ignores taps until the image has loaded, and stops a second save from starting while
            // one is running.
            if (isLoading) return@setOnClickListener
            isLoading = true
            binding.imageView.visibility = View.GONE
            binding.progressIndicator.show()

            saveWallpaper(this)
        }
    }

    // Writes the cropped bitmap to a new file, deletes the original and returns the new path.
    private fun saveWallpaper(context: Context) {
        lifecycleScope.launch {
            runCatching {
                // The file work runs on the IO dispatcher. The block's result, the new File,
                // becomes the success value.
                withContext(Dispatchers.IO) {
                    val oldPath = intent.getStringExtra("path")
                    // The file name is the current time in milliseconds, inside the wallpaper
                    // directory.
                    val wallpaper = File(
                        StorageUtils.getWallpaperDir(),
                        System.currentTimeMillis().toString()
                    )
                    // If crop() returns null, the !! throws here, runCatching catches it, and the
                    // user sees the save_failed toast.
                    val bitmap: Bitmap = binding.gestureImage.crop()!!
                    FileOutputStream(wallpaper).use {
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    // The original is deleted only after the new file is written, so a failed
                    // compress leaves it in place.
                    StorageUtils.deleteRecursively(oldPath)
                    wallpaper
                }
            }.onSuccess { newPath ->
                context.showShortToast(ResourceIdsTertiary.wallpaper_saved)
                // The new file's path goes back under the same "path" key the caller used to send
                // the original.
                Intent().putExtra("path", newPath.path).also {
                    setResult(RESULT_OK, it)
                }
                finish()
            }.onFailure {
                context.showShortToast(ResourceIdsTertiary.save_failed)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            // Goes through the back dispatcher, so the toolbar arrow runs the same back handling
            // as the system back button.
            onBackPressedDispatcher.onBackPressed()
        }

        initializeCropView()
    }

}
