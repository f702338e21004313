/*
 * A FileInfo that only forwards its constructor arguments and changes equality. Two VaultFile
 * objects match when id and original name agree, and hashing uses id alone, which stays consistent
 * because equal objects share an id.
 */
package app.vault.ui

import app.file.db.FileInfo

internal class VaultFile : FileInfo {
    constructor(
        id: Long,
        originalName: String,
        encryptName: String,
        filePath: String,
        fileType: Int,
        driveId: String?,
        fileSize: Long
    ) : super(
        id,
        originalName,
        encryptName,
        filePath,
        fileType,
        driveId,
        fileSize
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val fileInfo = other as FileInfo
        if (id != fileInfo.id) return false
        if (originalName != fileInfo.originalName) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
