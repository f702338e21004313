/*
 * Holds one stored file's metadata as a Gson record, where @SerializedName sets each JSON key and
 * @Expose marks the fields Gson keeps when it is told to skip unexposed ones. Constructor values
 * are fixed, while id, recycle state, recycle time, drive id, creation time, visibility and sync
 * flag can change after construction. The init block stamps the creation time and sets sync
 * eligibility from the size. Equality and hashing share one set of eight fields.
 */
package app.file.db

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

open class FileInfo(
    @field:Expose
    @field:SerializedName("folderId")
    val folderId: Long,
    @field:Expose
    @field:SerializedName("originalName")
    val originalName: String,
    @field:Expose
    @field:SerializedName("encryptName")
    val encryptName: String,
    @field:Expose
    @field:SerializedName("filePath")
    val filePath: String, // path
    @field:Expose
    @field:SerializedName("fileType")
    val fileType: Int,
    @field:Expose
    @field:SerializedName("originalPath")
    val originalPath: String?,
    @field:Expose
    @field:SerializedName("fileSize")
    val fileSize: Long
) : Serializable {

    @Expose
    @SerializedName("id")
    var id: Long = 0

    @Expose
    @SerializedName("isFromRecycle")
    var fromRecycle = false
    @Expose
    @SerializedName("recycleTime")
    var recycleTime: Long = 0

    @Expose
    @SerializedName("driveId")
    var driveId: String? = null

    @Expose
    @SerializedName("createDate")
    var createDate: Long

    var visible = true

    @Expose
    @SerializedName("isSyncEnabled")
    var isSyncEnabled: Boolean = false

    init {
        this.createDate = System.currentTimeMillis()
        // Files of up to 262144000 bytes (250 MiB) start with sync enabled, while one of 262144001
        // bytes starts disabled; the flag can be changed later.
        isSyncEnabled = (fileSize <= 262144000L)
    }

    /**
     * createDate, recycleTime, encryptName, fileType, originalPath and visible are not compared,
     * so records that differ only in those count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val fileInfo = other as FileInfo
        return id == fileInfo.id &&
                folderId == fileInfo.folderId &&
                fromRecycle == fileInfo.fromRecycle &&
                fileSize == fileInfo.fileSize &&
                originalName == fileInfo.originalName &&
                filePath == fileInfo.filePath &&
                isSyncEnabled == fileInfo.isSyncEnabled &&
                driveId == fileInfo.driveId
    }

    /**
     * Hashes the same eight fields that equals compares, so both methods must change together.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            id,
            originalName,
            filePath,
            folderId,
            fromRecycle,
            driveId,
            fileSize,
            isSyncEnabled
        )
    }

    companion object
}
