/*
 * Lets subclasses watch FileDownloader tasks. The monitor's start callbacks are filled with
 * no-ops, and only the end of each task becomes an onTaskUpdated call with the task wrapped in a
 * DownloadTask.
 */
package app.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadMonitor
import downloader.DownloadTask

abstract class TaskListenerAdapter : FileDownloadMonitor.IMonitor {
    override fun onRequestStart(task: BaseDownloadTask) {

    }

    override fun onTaskBegin(task: BaseDownloadTask) {

    }

    override fun onTaskStarted(task: BaseDownloadTask) {

    }

    override fun onRequestStart(count: Int, serial: Boolean, lis: FileDownloadListener) {
    }

    /**
     * Each finished task gets a fresh DownloadTask wrapper.
     */
    override fun onTaskOver(task: BaseDownloadTask) = onTaskUpdated(DownloadTask(task))

    /** A task has ended (completed, failed, paused or warned); its status tells which. */
    abstract fun onTaskUpdated(task: DownloadTask)
}
