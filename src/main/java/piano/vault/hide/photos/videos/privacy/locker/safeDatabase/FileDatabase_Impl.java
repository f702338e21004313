/*
 * Stores records of hidden files, folders, folder covers and cloud sync entries in one SQLite
 * database, version 1. createOpenHelper wires a delegate into the open helper: it creates the four
 * tables on first open, checks their shape on later opens, and turns on foreign keys for each
 * connection. The DAO getters each lazily build one DAO bound to this database instance.
 * clearAllTables empties the tables in one transaction, and createInvalidationTracker watches the
 * same four table names. Table, column and index definitions must agree across createAllTables,
 * dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker.
 */
package piano.vault.hide.photos.videos.privacy.locker.safeDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import filedb.AlbumDao;
import filedb.AlbumDaoImpl;
import app.file.db.FileDaoImpl;
import filedb.MetadataDao;
import filedb.MetadataDaoImpl;

import cloudstorage.BackupDao;
import cloudstorage.BackupDaoImpl;

/**
 * Concrete database whose DAO instances are cached in the volatile fields below and shared by
 * every caller of the matching getter.
 */
public final class FileDatabase_Impl extends FileDatabase {
  /**
   * Volatile so that a DAO published inside the synchronized block is seen fully built by threads
   * that read it outside the lock.
   */
  public volatile FileDao _fileDao;

  public volatile BackupDao _backupDao;

  public volatile AlbumDao _albumDao;

