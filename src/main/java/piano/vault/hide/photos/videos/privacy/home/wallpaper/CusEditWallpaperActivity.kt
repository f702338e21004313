/*
 * Lets the user adjust the blur and opacity of the image named by the "path" intent extra and
 * saves the result as the wallpaper. onCreate loads the image into a GPU image view and applies a
 * group of a Gaussian blur filter and an opacity filter. Each seek bar changes one of those
 * filters and then reapplies a new group so the preview updates. The action button calls
 * saveCroppedImage, which captures the rendered view and writes it as a PNG on the IO dispatcher.
 * It then hands the old path to StorageUtils.deleteRecursively, stores the new path in preferences
 * and finishes with RESULT_OK; on failure it shows a toast and the screen stays open.
 */
package piano.vault.hide.photos.videos.privacy.home.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.binding.FilterBinding
import app.cloud.drive.StorageUtils
import utils.showShortToast
import app.dialogs.LoaderDialogs
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.home.root.MALUtilities
import java.io.File
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter as AlphaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter as BlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup as FilterGroup

class CusEditWallpaperActivity: BaseActivity() {

    /**
     * Assigned in onCreate; saveCroppedImage reads it and is reached only through the action
     * button.
     */
    private lateinit var binding: FilterBinding

    private fun saveCroppedImage(context: Context) {
        // Shown before the coroutine starts, and dismissed whether the save succeeds or fails,
        // because runCatching catches any exception.
        val dialog: AlertDialog = LoaderDialogs.createTransparentDialog(context, this).also(AlertDialog::show)
        lifecycleScope.launch {
            val result = runCatching {
                // Writes the filtered bitmap as a PNG and stores its path as the wallpaper
                withContext(Dispatchers.IO) {
                    val path = intent.getStringExtra("path")
                    // The current millisecond time is the file name, so each save makes a new file
                    // with no extension.
                    val file = File(StorageUtils.getWallpaperDir(), System.currentTimeMillis().toString())
                    val bitmap = binding.gpuImageView.capture()
                    file.outputStream().use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                    // Runs only after the PNG is written, so a failed write never reaches this
                    // step.
                    StorageUtils.deleteRecursively(path)
                    MALUtilities.getPrefs(context).edit().putString("wallpaper", file.path).apply()
                }
            }
            dialog.dismiss()
            if (result.isSuccess) {
                context.showShortToast(ResourceIdsTertiary.saveSuccess)
                setResult(RESULT_OK)
                finish()
            } else context.showShortToast(ResourceIdsTertiary.saveFailed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Throws if the extra is missing, so the caller must always supply it.
        val path = intent.getStringExtra("path")!!
        binding.gpuImageView.setImage(File(path))

        // Starting values in use before either seek bar is moved.
        val blurFilter = BlurFilter(1f)
        val alphaFilter = AlphaFilter(.5f)
        val filterList = arrayListOf(blurFilter, alphaFilter)
        binding.gpuImageView.setFilter(FilterGroup(filterList))
        binding.secondSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // For example, progress 50 gives opacity 0.5.
                alphaFilter.setOpacity(progress / 100f)
                // A new group is built from the same list, blur first, so the view applies the
                // changed filter.
                binding.gpuImageView.setFilter(FilterGroup(filterList))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.firstSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // For example, progress 100 gives blur size 2.
                blurFilter.setBlurSize(progress / 50f)
                binding.gpuImageView.setFilter(FilterGroup(filterList))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.actionButton.setOnClickListener { saveCroppedImage(this) }
    }
}
