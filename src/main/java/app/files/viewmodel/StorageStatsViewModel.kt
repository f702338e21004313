/*
 * Watches file groups under the external root and, on each emission, builds a UiState with the
 * grouped file lists and used, free and total text for a writable root and for internal storage.
 * The mapping runs on the IO dispatcher, any exception becomes an ErrorState, and asLiveData
 * exposes the result. rootPath is set as a side effect of each emission.
 */
package app.files.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import utils.AppUtils
import app.cloud.drive.StorageUtils
import app.vault.ui.StorageScanResult
import app.vault.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import size.SizeText
import java.io.File
import kotlin.coroutines.coroutineContext

class StorageStatsViewModel : ViewModel() {

    var rootPath: String?=null

    internal val statsData: LiveData<UiState> = FileDatabase.fileDao
        .observeFileGroups(StorageUtils.getExternalRoot())
        .map { fileList ->
            StorageUtils.createBaseDirectories()
            val application = MyApplication.instance
            val s = StorageUtils.findImportantDirRoot(application)
            rootPath = StorageUtils.getWritableRoot(application)

            // Compute SDCard Data here
            val sdCardSizeText = SizeText()
            // Only blank strings take the reset path. A null value is not blank under ?., so it
            // falls to the else branch.
            if (s?.isBlank() == true || rootPath?.isBlank() == true) {
                sdCardSizeText.reset()
            } else {
                val total = StorageUtils.getTotalBytes(rootPath)
                val free = StorageUtils.getAvailableBytes(rootPath)
                // Used space comes from capacity: for example, 64 GB total and 20 GB free give 44
                // GB used. The total text instead shows the size of the directory at s, not the
                // size of the volume.
                val used = total - free
                sdCardSizeText.setFreeText(AppUtils.formatFileSize(free))
                sdCardSizeText.setUsedText(AppUtils.formatFileSize(used))
                sdCardSizeText.setTotalText(AppUtils.formatFileSize(org.apache.commons.io.FileUtils.sizeOfDirectory(File(s!!))))
            }

            // Stops here if the collector was cancelled, so the second directory walk is skipped.
            coroutineContext.ensureActive()

            //  Compute Internal Memory Data here
            val deviceSizeText = SizeText()
            val total = StorageUtils.getTotalSpace()
            val free = StorageUtils.getAvailableSpace()
            val used = total - free
            deviceSizeText.setFreeText(AppUtils.formatFileSize(free))
            deviceSizeText.setUsedText(AppUtils.formatFileSize(used))
            deviceSizeText.setTotalText(AppUtils.formatFileSize(org.apache.commons.io.FileUtils.sizeOfDirectory(File(StorageUtils.getImportantDirPath()))))

            // Index 1 feeds the first list and index 0 the second. A missing group becomes an
            // empty list.
            val result: UiState = UiState.SuccessState(
                StorageScanResult(
                    fileList[1] ?: ArrayList(),
                    fileList[0] ?: ArrayList(),
                    deviceSizeText,
                    sdCardSizeText
                )
            )
            result
        }
        .catch { e ->
            emit(UiState.ErrorState(e))
        }
        .flowOn(Dispatchers.IO)
        .asLiveData()
}
