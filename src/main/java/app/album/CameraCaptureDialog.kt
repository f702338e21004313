/*
 * Captures one photo with the system camera and files it into an album the user picks. show adds
 * the dialog only if none is already there under its tag. Once the view exists, the dialog makes a
 * timestamped JPEG under the app's private Camera folder and hands its Uri to the TakePicture
 * contract. On success the user picks a folder, then an activity-scoped coroutine rotates the file
 * by its EXIF tag, imports it, schedules a sync and opens the folder list with that album on top.
 * Cancelling or a failed launch just dismisses the dialog.
 */
package app.album

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import utils.AppUtils
import app.cloud.drive.StorageUtils
import app.cloud.drive.ThemeHelper
import app.importdialog.ImportViewModel
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.FileUtils
import androidx.exifinterface.media.ExifInterface as ExifReader
import piano.vault.hide.photos.videos.privacy.locker.activity.FoldersActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.ViewAlbumActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import java.io.File
import java.io.FileOutputStream
import app.delete2.DeleteDialogs
import analytics.AppAnalytics
import logging.AppLogger

class CameraCaptureDialog : DialogFragment(ResourceIdsPrimary.dialog_camera_capture) {

    companion object {
        /**
         * The tag check stops a second tap from stacking another capture dialog while one is still
         * held by the manager.
         */
        fun show(manager: FragmentManager) {
            if (manager.findFragmentByTag("takePicture") == null) {
                CameraCaptureDialog().show(manager, "takePicture")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so back or an outside tap can't dismiss the dialog
        // while the camera app is in front; only the paths below call dismiss.
        isCancelable = false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window is fully transparent with no dim, so the user sees only the camera app and
        // later the folder picker.
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            window?.setDimAmount(0f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = ThemeHelper.wrapContext(requireContext())
        val temp = createTempImage(context)
        // The contract reports true only when the camera app saved a picture to the Uri, so
        // temp.second then holds the photo; false means the user backed out.
        val launcher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                saveToAlbum(temp.second)
            } else {
                dismiss()
            }
        }
        // launch can throw, for example when no activity handles the capture intent; the user then
        // gets a toast and the dialog closes.
        try {
            AppAnalytics.safeCamCapOpen()
            launcher.launch(temp.first)
        } catch (e: Exception) {
            AppAnalytics.safeCamCapFailed()
            AppUtils.showShortToast(context, ResourceIdsTertiary.something_wrong)
            dismiss()
        }
    }

    /**
     * The work runs in the activity's lifecycleScope, not the fragment's. dismiss below runs right
     * after the picker is shown, long before a folder is picked, and a fragment scope would be
     * cancelled with the dialog.
     */
    private fun saveToAlbum(file: File) {
        val activity = requireActivity()
        val context = ThemeHelper.wrapContext(activity)
        DeleteDialogs.pickOtherFolder(context, activity, 0, -1L) { folderId ->
            activity.lifecycleScope.launch {
                // Rotation, the folder lookup, the import and the sync request run off the main
                // thread in that order. Rotation comes first so the imported copy is upright. If
                // no folder row is found, the import goes to a folder named Camera.
                val folder = withContext(Dispatchers.IO) {
                    rotateImageFile(file)
                    val folder = FileDatabase.fileDao
                        .getFolderById(folderId)
                    ImportViewModel.importFile(
                        MyApplication.instance, file.path, folder?.getOrigFolderName() ?: "Camera"
                    )
                    SyncServiceWorker.scheduleSync(false, true)
                    folder
                }
                val foldersIntent = Intent(activity, FoldersActivity::class.java).apply {
                    putExtra("folderType", 0)
                    putExtra("mediaType", 0)
                }
                val subIntent = Intent(activity, ViewAlbumActivity::class.java).apply {
                    putExtra("folderId", folderId)
                    putExtra("folderName", folder?.getOrigFolderName())
                    putExtra("folderType", 0)
                    putExtra("mediaType", 0)
                }
                // Both intents start as one stack, so back from the album view lands on the folder
                // list.
                activity.startActivities(arrayOf(foldersIntent, subIntent))
                AppUtils.showShortToast(activity, ResourceIdsTertiary.image_captured)
            }
        }
        dismiss()
    }

    /**
     * Returns the Uri the camera writes to and the File the code later reads. The name holds the
     * time only to the second, so two shots in the same second share one path and the later one
     * overwrites the earlier.
     */
    private fun createTempImage(context: Context): Pair<Uri, File> {
        val dateString = AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy_HH_mm_ss")
        val parentDir = File(context.filesDir, "Camera").apply { FileUtils.ensureDir(this) }
        parentDir.mkdirs()
        val file = File(parentDir, "Image_%s.jpg".format(dateString))
        val contentUri = StorageUtils.getFileUri(context, file)
        AppLogger.debug("Temp image path : %s, Uri : %s", file, contentUri)
        return Pair(contentUri, file)
    }

    /**
     * Writes the EXIF rotation into the pixels and overwrites the file in place. With orientation
     * 6, a 4000x3000 bitmap turns 90 degrees into 3000x4000. Untagged images or other codes give
     * 0, so the image is only re-encoded. Any error, such as a failed decode, is swallowed and the
     * file is imported as it stands.
     */
    private fun rotateImageFile(mVFile: File) {
        try {
            val orintation = ExifReader(mVFile).getAttributeInt(
                "Orientation", 0
            )
            // EXIF orientation codes 6, 3 and 8 stand for a turn of 90, 180 and 270 degrees
            val rotate = when (orintation) {
                6 -> 90
                3 -> 180
                8 -> 270
                else -> 0
            }
            val bitmap = BitmapFactory.decodeFile(mVFile.path)
            val matrix = Matrix()
            matrix.postRotate(rotate.toFloat())
            val rotatedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
            // Bitmap.compress writes no EXIF, so the rewritten JPEG keeps no orientation tag that
            // could turn it a second time.
            val mFOutputStream = FileOutputStream(mVFile)
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFOutputStream)
            mFOutputStream.close()
        } catch (_: Exception) {
        }
    }

}
