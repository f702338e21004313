/*
 * Opens, exports or shares stored files through other apps. Each entry's file location is built
 * from Crypto.encodeToken applied to its id, followed by its original name. FileProvider turns
 * that location into a content URI under one fixed authority. openFile either starts a chooser for
 * a view or install intent, or, for type 8 on newer SDKs, shows a confirm dialog that leads to
 * showFileChooser and the export dialog. shareFiles builds a multi-stream share on the IO
 * dispatcher and starts its chooser from the lifecycle scope, with a loader dialog shown until it
 * finishes.
 */
package app.delete2

import analytics.AppAnalytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import utils.AppUtils
import app.cloud.drive.StorageUtils
import app.dialogs.LoaderDialogs
import app.file.db.FileInfo
import app.res.ResourceIdsTertiary
import export.ExportProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import java.io.File
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto

object FileOpener {

    /**
     * Wraps the single entry in a list because ExportProgressDialog.create takes a collection; the
     * dialog only appears after the user picks a destination path.
     */
    fun showFileChooser(file: FileInfo,context: Context,lifecycleOwner: LifecycleOwner,fragmentManager: FragmentManager) {
        val files = arrayListOf(file)
        LoaderDialogs.showExportPathDialog(context,lifecycleOwner) { selectedPath ->
            if (fragmentManager.isStateSaved) return@showExportPathDialog
            ExportProgressDialog.create(files, selectedPath).show(fragmentManager, null)
        }

    }

    fun openFile(context: Context,lifecycleOwner: LifecycleOwner,fragmentManager: FragmentManager,file: FileInfo)
    {
        try {
            // Same path rule as in shareFiles; the two must stay in step so both resolve to the
            // same stored file.
            val filePath =
                "${Crypto.encodeToken(context,file.id.toString())}/${file.originalName}"
            val fileObject = File(filePath)

            var mimeType = StorageUtils.getMimeTypeForCode(file.fileType)

            val photoUri: Uri = FileProvider.getUriForFile(context,"piano.vault.hide.photos.videos.privacy.encrypted.piano_provider",fileObject)
            var intent: Intent? = null
            // Package archives go to the installer; otherwise they are offered for export instead
            if (file.fileType == 8) {
                if (AppUtils.isSdkBefore(Build.VERSION_CODES.N)) {
                    intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
                    intent.data = photoUri
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                else {
                    // On this branch intent stays null, so no chooser is started and no success is
                    // logged; after confirming, the user is sent to export instead.
                    LoaderDialogs.showRestoreConfirmDialog(context,lifecycleOwner) {
                        showFileChooser(file,context,lifecycleOwner,fragmentManager)
                    }
                }
            } else {
                intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(photoUri, mimeType)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            if (intent != null) {
                intent.putExtra("isFromSelf", true)
                val chooser = Intent.createChooser(intent, context.getString(ResourceIdsTertiary.chooserTitle))
                AppAnalytics.fileOpen.logSuccess()
                context.startActivity(chooser)
            }
        } catch (e: Exception) {
            // Any failure here is logged and reported with a toast rather than thrown, for example
            // getUriForFile rejecting a path outside the provider's configured roots.
            AppLogger.error(e,"File open failed")
            AppAnalytics.fileOpen.logFailure()
            AppUtils.showShortToast(context,ResourceIdsTertiary.fileOpenError)
        }
    }

    fun shareFiles(context: Context,lifecycleOwner: LifecycleOwner,selectedEntries: List<FileInfo>)
    {
        // Only the first 100 entries are shared; the user is told when more were selected
        if (selectedEntries.size > 100) {
            AppUtils.showShortToastText(context,context.getString(ResourceIdsTertiary.shareLimitMessage, 100))
        }

        // The loader is created before the coroutine starts and dismissed in the finally block, so
        // it closes on success, failure or cancellation.
        val pd = LoaderDialogs.createTransparentDialog(context,lifecycleOwner)

        lifecycleOwner.lifecycleScope.launch {
            try {
                // URI building and the MIME lookup run off the main thread; the finished builder
                // is returned to the launching context, which starts the activity.
                val builder = withContext(Dispatchers.IO) {
                    // For example, 150 selected entries show the limit toast and share the first
                    // 100; exactly 100 entries are all shared with no toast.
                    val selectedFiles = selectedEntries.take(100)

                    val builder = ShareCompat.IntentBuilder(context)
                        .setText(context.getString(ResourceIdsTertiary.shareText))

                    for (entry in selectedFiles) {
                        val filePath =
                            "${Crypto.encodeToken(context,entry.id.toString())}/${entry.originalName}"
                        builder.addStream(
                            FileProvider.getUriForFile(
                                context,"piano.vault.hide.photos.videos.privacy.encrypted.piano_provider",File(filePath)
                            )
                        )
                    }

                    // One MIME type is chosen for all the shared items together, not one per
                    // stream.
                    builder.setType(StorageUtils.getMimeTypeForItems(selectedFiles))

                }


                try {

                    // Throws if the scope was cancelled while the IO work ran, so startActivity is
                    // skipped.
                    currentCoroutineContext().ensureActive()

                    val chooserIntent = builder.createChooserIntent()

                    chooserIntent.putExtra("isFromSelf", true)
                    AppAnalytics.fileOpen.logSuccess()
                    context.startActivity(chooserIntent)
                }
                catch (e: Exception) {
                    AppAnalytics.fileOpen.logFailure()
                    AppUtils.showShortToast(context,ResourceIdsTertiary.fileOpenError)
                }
            }
            catch (e: Exception) {
                // Failures while preparing the share show a different message from failures while
                // starting the chooser.
                AppUtils.showShortToast(context,ResourceIdsTertiary.sharePrepareError)
            } finally {
                pd.dismiss()
            }
        }
    }

}
