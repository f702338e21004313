/*
 * Describes one folder as a Gson record, with the name and type fixed at construction and the id,
 * recycle and pin flags, encrypted name and creation time as defaults that can be changed later.
 * Equality and hashing use the same six fields and leave folderType out.
 */
package app.file.db

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects
import java.util.UUID

class Folder(
    @field:Expose
    @field:SerializedName("origFolderName")
    private val origFolderName: String,
    @field:Expose
    @field:SerializedName("folderType")
    val folderType: Int
) : Serializable {
    @Expose
    @SerializedName("id")
    var id: Long = 0

    @Expose
    @SerializedName("isRecycled")
    var isRecycled: Boolean = false

    @Expose
    @SerializedName("isPinned")
    var isPinned: Boolean = false


    /**
     * Each new instance gets a fresh random UUID string, so two folders built with the same name
     * differ here unless this value is overwritten.
     */
    @Expose
    @SerializedName("encryptFolderName")
    var encryptFolderName: String = UUID.randomUUID().toString()

    @Expose
    @SerializedName("createDate")
    var createDate: Long = System.currentTimeMillis()

    /**
     * origFolderName is private, so other code reads the name only through this getter.
     */
    fun getOrigFolderName(): String {
        return origFolderName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val folder = other as Folder

        // folderType is not compared, so two folders that differ only in type are equal.
        return id == folder.id &&
                isRecycled == folder.isRecycled && isPinned == folder.isPinned &&
                origFolderName == folder.origFolderName &&
                encryptFolderName == folder.encryptFolderName &&
                createDate == folder.createDate
    }

    override fun hashCode(): Int {
        return Objects.hash(
            id,
            origFolderName,
            encryptFolderName,
            createDate,
            isRecycled,
            isPinned
        )
    }

    companion object
}
