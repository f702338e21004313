package filedb

import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Statements run on the vault database as a whole.
 */
interface AlbumDao {

    /** Runs the query and returns the first column of its first row, or 0. */
    fun rawQuery(query: SupportSQLiteQuery): Int

    fun getFileCount(): Int
}
