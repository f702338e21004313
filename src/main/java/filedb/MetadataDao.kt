package filedb

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SupportSQLiteQuery
import app.file.db.FileInfo
import app.file.db.FolderDetail

/**
 * Read-only lists built from the queries of QueryFactory.
 */
interface MetadataDao {

    /** Columns the query does not select keep their defaults. */
    fun queryFiles(query: SupportSQLiteQuery): List<FileInfo>

    fun queryFolders(query: SupportSQLiteQuery): List<FolderDetail>

    fun observeFolders(query: SupportSQLiteQuery): LiveData<List<FolderDetail>>

    /** Every folder outside the recycle bin with its file count and thumbnail. */
    fun getHomeFolders(): List<FolderDetail>
}
