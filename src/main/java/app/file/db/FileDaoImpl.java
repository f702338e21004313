/*
 * Stores and reads the vault's file, folder and folder-cover rows for FileDao through one Room
 * database. The constructor prepares the insert and delete adapters and the fixed UPDATE and
 * DELETE statements once; writes then bind their values, mostly through executeShared, and run
 * inside a transaction. Blocking reads go through the query helpers, which turn rows into objects
 * with the two static cursor converters and hand each pooled query back to Room when done.
 * Observable reads wrap a callable in LiveData or a Flow tied to tbl_file_info, so they run again
 * whenever that table changes. Methods that take a list build their SQL on each call, with one
 * placeholder per element.
 */
package app.file.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDao;

/**
 * Runs FileDao's statements on tbl_file_info, tbl_folder_info and tbl_folder_cover through __db.
 * Values are always bound as parameters; only the number of placeholders of an IN list is built
 * into the SQL.
 */
public final class FileDaoImpl extends FileDao {

  /**
   * The single database behind every statement, transaction and invalidation tracker here; the
   * adapters and shared statements are built on it as well.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertFolder and insertFolders.
   */
  private final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;

  private final EntityInsertionAdapter<FileInfo> __insertionAdapterOfFileInfo;

  private final EntityInsertionAdapter<FolderCover> __insertionAdapterOfFolderCover;

  /**
   * Matches rows on id alone, so every other field of the FileInfo passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FileInfo> __deletionAdapterOfFileInfo;

  /**
   * Each SharedSQLiteStatement field holds one fixed statement that Room compiles on first acquire
   * and reuses afterwards; executeShared is the only code here that binds and runs them.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTrashDate;

  /**
   * Run by updateFileTrashed with its arguments in the order (flag, id).
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFileTrashed;

  private final SharedSQLiteStatement __preparedStmtOfRenameFile;

  /**
   * Run by deleteFolder; it touches only tbl_folder_info.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFolder;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFileName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFileNames;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFolderName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFileById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastModified;

  private final SharedSQLiteStatement __preparedStmtOfSetFolderHidden;

  /**
   * This and the next field are run together, one after the other, by trashFolder.
   */
  private final SharedSQLiteStatement __preparedStmtOfTrashFolder;

  private final SharedSQLiteStatement __preparedStmtOfTrashFolderFiles;

  private final SharedSQLiteStatement __preparedStmtOfClearCover;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFileSize;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFolderPinned;

