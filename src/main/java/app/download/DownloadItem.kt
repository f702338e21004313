/*
 * Holds one download record as it is stored and updated through the browser DAO: file name and
 * path, source URL, byte counts, status, timing and request headers. Code in this package writes
 * the status label into mimeType, so the field carries that text rather than a content type.
 */
package app.download

import com.google.common.base.Objects

class DownloadItem {

    var rowId: Long = 0
    var taskId = 0
    var filename = ""
    var downloadUrl: String? = null
    var mimeType: String? = null
    var totalBytes: Long = 0
    var downloadedBytes: Long = 0
    var status = 0
    var filePath = ""
    var startTime: Long = 0
    var endTime: Long = 0
    var cookie: String? = null
    var referer: String? = null
    var userAgent: String? = null

    /**
     * Used for a new download; rowId, mimeType, byte counts, status and times keep their defaults
     * until set.
     */
    constructor(taskId: Int, filename: String, downloadUrl: String?, filePath: String, cookie: String?, referer: String?, userAgent: String?) {
        this.taskId = taskId
        this.filename = filename
        this.downloadUrl = downloadUrl
        this.filePath = filePath
        this.cookie = cookie
        this.referer = referer
        this.userAgent = userAgent
    }

    /**
     * Sets every field, for rebuilding a record with all its stored values.
     */
    constructor(rowId: Long, taskId: Int, filename: String, downloadUrl: String?, mimeType: String?, totalBytes: Long, downloadedBytes: Long, status: Int, filePath: String, startTime: Long, endTime: Long, cookie: String?, referer: String?, userAgent: String?) {
        this.rowId = rowId
        this.taskId = taskId
        this.filename = filename
        this.downloadUrl = downloadUrl
        this.mimeType = mimeType
        this.totalBytes = totalBytes
        this.downloadedBytes = downloadedBytes
        this.status = status
        this.filePath = filePath
        this.startTime = startTime
        this.endTime = endTime
        this.cookie = cookie
        this.referer = referer
        this.userAgent = userAgent
    }

    /**
     * Hashes the same eight fields that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(rowId, taskId, mimeType, totalBytes, downloadedBytes, status, startTime, endTime)
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) return true
        if (`object` == null || javaClass != `object`.javaClass) return false
        val model = `object` as DownloadItem
        // File name, URL, path, cookie, referer and user agent are not compared, so two records
        // that differ only in those count as equal.
        return rowId == model.rowId && taskId == model.taskId && totalBytes == model.totalBytes && downloadedBytes == model.downloadedBytes && status == model.status && startTime == model.startTime && endTime == model.endTime && Objects.equal(mimeType, model.mimeType)
    }
}
