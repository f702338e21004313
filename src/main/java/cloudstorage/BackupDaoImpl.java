/*
 * Writes go through Room's insert and delete adapters or shared statements, each in its own
 * transaction. Reads acquire a pooled RoomSQLiteQuery, bind it, read the rows by column name and
 * release it. readRecords builds queue rows both for the list reads and for observeAll's LiveData,
 * while file reads reuse FileDaoImpl's row converter. A queued operation stays in tbl_sync_cloud
 * from insert until updateRecordType or removeRecord deletes it, and getFirstRecord returns the
 * lowest id of a type first.
 */
package cloudstorage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.file.db.FileDaoImpl;
import app.file.db.FileInfo;
import app.file.db.SyncRecord;

/**
 * Runs BackupDao's statements on tbl_sync_cloud (and the file rows the sync reads) through __db.
 */
public final class BackupDaoImpl implements BackupDao {

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncRecord> __insertionAdapterOfSyncRecord;

  private final EntityDeletionOrUpdateAdapter<SyncRecord> __deletionAdapterOfSyncRecord;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecordType;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFilePath;

  public BackupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id. For example, a new
    // record with id 0 gets the next free id, while a record read back with id 7 replaces row 7.
    this.__insertionAdapterOfSyncRecord = new EntityInsertionAdapter<SyncRecord>(__db) {
      @Override
      public String createQuery() {
        // (fileId, syncType) is unique: queueing the same operation again replaces the old row.
        return "INSERT OR REPLACE INTO `tbl_sync_cloud` (`id`,`fileId`,`driveId`,`syncType`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getFileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFileId());
        }
        if (value.getDriveId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriveId());
        }
        stmt.bindLong(4, value.getSyncType());
      }
    };
    // Matches on the primary key only, so the record must carry an id read back from the table.
    this.__deletionAdapterOfSyncRecord = new EntityDeletionOrUpdateAdapter<SyncRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_sync_cloud` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Compiled once and reused; each call acquires the statement and hands it back with release.
    this.__preparedStmtOfUpdateRecordType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The operation is done: its queue row goes, so getFirstRecord moves on to the next one.
        return "DELETE FROM tbl_sync_cloud WHERE fileId = ? AND syncType = ?";
      }
    };
    this.__preparedStmtOfUpdateFilePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE tbl_file_info SET filePath = ? WHERE id = ?";
      }
    };
  }

  /**
   * This DAO declares no extra type converters, so the list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Columns are found by name, so any SELECT * on the table works whatever the column order. The
   * id is set after construction because the constructor takes only fileId, driveId and syncType.
   * The caller keeps ownership of the cursor and closes it.
   */
  private static List<SyncRecord> readRecords(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
    final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
    final int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "syncType");
    final List<SyncRecord> _result = new ArrayList<SyncRecord>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // A NULL fileId or driveId stays null rather than being read as 0.
      final Long _tmpFileId = _cursor.isNull(_cursorIndexOfFileId) ? null : _cursor.getLong(_cursorIndexOfFileId);
      final String _tmpDriveId = _cursor.isNull(_cursorIndexOfDriveId) ? null : _cursor.getString(_cursorIndexOfDriveId);
      final SyncRecord _item = new SyncRecord(_tmpFileId, _tmpDriveId, _cursor.getInt(_cursorIndexOfSyncType));
      _item.setId(_cursor.getLong(_cursorIndexOfId));
      _result.add(_item);
    }
    return _result;
  }

  /**
   * Takes ownership of the statement. The cursor is closed and the statement goes back to Room's
   * pool in finally, even when reading throws, so a caller must not touch the statement after
   * passing it in.
   */
  private List<SyncRecord> queryRecords(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readRecords(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same ownership rule as queryRecords; each row becomes a FileInfo through FileDaoImpl's cursor
   * converter.
   */
  private List<FileInfo> queryFiles(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(FileDaoImpl.__entityCursorConverter_FileInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final SyncRecord record) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing; setTransactionSuccessful must come before
    // endTransaction, or the row is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecords(final List<SyncRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records go in one transaction, so a failure on any record rolls back the whole list.
      __insertionAdapterOfSyncRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SyncRecord getFirstRecord(final int syncType) {
    // LIMIT 1 with ascending id gives the oldest-numbered operation of this type; an empty queue
    // reads as an empty list and returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_sync_cloud WHERE syncType = ? ORDER BY id ASC LIMIT 1", 1);
    _statement.bindLong(1, syncType);
    final List<SyncRecord> _records = queryRecords(_statement);
    return _records.isEmpty() ? null : _records.get(0);
  }

  @Override
  public List<SyncRecord> getRecords(final int syncType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_sync_cloud WHERE syncType = ? ORDER BY id ASC", 1);
    _statement.bindLong(1, syncType);
    return queryRecords(_statement);
  }

  @Override
  public void removeRecord(final SyncRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSyncRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecordType(final long fileId, final int syncType) {
    __db.assertNotSuspendingTransaction();
    // Bound before the try and released in the outer finally, so the shared statement returns to
    // the pool even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecordType.acquire();
    _stmt.bindLong(1, fileId);
    _stmt.bindLong(2, syncType);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRecordType.release(_stmt);
    }
  }

  @Override
  public boolean existsByDriveId(final String driveId) {
    // EXISTS always yields one row holding 1 or 0, so the result is true only when some queue row
    // carries this driveId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM tbl_sync_cloud WHERE driveId = ?)", 1);
    _statement.bindString(1, driveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FileInfo nextFile() {
    // getLimited with a limit of 1 gives the lowest-id file still waiting for a drive copy.
    final List<FileInfo> _files = getLimited(1);
    return _files.isEmpty() ? null : _files.get(0);
  }

  @Override
  public void updateFilePath(final long fileId, final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFilePath.acquire();
    _stmt.bindString(1, path);
    _stmt.bindLong(2, fileId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFilePath.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SyncRecord>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_sync_cloud ORDER BY id ASC", 0);
    // The LiveData reruns call whenever tbl_sync_cloud changes. Because the statement is reused on
    // every rerun, it is released only in finalize, once the callable itself is collected.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tbl_sync_cloud"}, false, new Callable<List<SyncRecord>>() {
      @Override
      public List<SyncRecord> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRecords(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SyncRecord> getAll() {
    return queryRecords(RoomSQLiteQuery.acquire("SELECT * FROM tbl_sync_cloud ORDER BY id ASC", 0));
  }

  @Override
  public List<FileInfo> getLimited(final int limit) {
    // A file qualifies while isSyncEnabled is 1 and driveId is NULL, so setting driveId drops it
    // from later calls. In SQLite a negative limit means no limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info WHERE isSyncEnabled = 1 AND driveId IS NULL ORDER BY id ASC LIMIT ?", 1);
    _statement.bindLong(1, limit);
    return queryFiles(_statement);
  }
}