  public volatile MetadataDao _metadataDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 1. The two hash strings passed after it are what
    // RoomOpenHelper compares against the identity hash stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The id column is the only primary key. originalPath and driveId are the only nullable
        // columns, matching the false notNull flags checked in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_file_info` (`folderId` INTEGER NOT NULL, `originalName` TEXT NOT NULL, `encryptName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` INTEGER NOT NULL, `originalPath` TEXT, `isFromRecycle` INTEGER NOT NULL, `recycleTime` INTEGER NOT NULL, `driveId` TEXT, `fileSize` INTEGER NOT NULL, `isSyncEnabled` INTEGER NOT NULL)");
        // The unique index makes a second row with an existing encryptName violate a constraint.
        // How that conflict is handled is left to each DAO's insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_file_info_encryptName` ON `tbl_file_info` (`encryptName`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tbl_file_info_folderId` ON `tbl_file_info` (`folderId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_folder_info` (`origFolderName` TEXT NOT NULL, `folderType` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `encryptFolderName` TEXT NOT NULL, `createDate` INTEGER NOT NULL, `isRecycled` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL)");
        // With foreign keys enabled in onOpen, deleting a file row or a folder row also deletes
        // every cover row that points at it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_folder_cover` (`folderId` INTEGER NOT NULL, `coverFileId` INTEGER NOT NULL, `coverMediaType` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`coverFileId`) REFERENCES `tbl_file_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`folderId`) REFERENCES `tbl_folder_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Being unique on folderId, this index allows at most one cover row per folder.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_folder_cover_folderId` ON `tbl_folder_cover` (`folderId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tbl_folder_cover_coverFileId` ON `tbl_folder_cover` (`coverFileId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_sync_cloud` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER, `driveId` TEXT, `syncType` INTEGER NOT NULL)");
        // fileId is nullable, and SQLite treats NULLs as distinct in a unique index. Two rows with
        // fileId NULL and syncType 1 can therefore coexist, while two rows with fileId 5 and
        // syncType 1 cannot.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_sync_cloud_fileId_syncType` ON `tbl_sync_cloud` (`fileId`, `syncType`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first hash handed to RoomOpenHelper; otherwise a
        // freshly created database would fail its identity check on the next open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ceca6deae6616a9c554c0b2de3269189')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used when the open helper rebuilds the schema destructively. Afterwards the registered
        // callbacks are told through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `tbl_file_info`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_folder_info`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_folder_cover`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_sync_cloud`");
        final List<? extends RoomDatabase.Callback> _callbacks = FileDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a brand-new database, so callbacks can seed rows into
        // tables that already exist.
        final List<? extends RoomDatabase.Callback> _callbacks = FileDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised, because the tracker works on the
        // database this instance holds.
        FileDatabase_Impl.this.mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        FileDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = FileDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrations run. This schema declares no FTS tables, so
        // there is nothing of its own for this to act on.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected schema of each table with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, notNull, primary-key position (1 for id, 0
        // otherwise), default value and creation source. They must mirror the CREATE TABLE
        // statement exactly.
        final HashMap<String, TableInfo.Column> _columnsTblFileInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsTblFileInfo.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 0, null, 1));
        _columnsTblFileInfo.put("originalName", new TableInfo.Column("originalName", "TEXT", true, 0, null, 1));
        _columnsTblFileInfo.put("encryptName", new TableInfo.Column("encryptName", "TEXT", true, 0, null, 1));
        _columnsTblFileInfo.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        _columnsTblFileInfo.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, 1));
        _columnsTblFileInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblFileInfo.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
        _columnsTblFileInfo.put("originalPath", new TableInfo.Column("originalPath", "TEXT", false, 0, null, 1));
        _columnsTblFileInfo.put("isFromRecycle", new TableInfo.Column("isFromRecycle", "INTEGER", true, 0, null, 1));
        _columnsTblFileInfo.put("recycleTime", new TableInfo.Column("recycleTime", "INTEGER", true, 0, null, 1));
        _columnsTblFileInfo.put("driveId", new TableInfo.Column("driveId", "TEXT", false, 0, null, 1));
        _columnsTblFileInfo.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsTblFileInfo.put("isSyncEnabled", new TableInfo.Column("isSyncEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblFileInfo = new HashSet<TableInfo.Index>(2);
        _indicesTblFileInfo.add(new TableInfo.Index("index_tbl_file_info_encryptName", true, Arrays.asList("encryptName"), Arrays.asList("ASC")));
        _indicesTblFileInfo.add(new TableInfo.Index("index_tbl_file_info_folderId", false, Arrays.asList("folderId"), Arrays.asList("ASC")));
        final TableInfo _infoTblFileInfo = new TableInfo("tbl_file_info", _columnsTblFileInfo, _foreignKeysTblFileInfo, _indicesTblFileInfo);
        final TableInfo _existingTblFileInfo = TableInfo.read(db, "tbl_file_info");
        // Any difference fails validation. For example, if an existing file lacks isSyncEnabled,
        // the column maps differ and an invalid result carrying both descriptions is returned. The
        // open helper then reports it as a failed schema check.
        if (! _infoTblFileInfo.equals(_existingTblFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_file_info(piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileInfo).\n"
                  + " Expected:\n" + _infoTblFileInfo + "\n"
                  + " Found:\n" + _existingTblFileInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTblFolderInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsTblFolderInfo.put("origFolderName", new TableInfo.Column("origFolderName", "TEXT", true, 0, null, 1));
        _columnsTblFolderInfo.put("folderType", new TableInfo.Column("folderType", "INTEGER", true, 0, null, 1));
        _columnsTblFolderInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblFolderInfo.put("encryptFolderName", new TableInfo.Column("encryptFolderName", "TEXT", true, 0, null, 1));
        _columnsTblFolderInfo.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
        _columnsTblFolderInfo.put("isRecycled", new TableInfo.Column("isRecycled", "INTEGER", true, 0, null, 1));
        _columnsTblFolderInfo.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblFolderInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblFolderInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblFolderInfo = new TableInfo("tbl_folder_info", _columnsTblFolderInfo, _foreignKeysTblFolderInfo, _indicesTblFolderInfo);
        final TableInfo _existingTblFolderInfo = TableInfo.read(db, "tbl_folder_info");
        if (! _infoTblFolderInfo.equals(_existingTblFolderInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_folder_info(piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FolderInfo).\n"
                  + " Expected:\n" + _infoTblFolderInfo + "\n"
                  + " Found:\n" + _existingTblFolderInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTblFolderCover = new HashMap<String, TableInfo.Column>(4);
        _columnsTblFolderCover.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 0, null, 1));
        _columnsTblFolderCover.put("coverFileId", new TableInfo.Column("coverFileId", "INTEGER", true, 0, null, 1));
        _columnsTblFolderCover.put("coverMediaType", new TableInfo.Column("coverMediaType", "INTEGER", true, 0, null, 1));
        _columnsTblFolderCover.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblFolderCover = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey takes the referenced table, then onDelete, then onUpdate. So CASCADE and NO
        // ACTION here match ON DELETE CASCADE ON UPDATE NO ACTION in the CREATE statement.
        _foreignKeysTblFolderCover.add(new TableInfo.ForeignKey("tbl_file_info", "CASCADE", "NO ACTION", Arrays.asList("coverFileId"), Arrays.asList("id")));
        _foreignKeysTblFolderCover.add(new TableInfo.ForeignKey("tbl_folder_info", "CASCADE", "NO ACTION", Arrays.asList("folderId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTblFolderCover = new HashSet<TableInfo.Index>(2);
        _indicesTblFolderCover.add(new TableInfo.Index("index_tbl_folder_cover_folderId", true, Arrays.asList("folderId"), Arrays.asList("ASC")));
        _indicesTblFolderCover.add(new TableInfo.Index("index_tbl_folder_cover_coverFileId", false, Arrays.asList("coverFileId"), Arrays.asList("ASC")));
        final TableInfo _infoTblFolderCover = new TableInfo("tbl_folder_cover", _columnsTblFolderCover, _foreignKeysTblFolderCover, _indicesTblFolderCover);
        final TableInfo _existingTblFolderCover = TableInfo.read(db, "tbl_folder_cover");
        if (! _infoTblFolderCover.equals(_existingTblFolderCover)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_folder_cover(piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FolderCover).\n"
                  + " Expected:\n" + _infoTblFolderCover + "\n"
                  + " Found:\n" + _existingTblFolderCover);
        }
        final HashMap<String, TableInfo.Column> _columnsTblSyncCloud = new HashMap<String, TableInfo.Column>(4);
        _columnsTblSyncCloud.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // fileId is declared nullable here, matching the CREATE statement, which gives it no NOT
        // NULL.
        _columnsTblSyncCloud.put("fileId", new TableInfo.Column("fileId", "INTEGER", false, 0, null, 1));
        _columnsTblSyncCloud.put("driveId", new TableInfo.Column("driveId", "TEXT", false, 0, null, 1));
        _columnsTblSyncCloud.put("syncType", new TableInfo.Column("syncType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSyncCloud = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSyncCloud = new HashSet<TableInfo.Index>(1);
        _indicesTblSyncCloud.add(new TableInfo.Index("index_tbl_sync_cloud_fileId_syncType", true, Arrays.asList("fileId", "syncType"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTblSyncCloud = new TableInfo("tbl_sync_cloud", _columnsTblSyncCloud, _foreignKeysTblSyncCloud, _indicesTblSyncCloud);
        final TableInfo _existingTblSyncCloud = TableInfo.read(db, "tbl_sync_cloud");
        if (! _infoTblSyncCloud.equals(_existingTblSyncCloud)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_sync_cloud(piano.vault.hide.photos.videos.privacy.locker.safeDatabase.SyncItem).\n"
                  + " Expected:\n" + _infoTblSyncCloud + "\n"
                  + " Found:\n" + _existingTblSyncCloud);
        }
        // Reached only when all four tables match, which lets the open proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ceca6deae6616a9c554c0b2de3269189", "4e7985bf455bc8dee7dab9623342948b");
    // The database file name comes from the configuration. Under the standard SQLite open-helper
    // behaviour, a null name yields an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Deleting every row is blocking disk work, so calling this on the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign keys are checked at commit, so the tables can be emptied in any order.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `tbl_file_info`");
      _db.execSQL("DELETE FROM `tbl_folder_info`");
      _db.execSQL("DELETE FROM `tbl_folder_cover`");
      _db.execSQL("DELETE FROM `tbl_sync_cloud`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes pending write-ahead-log pages back into the main file, so VACUUM
      // afterwards can reclaim the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. When this method was called within an outer
      // transaction, the rows are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty and only the four named tables are
    // observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_file_info","tbl_folder_info","tbl_folder_cover","tbl_sync_cloud");
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so an empty list is returned for any specs passed in.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is paired with the converter classes its implementation reports needing. This lets
    // the runtime check that all of them were supplied when the database was built.
    _typeConvertersMap.put(FileDao.class, FileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BackupDao.class, BackupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AlbumDao.class, AlbumDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MetadataDao.class, MetadataDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FileDao getFileDao() {
    // Double-checked locking: the unlocked read serves the common case. The second null check
    // inside the lock stops two threads that both saw null from creating two DAOs.
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDaoImpl(this);
        }
        return _fileDao;
      }
    }
  }

  @Override
  public BackupDao getBackupDao() {
    // Same lazy, lock-guarded creation as getFileDao, giving one BackupDaoImpl per database
    // instance.
    if (_backupDao != null) {
      return _backupDao;
    } else {
      synchronized(this) {
        if(_backupDao == null) {
          _backupDao = new BackupDaoImpl(this);
        }
        return _backupDao;
      }
    }
  }

  @Override
  public AlbumDao getAlbumDao() {
    // Same lazy, lock-guarded creation as getFileDao, giving one AlbumDaoImpl per database
    // instance.
    if (_albumDao != null) {
      return _albumDao;
    } else {
      synchronized(this) {
        if(_albumDao == null) {
          _albumDao = new AlbumDaoImpl(this);
        }
        return _albumDao;
      }
    }
  }

  @Override
  public MetadataDao getMetadataDao() {
    // Same lazy, lock-guarded creation as getFileDao, giving one MetadataDaoImpl per database
    // instance.
    if (_metadataDao != null) {
      return _metadataDao;
    } else {
      synchronized(this) {
        if(_metadataDao == null) {
          _metadataDao = new MetadataDaoImpl(this);
        }
        return _metadataDao;
      }
    }
  }
}
