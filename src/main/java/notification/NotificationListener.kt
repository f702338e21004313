/*
 * Adapts FileDownloader's notification listener so that subclasses see DownloadTask wrappers
 * instead of BaseDownloadTask. Each library callback wraps its task and calls an onTask hook. Each
 * hook's default calls the library's own handling back through super. A subclass must supply
 * createStatus, which builds the notification item for a task.
 */
package notification

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.notification.BaseNotificationItem
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener
import downloader.DownloadTask

/** FileDownloader's notification helper, holding the browser's download notifications. */
typealias NotificationHelper = FileDownloadNotificationHelper<BaseNotificationItem>

/** FileDownloader's notification of one task. */
typealias NotificationItem = BaseNotificationItem

/**
 * FileDownloader's notification listener, with its callbacks handed on under the browser's names.
 * Each default keeps the library's notification behaviour.
 */
abstract class NotificationListener(helper: NotificationHelper) : FileDownloadNotificationListener(helper) {

    abstract fun createStatus(task: DownloadTask): NotificationItem

    /**
     * Every callback makes a fresh DownloadTask wrapper, so two callbacks for one task get
     * different wrapper objects.
     */
    override fun create(task: BaseDownloadTask): BaseNotificationItem = createStatus(DownloadTask(task))

    open fun onTaskCompleted(task: DownloadTask) = super.completed(task.task)

    open fun onTaskFailed(task: DownloadTask, e: Throwable) = super.error(task.task, e)

    /**
     * Empty by default because connected has already run the library's handling before it calls
     * this hook.
     */
    open fun onTaskConnected(task: DownloadTask, progress: Int, total: Int) {
    }

    open fun onTaskProgress(task: DownloadTask, progress: Int, total: Int) = super.progress(task.task, progress, total)

    /**
     * Reads the byte counts from the task itself; the counts passed to paused are not used.
     */
    open fun onTaskPaused(task: DownloadTask) =
        super.paused(task.task, task.task.smallFileSoFarBytes, task.task.smallFileTotalBytes)

    /**
     * A subclass that overrides onTaskCompleted, onTaskFailed, onTaskProgress or onTaskPaused
     * without calling super drops the library's notification update for that event.
     */
    override fun completed(task: BaseDownloadTask) = onTaskCompleted(DownloadTask(task))

    override fun error(task: BaseDownloadTask, e: Throwable) = onTaskFailed(DownloadTask(task), e)

    override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes)
        // Runs after the library's handling, with soFarBytes as the progress, so overriding
        // onTaskConnected needs no super call.
        onTaskConnected(DownloadTask(task), soFarBytes, totalBytes)
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) =
        onTaskProgress(DownloadTask(task), soFarBytes, totalBytes)

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) = onTaskPaused(DownloadTask(task))
}
