/*
 * Runs whole-database reads through __db and returns each result as one number from the first
 * column of the first row.
 */
package filedb;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Collections;
import java.util.List;

/**
 * Runs AlbumDao's statements through __db.
 */
public final class AlbumDaoImpl implements AlbumDao {

  private final RoomDatabase __db;

  public AlbumDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * This DAO declares no extra type converters, so the list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int rawQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // An empty result gives 0 rather than throwing. The caller's query is not pooled, so only
      // the cursor is closed here.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int getFileCount() {
    // COUNT(*) has no filter, so rows from every folder and from the recycle bin are all counted.
    // The query always returns exactly one row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_file_info", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