  /**
   * Only the SQL text and the column binding order are fixed here; nothing reaches the database
   * until an adapter or statement is first used.
   */
  public FileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes a uniqueness conflict throw, so insertFolder's transaction ends without being
    // marked successful and nothing is written.
    this.__insertionAdapterOfFolder = new EntityInsertionAdapter<Folder>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets a new folder (id 0) take the next AUTOINCREMENT id.
        return "INSERT OR ABORT INTO `tbl_folder_info` (`origFolderName`,`folderType`,`id`,`encryptFolderName`,`createDate`,`isRecycled`,`isPinned`) VALUES (?,?,nullif(?, 0),?,?,?,?)";
      }

      // Placeholders follow the column order of createQuery; the two names are bound without a
      // null check, while booleans are stored as 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, Folder value) {
        stmt.bindString(1, value.getOrigFolderName());
        stmt.bindLong(2, value.getFolderType());
        // A non-zero id is written unchanged, so inserting a Folder whose id already has a row
        // fails under OR ABORT instead of creating a copy.
        stmt.bindLong(3, value.getId());
        stmt.bindString(4, value.getEncryptFolderName());
        stmt.bindLong(5, value.getCreateDate());
        stmt.bindLong(6, value.isRecycled() ? 1 : 0);
        stmt.bindLong(7, value.isPinned() ? 1 : 0);
      }
    };
    // Writes the thirteen columns of a file row; the folder it points to is not checked by this
    // statement.
    this.__insertionAdapterOfFileInfo = new EntityInsertionAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_file_info` (`folderId`,`originalName`,`encryptName`,`filePath`,`fileType`,`id`,`createDate`,`originalPath`,`isFromRecycle`,`recycleTime`,`driveId`,`fileSize`,`isSyncEnabled`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfo value) {
        stmt.bindLong(1, value.getFolderId());
        stmt.bindString(2, value.getOriginalName());
        stmt.bindString(3, value.getEncryptName());
        stmt.bindString(4, value.getFilePath());
        stmt.bindLong(5, value.getFileType());
        // Same id rule as for folders: 0 lets SQLite choose the next id, any other value is kept
        // as given.
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getCreateDate());
        // originalPath and driveId are the only nullable text columns in this adapter, so they
        // alone get an explicit SQL NULL.
        if (value.getOriginalPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOriginalPath());
        }
        // Stored as 1 or 0 and read back by the converter as != 0.
        stmt.bindLong(9, value.getFromRecycle() ? 1 : 0);
        stmt.bindLong(10, value.getRecycleTime());
        if (value.getDriveId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDriveId());
        }
        stmt.bindLong(12, value.getFileSize());
        stmt.bindLong(13, value.isSyncEnabled() ? 1 : 0);
      }
    };
    // Used by insertRecord; with REPLACE, a row that conflicts on a unique key is deleted before
    // the new row is written.
    this.__insertionAdapterOfFolderCover = new EntityInsertionAdapter<FolderCover>(__db) {
      @Override
      public String createQuery() {
        // A folder has one cover row (unique folderId), so a new cover replaces the old one.
        return "INSERT OR REPLACE INTO `tbl_folder_cover` (`folderId`,`coverFileId`,`coverMediaType`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      // A cover with id 0 gets a fresh id from SQLite, so a replaced cover does not keep the id of
      // the row it displaced.
      @Override
      public void bind(SupportSQLiteStatement stmt, FolderCover value) {
        stmt.bindLong(1, value.getFolderId());
        stmt.bindLong(2, value.getCoverFileId());
        stmt.bindLong(3, value.getCoverMediaType());
        stmt.bindLong(4, value.getId());
      }
    };
    // Used by removeFile for one object and by deleteFiles for a list; a FileInfo whose id has no
    // row deletes nothing and raises no error.
    this.__deletionAdapterOfFileInfo = new EntityDeletionOrUpdateAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_file_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Bound as (time, folder id) by updateTrashDate; e.g. updateTrashDate(3, 500) sets recycleTime
    // 500 on each file of folder 3 whose isFromRecycle is 0.
    this.__preparedStmtOfUpdateTrashDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stamps the expiry on every file of the folder that is not in the recycle bin yet.
        return "UPDATE tbl_file_info SET recycleTime = ? WHERE folderId = ? AND isFromRecycle = 0";
      }
    };
    this.__preparedStmtOfUpdateFileTrashed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag markFileDeleted passes turns the file's cloud sync on or off.
        return "UPDATE tbl_file_info SET isSyncEnabled = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfRenameFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The sync names a row by the id of its drive copy.
        return "UPDATE tbl_file_info SET driveId = ? WHERE id = ?";
      }
    };
    // Leaves the folder's file rows and its cover row as they are.
    this.__preparedStmtOfDeleteFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tbl_folder_info WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateFileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE tbl_file_info SET originalName = ? WHERE id = ?";
      }
    };
    // Changes both columns in one statement, so a reader never sees the new name paired with the
    // old path.
    this.__preparedStmtOfUpdateFileNames = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE tbl_file_info SET originalName = ?, originalPath = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateFolderName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE tbl_folder_info SET origFolderName = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteFileById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tbl_file_info WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateLastModified = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE tbl_file_info SET createDate = ? WHERE id = ?";
      }
    };
    // Bound as (flag, id) by setFolderHidden, storing the flag as 1 or 0.
    this.__preparedStmtOfSetFolderHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE tbl_folder_info SET isRecycled = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfTrashFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE tbl_folder_info SET isRecycled = 1 WHERE id = ?";
      }
    };
    // Marks every file of the folder, including files already in the bin.
    this.__preparedStmtOfTrashFolderFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE tbl_file_info SET isFromRecycle = 1 WHERE folderId = ?";
      }
    };
    // Removes each cover row that points at the file, whichever folder that row belongs to.
    this.__preparedStmtOfClearCover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tbl_folder_cover WHERE coverFileId = ?";
      }
    };
    this.__preparedStmtOfUpdateFileSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE tbl_file_info SET fileSize = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateFolderPinned = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE tbl_folder_info SET isPinned = ? WHERE id = ?";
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
   * Reads one tbl_file_info row. A column the query did not select keeps its default (0, false,
   * an empty text or null), so partial selections such as QueryFactory.buildFileTypeQuery can be
   * read too.
   */
  public static FileInfo __entityCursorConverter_FileInfo(Cursor cursor) {
    // getColumnIndex gives -1 for a column the cursor does not have, which each read below checks
    // before touching the cursor.
    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndex(cursor, "folderId");
    final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndex(cursor, "originalName");
    final int _cursorIndexOfEncryptName = CursorUtil.getColumnIndex(cursor, "encryptName");
    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(cursor, "filePath");
    final int _cursorIndexOfFileType = CursorUtil.getColumnIndex(cursor, "fileType");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(cursor, "createDate");
    final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndex(cursor, "originalPath");
    final int _cursorIndexOfIsFromRecycle = CursorUtil.getColumnIndex(cursor, "isFromRecycle");
    final int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndex(cursor, "recycleTime");
    final int _cursorIndexOfDriveId = CursorUtil.getColumnIndex(cursor, "driveId");
    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndex(cursor, "fileSize");
    final int _cursorIndexOfIsSyncEnabled = CursorUtil.getColumnIndex(cursor, "isSyncEnabled");
    final long _tmpFolderId = _cursorIndexOfFolderId == -1 ? 0 : cursor.getLong(_cursorIndexOfFolderId);
    final String _tmpOriginalName = _cursorIndexOfOriginalName == -1 ? "" : cursor.getString(_cursorIndexOfOriginalName);
    final String _tmpEncryptName = _cursorIndexOfEncryptName == -1 ? "" : cursor.getString(_cursorIndexOfEncryptName);
    final String _tmpFilePath = _cursorIndexOfFilePath == -1 ? "" : cursor.getString(_cursorIndexOfFilePath);
    final int _tmpFileType = _cursorIndexOfFileType == -1 ? 0 : cursor.getInt(_cursorIndexOfFileType);
    // Null both when the column is missing and when the row holds NULL.
    final String _tmpOriginalPath = (_cursorIndexOfOriginalPath == -1 || cursor.isNull(_cursorIndexOfOriginalPath)) ? null : cursor.getString(_cursorIndexOfOriginalPath);
    final long _tmpFileSize = _cursorIndexOfFileSize == -1 ? 0 : cursor.getLong(_cursorIndexOfFileSize);
    // Only these seven values go through the constructor; the six below are set afterwards and
    // only when their column was selected, so an absent column leaves FileInfo's constructor value
    // in place.
    final FileInfo _item = new FileInfo(_tmpFolderId, _tmpOriginalName, _tmpEncryptName, _tmpFilePath, _tmpFileType, _tmpOriginalPath, _tmpFileSize);
    if (_cursorIndexOfId != -1) {
      _item.setId(cursor.getLong(_cursorIndexOfId));
    }
    if (_cursorIndexOfCreateDate != -1) {
      _item.setCreateDate(cursor.getLong(_cursorIndexOfCreateDate));
    }
    if (_cursorIndexOfIsFromRecycle != -1) {
      _item.setFromRecycle(cursor.getInt(_cursorIndexOfIsFromRecycle) != 0);
    }
    if (_cursorIndexOfRecycleTime != -1) {
      _item.setRecycleTime(cursor.getLong(_cursorIndexOfRecycleTime));
    }
    if (_cursorIndexOfDriveId != -1) {
      _item.setDriveId(cursor.isNull(_cursorIndexOfDriveId) ? null : cursor.getString(_cursorIndexOfDriveId));
    }
    if (_cursorIndexOfIsSyncEnabled != -1) {
      _item.setSyncEnabled(cursor.getInt(_cursorIndexOfIsSyncEnabled) != 0);
    }
    return _item;
  }

  /**
   * Reads one tbl_folder_info row.
   */
  public static Folder __entityCursorConverter_Folder(Cursor cursor) {
    // Unlike the file converter, every column is required here and a missing one throws, so this
    // is suitable only for queries that select every column, such as SELECT *.
    final int _cursorIndexOfOrigFolderName = CursorUtil.getColumnIndexOrThrow(cursor, "origFolderName");
    final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(cursor, "folderType");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfEncryptFolderName = CursorUtil.getColumnIndexOrThrow(cursor, "encryptFolderName");
    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
    final int _cursorIndexOfIsRecycled = CursorUtil.getColumnIndexOrThrow(cursor, "isRecycled");
    final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
    // Name and type go through the constructor; the other five columns are applied with setters.
    final Folder _item = new Folder(cursor.getString(_cursorIndexOfOrigFolderName), cursor.getInt(_cursorIndexOfFolderType));
    _item.setId(cursor.getLong(_cursorIndexOfId));
    _item.setEncryptFolderName(cursor.getString(_cursorIndexOfEncryptFolderName));
    _item.setCreateDate(cursor.getLong(_cursorIndexOfCreateDate));
    _item.setRecycled(cursor.getInt(_cursorIndexOfIsRecycled) != 0);
    _item.setPinned(cursor.getInt(_cursorIndexOfIsPinned) != 0);
    return _item;
  }

  /**
   * Reads from the cursor's current position to its end and does not close it; each caller closes
   * the cursor in its own finally block.
   */
  private List<FileInfo> readFiles(Cursor _cursor) {
    final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(__entityCursorConverter_FileInfo(_cursor));
    }
    return _result;
  }

  /**
   * Same contract as readFiles, but uses the stricter folder converter.
   */
  private List<Folder> readFolders(Cursor _cursor) {
    final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(__entityCursorConverter_Folder(_cursor));
    }
    return _result;
  }

  // Runs a query with its bound values and returns the rows as files; the statement is released.
  private List<FileInfo> queryFileList(final RoomSQLiteQuery _statement) {
    // Room throws here when the calling thread is inside a suspending transaction, where a
    // blocking query must not run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readFiles(_cursor);
    } finally {
      _cursor.close();
      // The statement goes back to Room's query pool, so neither the caller nor this method may
      // use it after this point.
      _statement.release();
    }
  }

  /**
   * Reads only the first row and returns null when the query matches nothing.
   */
  private FileInfo queryFile(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_FileInfo(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the first row and returns null when the query matches nothing.
   */
  private Folder queryFolder(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_Folder(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the first column of the first row as a boolean (an EXISTS or a comparison); no row is
  // false.
  private boolean queryBoolean(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suited to COUNT(*), which always returns one row; the 0 for an empty cursor is a fallback.
   */
  private int queryInt(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Nullable first column of the first row; no row is null.
  private Long queryNullableLong(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return (_cursor.moveToFirst() && !_cursor.isNull(0)) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a shared UPDATE or DELETE statement, whose values the binder sets, in a transaction.
  private void executeShared(final SharedSQLiteStatement shared, final Object... args) {
    // Arguments fill placeholders 1, 2, … in order: null binds NULL, a String binds text, a
    // Boolean binds 1 or 0, and anything else must be a Number, or the cast throws. E.g. (name
    // "a.jpg", id 5L) binds ?1 = "a.jpg" and ?2 = 5.
    __db.assertNotSuspendingTransaction();
    // Room hands out the shared compiled statement here, and the release in the outer finally lets
    // the next caller reuse it.
    final SupportSQLiteStatement _stmt = shared.acquire();
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      if (arg == null) {
        _stmt.bindNull(i + 1);
      } else if (arg instanceof String) {
        _stmt.bindString(i + 1, (String) arg);
      } else if (arg instanceof Boolean) {
        _stmt.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
      } else {
        _stmt.bindLong(i + 1, ((Number) arg).longValue());
      }
    }
    try {
      // If executeUpdateDelete throws, the transaction is ended without being marked successful,
      // so the change is rolled back. The count of rows it affected is discarded.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      shared.release(_stmt);
    }
  }

  /**
   * The LiveData runs the callable again off the main thread whenever tbl_file_info changes while
   * it has active observers. Queries passed in by a caller are never released here; only queries
   * built inside this class set releaseOnFinalize.
   */
  private LiveData<List<FileInfo>> observeFileQuery(final SupportSQLiteQuery query, final boolean releaseOnFinalize) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"tbl_file_info"}, false, new Callable<List<FileInfo>>() {
      @Override
      public List<FileInfo> call() {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          return readFiles(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The cast holds because the only callers that pass true build their query with
        // RoomSQLiteQuery.acquire.
        if (releaseOnFinalize) {
          ((RoomSQLiteQuery) query).release();
        }
      }
    });
  }

  @Override
  public long insertFolder(final Folder folder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFolder.insertAndReturnId(folder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFile(final FileInfo file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileInfo.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFolders(final List<Folder> it) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolder.insert(it);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertFiles(final List<? extends FileInfo> folder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFileInfo.insertAndReturnIdsArray(folder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFiles(final List<? extends FileInfo> ids) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileInfo.handleMultiple(ids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeFile(final FileInfo file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileInfo.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecord(final FolderCover record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderCover.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean existsByName(final String name) {
    // Rows are named by the id of their drive copy.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM tbl_file_info WHERE driveId = ?)", 1);
    _statement.bindString(1, name);
    return queryBoolean(_statement);
  }

  @Override
  public boolean existsInFolder(final long folderId, final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM tbl_file_info WHERE folderId = ? AND originalName = ?)", 2);
    _statement.bindLong(1, folderId);
    _statement.bindString(2, name);
    return queryBoolean(_statement);
  }

  @Override
  public boolean existsByPath(final String path) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM tbl_file_info WHERE filePath = ?)", 1);
    _statement.bindString(1, path);
    return queryBoolean(_statement);
  }

  @Override
  public boolean existsFolder(final String name, final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM tbl_folder_info WHERE origFolderName = ? AND folderType = ?)", 2);
    _statement.bindString(1, name);
    _statement.bindLong(2, type);
    return queryBoolean(_statement);
  }

  @Override
  public boolean hasFiles(final long folderId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM tbl_file_info WHERE folderId = ?)", 1);
    _statement.bindLong(1, folderId);
    return queryBoolean(_statement);
  }

  @Override
  public void updateTrashDate(final long id, final long time) {
    executeShared(__preparedStmtOfUpdateTrashDate, time, id);
  }

  @Override
  public void updateFileTrashed(final long id, final boolean isTrashed) {
    executeShared(__preparedStmtOfUpdateFileTrashed, isTrashed, id);
  }

  @Override
  public void renameFile(final long id, final String name) {
    executeShared(__preparedStmtOfRenameFile, name, id);
  }

  @Override
  public void deleteFolder(final long id) {
    executeShared(__preparedStmtOfDeleteFolder, id);
  }

  @Override
  public FileInfo findFileByName(final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info WHERE encryptName = ? LIMIT 1", 1);
    _statement.bindString(1, name);
    return queryFile(_statement);
  }

  @Override
  public void updateFileName(final long id, final String name) {
    executeShared(__preparedStmtOfUpdateFileName, name, id);
  }

  @Override
  public void updateFileNames(final long id, final String name, final String originalPath) {
    executeShared(__preparedStmtOfUpdateFileNames, name, originalPath, id);
  }

  @Override
  public void updateFolderName(final long id, final String name) {
    executeShared(__preparedStmtOfUpdateFolderName, name, id);
  }

  @Override
  public Folder findFolder(final String name, final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_folder_info WHERE encryptFolderName = ? AND folderType = ? LIMIT 1", 2);
    _statement.bindString(1, name);
    _statement.bindLong(2, type);
    return queryFolder(_statement);
  }

  @Override
  public FileInfo getFileById(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return queryFile(_statement);
  }

  @Override
  public Folder getFolderById(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_folder_info WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return queryFolder(_statement);
  }

  @Override
  public Folder findFolderByName(final String name, final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_folder_info WHERE origFolderName = ? AND folderType = ? LIMIT 1", 2);
    _statement.bindString(1, name);
    _statement.bindLong(2, type);
    return queryFolder(_statement);
  }

  @Override
  public Flow<List<FileInfo>> findFlowByName(final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info WHERE originalName = ?", 1);
    _statement.bindString(1, name);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tbl_file_info"}, new Callable<List<FileInfo>>() {
      @Override
      public List<FileInfo> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readFiles(_cursor);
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
  public List<FileInfo> getFilesInFolder(final long folderId, final boolean hidden) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info WHERE folderId = ? AND isFromRecycle = ?", 2);
    _statement.bindLong(1, folderId);
    _statement.bindLong(2, hidden ? 1 : 0);
    return queryFileList(_statement);
  }

  @Override
  public LiveData<List<FileInfo>> observeSearchResults(final SupportSQLiteQuery query) {
    return observeFileQuery(query, false);
  }

  @Override
  public LiveData<List<FileInfo>> observeTrash(final SupportSQLiteQuery query) {
    return observeFileQuery(query, false);
  }

  @Override
  public LiveData<Integer> observeFileCount(final SupportSQLiteQuery query) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"tbl_file_info"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Long getFolderParentId(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT folderId FROM tbl_file_info WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return queryNullableLong(_statement);
  }

  /**
   * Returns null both when the id has no row and when the row's driveId is NULL.
   */
  @Override
  public String getFileName(final long id) {
    // The drive id names a row for the sync (see renameFile).
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT driveId FROM tbl_file_info WHERE id = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return (_cursor.moveToFirst() && !_cursor.isNull(0)) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FileInfo>> observeFilesByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tbl_file_info WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return observeFileQuery(_statement, true);
  }

  @Override
  public List<Folder> getAllFolders() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_folder_info", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readFolders(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object queryFiles(final SupportSQLiteQuery query, final Continuation<? super List<? extends FileInfo>> $completion) {
    final android.os.CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends FileInfo>>() {
      @Override
      public List<? extends FileInfo> call() {
        final Cursor _cursor = DBUtil.query(__db, query, false, _cancellationSignal);
        try {
          return readFiles(_cursor);
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<FileInfo>> observeFiles(final SupportSQLiteQuery query) {
    return observeFileQuery(query, false);
  }

  @Override
  public List<FileInfo> getAllFiles() {
    return queryFileList(RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info", 0));
  }

  @Override
  public List<app.files.FileInfo> getTransferRecords() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT f.id, f.filePath, d.encryptFolderName, d.origFolderName, d.folderType, f.encryptName, f.originalName, f.fileSize, f.fileType FROM tbl_file_info f INNER JOIN tbl_folder_info d ON f.folderId = d.id", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<app.files.FileInfo> _result = new ArrayList<app.files.FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are read by position, so the SELECT list and these constructor arguments must
        // stay in the same order; position 2, for example, is d.encryptFolderName.
        _result.add(new app.files.FileInfo(_cursor.getLong(0), _cursor.getString(1), _cursor.getString(2),
            _cursor.getString(3), _cursor.getInt(4), _cursor.getString(5), _cursor.getString(6),
            _cursor.getLong(7), _cursor.getInt(8)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countFiles(final long folderId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_file_info WHERE folderId = ?", 1);
    _statement.bindLong(1, folderId);
    return queryInt(_statement);
  }

  @Override
  public List<FileInfo> getFilesByEncryptedName(final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info WHERE encryptName = ?", 1);
    _statement.bindString(1, name);
    return queryFileList(_statement);
  }

  @Override
  public List<Folder> getSubFolders(final long folderId) {
    // Folders are not nested: the folder of that id is its only entry.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_folder_info WHERE id = ?", 1);
    _statement.bindLong(1, folderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readFolders(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteFolders(final HashSet<Long> ids) {
    // Takes the folders out of the recycle bin (see getOrCreateFolder and trashFiles).
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE tbl_folder_info SET isRecycled = 0 WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Folder getFolderByType(final int type) {
    // The seeded default folder of a type is its oldest one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_folder_info WHERE folderType = ? ORDER BY id ASC LIMIT 1", 1);
    _statement.bindLong(1, type);
    return queryFolder(_statement);
  }

  @Override
  public int countFolders(final boolean hidden, final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_folder_info WHERE isRecycled = ? AND folderType = ?", 2);
    _statement.bindLong(1, hidden ? 1 : 0);
    _statement.bindLong(2, type);
    return queryInt(_statement);
  }

  @Override
  public void deleteFileById(final long id) {
    executeShared(__preparedStmtOfDeleteFileById, id);
  }

  @Override
  public void trashFileBatch(final List<Long> ids, final boolean isTrashed, final long time) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE tbl_file_info SET isFromRecycle = ?, recycleTime = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindLong(1, isTrashed ? 1 : 0);
    _stmt.bindLong(2, time);
    int _argIndex = 3;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFileBatch(final List<? extends FileInfo> ids, final long time) {
    final List<Long> _fileIds = new ArrayList<Long>(ids.size());
    for (FileInfo _item : ids) {
      _fileIds.add(_item.getId());
    }
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE tbl_file_info SET createDate = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, _fileIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindLong(1, time);
    int _argIndex = 2;
    for (Long _item : _fileIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLastModified(final long fileId, final long time) {
    executeShared(__preparedStmtOfUpdateLastModified, time, fileId);
  }

  @Override
  public void setFolderHidden(final long id, final boolean hidden) {
    executeShared(__preparedStmtOfSetFolderHidden, hidden, id);
  }

  @Override
  public boolean isSyncEnabled() {
    return queryBoolean(RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM tbl_file_info WHERE isSyncEnabled = 1)", 0));
  }

  @Override
  public boolean isEncryptionEnabled() {
    // Every stored file is encrypted, so this is true once the vault holds a file.
    return queryBoolean(RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM tbl_file_info)", 0));
  }

  @Override
  public void trashFolder(final long id) {
    // The folder and its files go to the recycle bin together, as the folder query joins them on
    // isRecycled = isFromRecycle.
    __db.beginTransaction();
    try {
      executeShared(__preparedStmtOfTrashFolder, id);
      executeShared(__preparedStmtOfTrashFolderFiles, id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<?> observeById(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"tbl_file_info"}, false, new Callable<FileInfo>() {
      @Override
      public FileInfo call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_FileInfo(_cursor) : null;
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
  public Long findCoverId(final long folderId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT coverFileId FROM tbl_folder_cover WHERE folderId = ?", 1);
    _statement.bindLong(1, folderId);
    return queryNullableLong(_statement);
  }

  @Override
  public void clearCover(final long coverFileId) {
    executeShared(__preparedStmtOfClearCover, coverFileId);
  }

  @Override
  public LiveData<Map<Integer, Integer>> countFoldersByType(final List<Integer> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT fileType, COUNT(*) FROM tbl_file_info WHERE isFromRecycle = 0 AND fileType IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY fileType");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"tbl_file_info"}, false, new Callable<Map<Integer, Integer>>() {
      @Override
      public Map<Integer, Integer> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A LinkedHashMap keeps the order in which the grouped rows come back.
          final Map<Integer, Integer> _result = new LinkedHashMap<Integer, Integer>();
          while (_cursor.moveToNext()) {
            _result.put(_cursor.getInt(0), _cursor.getInt(1));
          }
          return _result;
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
  public LiveData<List<FileInfo>> getRecycleBinFiles(final long time) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info WHERE isFromRecycle = 1 AND recycleTime > ? ORDER BY recycleTime DESC, id ASC", 1);
    _statement.bindLong(1, time);
    return observeFileQuery(_statement, true);
  }

  @Override
  public boolean isSynced(final long fileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT NOT EXISTS(SELECT 1 FROM tbl_sync_cloud WHERE fileId = ?)", 1);
    _statement.bindLong(1, fileId);
    return queryBoolean(_statement);
  }

  @Override
  public void moveFilesToFolder(final List<Long> ids, final long folderId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE tbl_file_info SET folderId = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindLong(1, folderId);
    int _argIndex = 2;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFileSize(final long id, final long size) {
    executeShared(__preparedStmtOfUpdateFileSize, size, id);
  }

  @Override
  public void updateFolderPinned(final long id, final boolean pinned) {
    executeShared(__preparedStmtOfUpdateFolderPinned, pinned, id);
  }

  @Override
  public List<FileInfo> getExpiredFiles(final long time) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info WHERE isFromRecycle = 1 AND recycleTime <= ?", 1);
    _statement.bindLong(1, time);
    return queryFileList(_statement);
  }

  @Override
  public List<FileInfo> getFilesByPath(final String path) {
    // The files stored under the given directory: filePath starts with path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info WHERE substr(filePath, 1, length(?)) = ?", 2);
    _statement.bindString(1, path);
    _statement.bindString(2, path);
    return queryFileList(_statement);
  }

  @Override
  public Flow<List<List<FileInfo>>> observeFileGroups(final String root) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_info ORDER BY id ASC", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tbl_file_info"}, new Callable<List<List<FileInfo>>>() {
      @Override
      public List<List<FileInfo>> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FileInfo> _outside = new ArrayList<FileInfo>();
          final List<FileInfo> _under = new ArrayList<FileInfo>();
          for (FileInfo _item : readFiles(_cursor)) {
            if (_item.getFilePath().startsWith(root)) {
              _under.add(_item);
            } else {
              _outside.add(_item);
            }
          }
          // Index 0 holds the files whose path starts with root and index 1 all others; each list
          // keeps id order.
          final List<List<FileInfo>> _result = new ArrayList<List<FileInfo>>(2);
          _result.add(_under);
          _result.add(_outside);
          return _result;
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
}
