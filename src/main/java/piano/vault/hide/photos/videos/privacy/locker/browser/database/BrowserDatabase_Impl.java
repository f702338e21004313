/*
 * Defines the SQLite schema of a browser data store and connects it to Room: five tables for
 * history, bookmarks, downloads, ad hosts and blocked ads. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates the tables. On each open, the
 * delegate stores the database, starts the invalidation tracker and then notifies the registered
 * callbacks. The tracker watches the same five table names, clearAllTables empties them in one
 * transaction, and browserDao lazily builds one BrowserDataDaoImpl that all callers share. The
 * schema is at version 1 and declares no auto-migrations.
 */
package piano.vault.hide.photos.videos.privacy.locker.browser.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.BrowserDao;
import app.data.BrowserDataDaoImpl;

import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Declares five tables. The CREATE statements, the expected schema in onValidateSchema and the table list in the
 * tracker must all name the same tables and columns.
 */
public final class BrowserDatabase_Impl extends BrowserDatabase {
  /**
   * Volatile so the unlocked first read in browserDao() sees a fully built instance that another
   * thread published inside the synchronized block.
   */
  public volatile BrowserDao browserDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The 1 is the schema version. The first string passed after the delegate must stay equal to
    // the hash that createAllTables writes into room_master_table, because RoomOpenHelper compares
    // the stored hash against it when the database opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // title and url are NOT NULL, so inserting a null for either fails. The id is assigned by
        // AUTOINCREMENT when it is left unset.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_history` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique on url, so a second history row with an already stored url violates this index.
        // The DAO's conflict strategy decides whether that row is rejected or replaces the old
        // one.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_history_url` ON `tbl_history` (`url`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_bookmark` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `resName` TEXT NOT NULL, `icon` TEXT, `bgColor` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Nine columns are NOT NULL, including downloadId, filename, filePath and all the byte and
        // progress counters. downloadUrl, status, both cookies and userAgent may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloadId` INTEGER NOT NULL, `filename` TEXT NOT NULL, `downloadUrl` TEXT, `status` TEXT, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `speed` INTEGER NOT NULL, `statusByte` INTEGER NOT NULL, `cookie1` TEXT, `cookie2` TEXT, `userAgent` TEXT)");
        // At most one row per downloadId, so a row can be looked up by that value without
        // ambiguity.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_downloads_downloadId` ON `tbl_downloads` (`downloadId`)");
        // host is nullable here. SQLite treats NULLs as distinct in a unique index, so several
        // null-host rows can coexist even though the index below is unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_ad_hosts` (`host` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_ad_hosts_host` ON `tbl_ad_hosts` (`host`)");
        // This table has no index, so identical host/ad_host pairs can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_blocked_ad` (`host` TEXT NOT NULL, `ad_host` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Bookkeeping table that holds the schema hash. It is not listed in the tracker and is not
        // dropped by dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row with id 42. INSERT OR REPLACE means that running creation again
        // overwrites that row instead of adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '493a4962df3c240681c70cd8761b7471')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops all five tables before notifying the entries in mCallbacks, so each entry runs after the
        // tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `tbl_history`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_bookmark`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_downloads`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_ad_hosts`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_blocked_ad`");
        if (BrowserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BrowserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BrowserDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only after createAllTables has built a new database, so callbacks see empty tables.
      // An existing database opens through onOpen only.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (BrowserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BrowserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BrowserDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored before internalInitInvalidationTracker and the callbacks below, so anything they trigger already sees this open
        // database.
        BrowserDatabase_Impl.this.mDatabase = db;
        internalInitInvalidationTracker(db);
        if (BrowserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BrowserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BrowserDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing is needed after a migration here, so this is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migration steps run, so those steps are not disturbed
        // by triggers from the old schema.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // For each table, the expected columns, the NOT NULL flag and the primary-key position
        // must mirror the CREATE statements in createAllTables. The first table that differs returns false with
        // both layouts, and the tables after it are not checked.
        final HashMap<String, TableInfo.Column> _columnsTblHistory = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, SQL type, NOT NULL, primary-key position (0 means not part of
        // the key), default value and origin. title is therefore TEXT NOT NULL with no key or
        // default.
        _columnsTblHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTblHistory.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        // Position 1 marks id as the first and only primary-key column, matching INTEGER PRIMARY
        // KEY AUTOINCREMENT NOT NULL.
        _columnsTblHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysTblHistory = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTblHistory = new HashSet<TableInfo.Index>(1);
        // Describes the unique ascending index on url. A database lacking the index, or with it
        // non-unique, fails the equality check below.
        _indicesTblHistory.add(new TableInfo.Index("index_tbl_history_url", true, Arrays.<String>asList("url"), Arrays.<String>asList("ASC")));
        final TableInfo _infoTblHistory = new TableInfo("tbl_history", _columnsTblHistory, _foreignKeysTblHistory, _indicesTblHistory);
        // Reads the real column, foreign-key and index layout from the open database, so the
        // comparison uses what is on disk and not what the code assumes.
        final TableInfo _existingTblHistory = TableInfo.read(db, "tbl_history");
        if (! _infoTblHistory.equals(_existingTblHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_history(piano.vault.hide.photos.videos.privacy.locker.browser.itemClass.HistoryItem).\n"
                  + " Expected:\n" + _infoTblHistory + "\n"
                  + " Found:\n" + _existingTblHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsTblBookmark = new HashMap<String, TableInfo.Column>(6);
        _columnsTblBookmark.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTblBookmark.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsTblBookmark.put("resName", new TableInfo.Column("resName", "TEXT", true, 0, null, 1));
        // false for NOT NULL matches the bare TEXT declaration of icon, and bgColor below works
        // the same way. Adding NOT NULL in only one place would fail validation.
        _columnsTblBookmark.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsTblBookmark.put("bgColor", new TableInfo.Column("bgColor", "TEXT", false, 0, null, 1));
        _columnsTblBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysTblBookmark = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTblBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblBookmark = new TableInfo("tbl_bookmark", _columnsTblBookmark, _foreignKeysTblBookmark, _indicesTblBookmark);
        final TableInfo _existingTblBookmark = TableInfo.read(db, "tbl_bookmark");
        if (! _infoTblBookmark.equals(_existingTblBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_bookmark(piano.vault.hide.photos.videos.privacy.locker.browser.itemClass.BookmarkItem).\n"
                  + " Expected:\n" + _infoTblBookmark + "\n"
                  + " Found:\n" + _existingTblBookmark);
        }
        // The capacity of 14 equals the number of columns in tbl_downloads.
        final HashMap<String, TableInfo.Column> _columnsTblDownloads = new HashMap<String, TableInfo.Column>(14);
        _columnsTblDownloads.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblDownloads.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
        _columnsTblDownloads.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsTblDownloads.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsTblDownloads.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("downloadedBytes", new TableInfo.Column("downloadedBytes", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        _columnsTblDownloads.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("statusByte", new TableInfo.Column("statusByte", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("cookie1", new TableInfo.Column("cookie1", "TEXT", false, 0, null, 1));
        _columnsTblDownloads.put("cookie2", new TableInfo.Column("cookie2", "TEXT", false, 0, null, 1));
        _columnsTblDownloads.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTblDownloads = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTblDownloads = new HashSet<TableInfo.Index>(1);
        _indicesTblDownloads.add(new TableInfo.Index("index_tbl_downloads_downloadId", true, Arrays.<String>asList("downloadId"), Arrays.<String>asList("ASC")));
        final TableInfo _infoTblDownloads = new TableInfo("tbl_downloads", _columnsTblDownloads, _foreignKeysTblDownloads, _indicesTblDownloads);
        final TableInfo _existingTblDownloads = TableInfo.read(db, "tbl_downloads");
        if (! _infoTblDownloads.equals(_existingTblDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_downloads(piano.vault.hide.photos.videos.privacy.locker.browser.downloads.DownloadModel).\n"
                  + " Expected:\n" + _infoTblDownloads + "\n"
                  + " Found:\n" + _existingTblDownloads);
        }
        final HashMap<String, TableInfo.Column> _columnsTblAdHosts = new HashMap<String, TableInfo.Column>(2);
        // host is declared nullable to match the ad-hosts CREATE statement, unlike the NOT NULL
        // host in tbl_blocked_ad.
        _columnsTblAdHosts.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, 1));
        _columnsTblAdHosts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysTblAdHosts = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTblAdHosts = new HashSet<TableInfo.Index>(1);
        _indicesTblAdHosts.add(new TableInfo.Index("index_tbl_ad_hosts_host", true, Arrays.<String>asList("host"), Arrays.<String>asList("ASC")));
        final TableInfo _infoTblAdHosts = new TableInfo("tbl_ad_hosts", _columnsTblAdHosts, _foreignKeysTblAdHosts, _indicesTblAdHosts);
        final TableInfo _existingTblAdHosts = TableInfo.read(db, "tbl_ad_hosts");
        if (! _infoTblAdHosts.equals(_existingTblAdHosts)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_ad_hosts(piano.vault.hide.photos.videos.privacy.locker.browser.adBlock.AdHost).\n"
                  + " Expected:\n" + _infoTblAdHosts + "\n"
                  + " Found:\n" + _existingTblAdHosts);
        }
        final HashMap<String, TableInfo.Column> _columnsTblBlockedAd = new HashMap<String, TableInfo.Column>(3);
        _columnsTblBlockedAd.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        _columnsTblBlockedAd.put("ad_host", new TableInfo.Column("ad_host", "TEXT", true, 0, null, 1));
        _columnsTblBlockedAd.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysTblBlockedAd = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTblBlockedAd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblBlockedAd = new TableInfo("tbl_blocked_ad", _columnsTblBlockedAd, _foreignKeysTblBlockedAd, _indicesTblBlockedAd);
        final TableInfo _existingTblBlockedAd = TableInfo.read(db, "tbl_blocked_ad");
        if (! _infoTblBlockedAd.equals(_existingTblBlockedAd)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_blocked_ad(piano.vault.hide.photos.videos.privacy.locker.browser.adBlock.BlockedAd).\n"
                  + " Expected:\n" + _infoTblBlockedAd + "\n"
                  + " Found:\n" + _existingTblBlockedAd);
        }
        // Reached only when all five tables matched, with no error text.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "493a4962df3c240681c70cd8761b7471", "8d6b0884097defd38a10c01709ff6df3");
    // Uses the database name and context from config and installs the open callback, so table
    // creation, validation and onOpen run through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to any of these five tables notify observers. A table left out here would change
    // silently for live queries.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_history","tbl_bookmark","tbl_downloads","tbl_ad_hosts","tbl_blocked_ad");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // all five deletes together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_history`");
      _db.execSQL("DELETE FROM `tbl_bookmark`");
      _db.execSQL("DELETE FROM `tbl_downloads`");
      _db.execSQL("DELETE FROM `tbl_ad_hosts`");
      _db.execSQL("DELETE FROM `tbl_blocked_ad`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletions reach the main file. The returned cursor is
      // closed at once to release it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // endTransaction leaves it open, and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers BrowserDao against the list that BrowserDataDaoImpl.getEmptyList() returns, as the
    // type converters it requires.
    _typeConvertersMap.put(BrowserDao.class, BrowserDataDaoImpl.getEmptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Returns an empty set because this schema declares no auto-migration specs.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // Returns an empty list, so Room has no auto-migrations to apply for this schema.
    return new ArrayList<>();
  }

  @Override
  public BrowserDao browserDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second null
    // check inside the lock stops two racing threads from each creating an instance.
    if (browserDao != null) {
      return browserDao;
    } else {
      synchronized(this) {
        if(browserDao == null) {
          browserDao = new BrowserDataDaoImpl(this);
        }
        return browserDao;
      }
    }
  }
}
