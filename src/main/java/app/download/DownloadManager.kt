package app.download

import android.content.Context
import com.liulishuo.filedownloader.FileDownloadMonitor
import com.liulishuo.filedownloader.FileDownloader

/**
 * The browser's access to FileDownloader: set-up, the global task monitor, and cancel / delete
 * of a task by its id.
 */
class DownloadManager private constructor(private val downloader: FileDownloader) {

    /** Pauses the task; its row keeps the paused status, from which it can be resumed. */
    fun cancel(taskId: Int) {
        downloader.pause(taskId)
    }

    /** Stops the task and deletes its partial or finished file and FileDownloader's record. */
    fun deleteTask(taskId: Int, filePath: String) {
        downloader.pause(taskId)
        downloader.clear(taskId, filePath)
    }

    companion object {
        fun initialize(context: Context) = FileDownloader.setup(context)

        fun getInstance() = DownloadManager(FileDownloader.getImpl())

        /** One monitor at a time: a new one replaces the last. */
        fun addListener(listener: FileDownloadMonitor.IMonitor) = FileDownloadMonitor.setGlobalMonitor(listener)

        fun clear() = FileDownloadMonitor.releaseGlobalMonitor()
    }
}
