/*
 * Turns query results into FileInfo rows or FolderDetail rows. queryFiles, queryFolders and
 * observeFolders run a SupportSQLiteQuery built and owned by the caller, so they close only their
 * cursor. getHomeFolders uses its own pooled statement and releases it as well. Folder rows of
 * every method go through readFolderDetails, which reads columns by name.
 */
package filedb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.file.db.FileDaoImpl;
import app.file.db.FileInfo;
import app.file.db.FolderDetail;

/**
 * Runs MetadataDao's queries through __db and reads their rows as files or folder details.
 */
public final class MetadataDaoImpl implements MetadataDao {

  private final RoomDatabase __db;

  public MetadataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * This DAO declares no extra type converters, so the list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads the columns the folder queries name (id, name, isPinned, count, folderType, thumbId,
  // thumbMediaType); thumbId and thumbMediaType are null for a folder without files or cover.
  private static List<FolderDetail> readFolderDetails(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
    final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
    final int _cursorIndexOfThumbId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbId");
    final int _cursorIndexOfThumbMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbMediaType");
    final List<FolderDetail> _result = new ArrayList<FolderDetail>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Long _tmpThumbId = _cursor.isNull(_cursorIndexOfThumbId) ? null : _cursor.getLong(_cursorIndexOfThumbId);
      final Integer _tmpThumbMediaType = _cursor.isNull(_cursorIndexOfThumbMediaType) ? null : _cursor.getInt(_cursorIndexOfThumbMediaType);
      _result.add(new FolderDetail(
          _cursor.getLong(_cursorIndexOfId),
          _cursor.getString(_cursorIndexOfName),
          _cursor.getInt(_cursorIndexOfIsPinned) != 0,
          _cursor.getInt(_cursorIndexOfCount),
          _cursor.getInt(_cursorIndexOfFolderType),
          _tmpThumbId,
          _tmpThumbMediaType));
    }
    return _result;
  }

  @Override
  public List<FileInfo> queryFiles(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller owns the query and may run it again, so it is not released here.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(FileDaoImpl.__entityCursorConverter_FileInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<FolderDetail> queryFolders(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      return readFolderDetails(_cursor);
    } finally {
      _cursor.close();
    }
  }

  @Override
  public LiveData<List<FolderDetail>> observeFolders(final SupportSQLiteQuery query) {
    // A write to any of the three tables reruns the caller's query. The same query object is run
    // again each time, and it is never released here.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tbl_folder_info", "tbl_file_info", "tbl_folder_cover"}, false, new Callable<List<FolderDetail>>() {
      @Override
      public List<FolderDetail> call() {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          return readFolderDetails(_cursor);
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<FolderDetail> getHomeFolders() {
    // Same shape as QueryFactory.buildFolderQuery: with a lone MAX, file.id and file.fileType come
    // from the newest file, which is the thumbnail unless the folder has a cover.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(file.id), folder.id, folder.isPinned, folder.folderType, "
        + "folder.origFolderName AS name, COUNT(file.id) AS count, "
        + "CASE WHEN cover.coverFileId IS NULL THEN file.id ELSE cover.coverFileId END AS thumbId, "
        + "CASE WHEN cover.coverMediaType IS NULL THEN file.fileType ELSE cover.coverMediaType END AS thumbMediaType "
        + "FROM tbl_folder_info folder "
        + "LEFT JOIN tbl_file_info file ON folder.id=file.folderId AND file.isFromRecycle=0 "
        + "LEFT JOIN tbl_folder_cover cover ON folder.id=cover.folderId "
        + "WHERE folder.isRecycled=0 GROUP BY folder.id ORDER BY folder.isPinned DESC, folder.folderType ASC, folder.id ASC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readFolderDetails(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
