/*
 * Builds raw SQLite queries over the file, folder and folder cover tables as androidx
 * SimpleSQLiteQuery objects. The two file queries read the sort column and direction from stored
 * preferences, while the folder query takes them as arguments. Values such as the folder id,
 * recycle flag and file type are bound to ? placeholders, while sort expressions and fixed type
 * numbers are written into the SQL text. File results break ties by ascending id, so rows with
 * equal sort keys keep a steady order.
 */
package app.file.db

import androidx.sqlite.db.SimpleSQLiteQuery
import app.cloud.drive.MediaTypes
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

object QueryFactory {

    /**
     * Build file query
     *
     * @return SimpleSQLiteQuery
     */
    fun buildFileQuery(folderId: Long, fileType: Int, isFromRecycle: Boolean): SimpleSQLiteQuery {
        // Sort key 1 is createDate, 2 is fileSize, 3 is fileType and any other value is the name
        // ignoring case; direction 1 is ascending and anything else descending, and both
        // preferences default to 1, which gives oldest first.
        val shortBy = PreferenceStore.getInt("shortByFile", 1)
        val shortByOrder = PreferenceStore.getInt("shortOrderFile", 1)
        var orderBy = "originalName COLLATE NOCASE"
        when (shortBy) {
            1 -> orderBy = "createDate"
            2 -> orderBy = "fileSize"
            3 -> orderBy = "fileType"
        }
        val shortOrder = if (shortByOrder == 1) "ASC" else "DESC"

        // fileType 10 selects every file whose type is not one of the known types
        val query = "SELECT * FROM tbl_file_info WHERE " + ((if (folderId == -1L) "folderId!=?" else "folderId=?")) + " AND isFromRecycle=? AND " + ((if (fileType == 10) "fileType NOT IN(" + MediaTypes.getAll().joinToString(",") + ")" else "fileType=" + fileType)) + " ORDER BY " + (orderBy) + " " + (shortOrder) + ", id ASC"
        AppLogger.debug("Query -> %s", query)
        // Binds folderId and then isFromRecycle to the two ? marks in order; a folderId of -1
        // turns the test into folderId!=-1, so files in every folder whose id isn't -1 match.
        return SimpleSQLiteQuery(query, arrayOf<Any?>(folderId, isFromRecycle))
    }

    /**
     * Build file type query
     *
     * @return SimpleSQLiteQuery
     */
    fun buildFileTypeQuery(folderId: Long, fileType: Int): SimpleSQLiteQuery {
        val shortBy = PreferenceStore.getInt("shortByFile", 1)
        val shortByOrder = PreferenceStore.getInt("shortOrderFile", 1)
        var orderBy = "originalName COLLATE NOCASE"
        when (shortBy) {
            1 -> orderBy = "createDate"
            2 -> orderBy = "fileSize"
            3 -> orderBy = "fileType"
        }

        val shortOrder = if (shortByOrder == 1) "ASC" else "DESC"
        // Recycled files are excluded by the literal isFromRecycle=0, and fileType is bound as an
        // argument, so unlike buildFileQuery there is no -1 folder case or type 10 case; only id,
        // fileType and originalName are selected.
        val query = String.format(
            "SELECT id,fileType,originalName FROM tbl_file_info WHERE folderId=? AND isFromRecycle=0 AND fileType=? ORDER BY %s %s, id ASC",
            orderBy,
            shortOrder
        )
        return SimpleSQLiteQuery(query, arrayOf<Any?>(folderId, fileType))
    }

    /** build folder query  */
    fun buildFolderQuery(
        shortFolderBy: Int, shortFolderOrder: Int, shortFileBy: Int,
        aggregateBy: Int, folderType: Int, isRecycle: Boolean
    ): SimpleSQLiteQuery {
        // shortFileBy picks the file column the aggregate runs over, using the same codes as the
        // file queries; the default is the lower-cased name.
        var orderBy = "LOWER(file.originalName)"
        when (shortFileBy) {
            1 -> orderBy = "file.createDate"
            2 -> orderBy = "file.fileSize"
            3 -> orderBy = "file.fileType"
        }

        // aggregateBy 1 takes MIN and any other value takes MAX, so shortFileBy 1 with aggregateBy
        // 1 gives MIN(file.createDate).
        var aggregateByOrder = "MAX(%s)"
        if (aggregateBy == 1) {
            aggregateByOrder = "MIN(%s)"
        }

        // Folder order 1 is the creation date, 2 is the name ignoring case, and any other value is
        // the total size of the folder's joined files.
        var orderBy2 = "SUM(file.fileSize)"
        when (shortFolderBy) {
            1 -> orderBy2 = "folder.createDate"
            2 -> orderBy2 = "folder.origFolderName COLLATE NOCASE"
        }

        val shortOrder = if (shortFolderOrder == 1) "ASC" else "DESC"
        aggregateByOrder = String.format(aggregateByOrder, orderBy)
        // With a single MIN or MAX, SQLite takes bare columns from the row that holds that
        // extreme, so the derived thumbId and thumbMediaType belong to the selected file unless a
        // cover row overrides them. The left joins keep empty folders with count 0, files join
        // only when their recycle flag matches the folder's, and pinned folders always sort first.
        val query = "SELECT " + (aggregateByOrder) + ", folder.id, folder.isPinned, folder.folderType, " +

                "folder.origFolderName AS name, " +

                "COUNT(file.id) AS count, " +

                "CASE WHEN cover.coverFileId IS NULL THEN file.id ELSE cover.coverFileId END as thumbId, " +

                "CASE WHEN cover.coverMediaType IS NULL THEN file.fileType ELSE cover.coverMediaType END as thumbMediaType " +

                "FROM tbl_folder_info folder " +
                "LEFT JOIN tbl_file_info file ON folder.id=file.folderId AND folder.isRecycled=file.isFromRecycle " +
                "LEFT JOIN tbl_folder_cover cover ON folder.id=cover.folderId " +

                "WHERE folderType=? AND folder.isRecycled=?" +
                "GROUP BY folder.id ORDER BY folder.isPinned DESC, " + (orderBy2) + " " + (shortOrder)
        // Binds folderType and then isRecycle to the two ? marks in that order.
        return SimpleSQLiteQuery(query, arrayOf<Any?>(folderType, isRecycle))
    }
}
