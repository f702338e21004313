package downloader

import com.liulishuo.filedownloader.BaseDownloadTask

/**
 * The FileDownloader task as the browser's listeners read it. status is FileDownloadStatus
 * (1 pending, 6 started, 2 connected, 3 progress, 5 retry, -3 completed, -2 paused, -1 error,
 * -4 warn), widened to Long because the download row keeps it in a Long column.
 */
class DownloadTask(val task: BaseDownloadTask) {
    val id: Int get() = task.id
    val filename: String get() = task.filename
    val url: String get() = task.url
    val targetFilePath: String get() = task.targetFilePath
    val path: String get() = task.path
    val speed: Int get() = task.speed
    val status: Long get() = task.status.toLong()
}
