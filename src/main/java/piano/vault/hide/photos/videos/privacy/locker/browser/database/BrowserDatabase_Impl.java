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

import k7.t_2;

import m7.e_2;

import r7.g_2;
import r7.h_2;

/**
 * Declares five tables. The CREATE statements, the expected schema in g and the table list in the
 * tracker must all name the same tables and columns.
 */
public final class BrowserDatabase_Impl extends BrowserDatabase {
  public volatile BrowserDao browserDao;

  @Override
  public h_2 h(k7.g_2 config) {
    // The hash string written into room_master_table below must stay identical to the first string
    // passed after this callback. Change one without the other and the stored schema no longer
    // matches.
    final t_2 _openCallback = new t_2(config, new t_2.b_2(1) {
      @Override
      public void a(g_2 db) {
        db.o("CREATE TABLE IF NOT EXISTS `tbl_history` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique on url, so a second history row with an existing url violates this index.
        db.o("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_history_url` ON `tbl_history` (`url`)");
        db.o("CREATE TABLE IF NOT EXISTS `tbl_bookmark` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `resName` TEXT NOT NULL, `icon` TEXT, `bgColor` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.o("CREATE TABLE IF NOT EXISTS `tbl_downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloadId` INTEGER NOT NULL, `filename` TEXT NOT NULL, `downloadUrl` TEXT, `status` TEXT, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `speed` INTEGER NOT NULL, `statusByte` INTEGER NOT NULL, `cookie1` TEXT, `cookie2` TEXT, `userAgent` TEXT)");
        // Unique on downloadId: each download id may appear in only one row.
        db.o("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_downloads_downloadId` ON `tbl_downloads` (`downloadId`)");
        db.o("CREATE TABLE IF NOT EXISTS `tbl_ad_hosts` (`host` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // host is nullable here. SQLite treats NULLs as distinct in a unique index, so several
        // rows with a NULL host are allowed, but non-null hosts cannot repeat.
        db.o("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_ad_hosts_host` ON `tbl_ad_hosts` (`host`)");
        // No index on this table, so identical host and ad_host pairs may be stored more than
        // once.
        db.o("CREATE TABLE IF NOT EXISTS `tbl_blocked_ad` (`host` TEXT NOT NULL, `ad_host` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one row, so rerunning this statement
        // overwrites the row instead of adding one.
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '493a4962df3c240681c70cd8761b7471')");
      }

      @Override
      public void b(g_2 db) {
        // Drops all five tables before notifying the entries in h, so each entry runs after the
        // tables are gone.
        db.o("DROP TABLE IF EXISTS `tbl_history`");
        db.o("DROP TABLE IF EXISTS `tbl_bookmark`");
        db.o("DROP TABLE IF EXISTS `tbl_downloads`");
        db.o("DROP TABLE IF EXISTS `tbl_ad_hosts`");
        db.o("DROP TABLE IF EXISTS `tbl_blocked_ad`");
        if (BrowserDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = BrowserDatabase_Impl.this.h.size(); _i < _size; _i++) {
            BrowserDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        if (BrowserDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = BrowserDatabase_Impl.this.h.size(); _i < _size; _i++) {
            BrowserDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // Stored before x and the callbacks below, so anything they trigger already sees this open
        // database.
        BrowserDatabase_Impl.this.a = db;
        x(db);
        if (BrowserDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = BrowserDatabase_Impl.this.h.size(); _i < _size; _i++) {
            BrowserDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        m7.b_2.b(db);
      }

      @Override
      public t_2.c_2 g(g_2 db) {
        // For each table, the expected columns, the NOT NULL flag and the primary-key position
        // must mirror the CREATE statements in a. The first table that differs returns false with
        // both layouts, and the tables after it are not checked.
        final HashMap<String, e_2.a_2> _columnsTblHistory = new HashMap<String, e_2.a_2>(3);
        _columnsTblHistory.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsTblHistory.put("url", new e_2.a_2("url", "TEXT", true, 0, null, 1));
        // Only id has primary-key position 1. Every other column uses 0.
        _columnsTblHistory.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysTblHistory = new HashSet(0);
        final HashSet<e_2.e_3> _indicesTblHistory = new HashSet<e_2.e_3>(1);
        _indicesTblHistory.add(new e_2.e_3("index_tbl_history_url", true, Arrays.<String>asList("url"), Arrays.<String>asList("ASC")));
        final e_2 _infoTblHistory = new e_2("tbl_history", _columnsTblHistory, _foreignKeysTblHistory, _indicesTblHistory);
        final e_2 _existingTblHistory = e_2.a(db, "tbl_history");
        if (! _infoTblHistory.equals(_existingTblHistory)) {
          return new t_2.c_2(false, "tbl_history(piano.vault.hide.photos.videos.privacy.locker.browser.itemClass.HistoryItem).\n"
                  + " Expected:\n" + _infoTblHistory + "\n"
                  + " Found:\n" + _existingTblHistory);
        }
        final HashMap<String, e_2.a_2> _columnsTblBookmark = new HashMap<String, e_2.a_2>(6);
        _columnsTblBookmark.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsTblBookmark.put("url", new e_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsTblBookmark.put("resName", new e_2.a_2("resName", "TEXT", true, 0, null, 1));
        // Passed as false because icon and bgColor were created without NOT NULL.
        _columnsTblBookmark.put("icon", new e_2.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsTblBookmark.put("bgColor", new e_2.a_2("bgColor", "TEXT", false, 0, null, 1));
        _columnsTblBookmark.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysTblBookmark = new HashSet(0);
        final HashSet<e_2.e_3> _indicesTblBookmark = new HashSet<e_2.e_3>(0);
        final e_2 _infoTblBookmark = new e_2("tbl_bookmark", _columnsTblBookmark, _foreignKeysTblBookmark, _indicesTblBookmark);
        final e_2 _existingTblBookmark = e_2.a(db, "tbl_bookmark");
        if (! _infoTblBookmark.equals(_existingTblBookmark)) {
          return new t_2.c_2(false, "tbl_bookmark(piano.vault.hide.photos.videos.privacy.locker.browser.itemClass.BookmarkItem).\n"
                  + " Expected:\n" + _infoTblBookmark + "\n"
                  + " Found:\n" + _existingTblBookmark);
        }
        final HashMap<String, e_2.a_2> _columnsTblDownloads = new HashMap<String, e_2.a_2>(14);
        _columnsTblDownloads.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTblDownloads.put("downloadId", new e_2.a_2("downloadId", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("filename", new e_2.a_2("filename", "TEXT", true, 0, null, 1));
        _columnsTblDownloads.put("downloadUrl", new e_2.a_2("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsTblDownloads.put("status", new e_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsTblDownloads.put("totalBytes", new e_2.a_2("totalBytes", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("downloadedBytes", new e_2.a_2("downloadedBytes", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("progress", new e_2.a_2("progress", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("filePath", new e_2.a_2("filePath", "TEXT", true, 0, null, 1));
        _columnsTblDownloads.put("speed", new e_2.a_2("speed", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("statusByte", new e_2.a_2("statusByte", "INTEGER", true, 0, null, 1));
        _columnsTblDownloads.put("cookie1", new e_2.a_2("cookie1", "TEXT", false, 0, null, 1));
        _columnsTblDownloads.put("cookie2", new e_2.a_2("cookie2", "TEXT", false, 0, null, 1));
        _columnsTblDownloads.put("userAgent", new e_2.a_2("userAgent", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTblDownloads = new HashSet(0);
        final HashSet<e_2.e_3> _indicesTblDownloads = new HashSet<e_2.e_3>(1);
        _indicesTblDownloads.add(new e_2.e_3("index_tbl_downloads_downloadId", true, Arrays.<String>asList("downloadId"), Arrays.<String>asList("ASC")));
        final e_2 _infoTblDownloads = new e_2("tbl_downloads", _columnsTblDownloads, _foreignKeysTblDownloads, _indicesTblDownloads);
        final e_2 _existingTblDownloads = e_2.a(db, "tbl_downloads");
        if (! _infoTblDownloads.equals(_existingTblDownloads)) {
          return new t_2.c_2(false, "tbl_downloads(piano.vault.hide.photos.videos.privacy.locker.browser.downloads.DownloadModel).\n"
                  + " Expected:\n" + _infoTblDownloads + "\n"
                  + " Found:\n" + _existingTblDownloads);
        }
        final HashMap<String, e_2.a_2> _columnsTblAdHosts = new HashMap<String, e_2.a_2>(2);
        // Passed as false to match the nullable host column in tbl_ad_hosts, unlike host in
        // tbl_blocked_ad.
        _columnsTblAdHosts.put("host", new e_2.a_2("host", "TEXT", false, 0, null, 1));
        _columnsTblAdHosts.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysTblAdHosts = new HashSet(0);
        final HashSet<e_2.e_3> _indicesTblAdHosts = new HashSet<e_2.e_3>(1);
        _indicesTblAdHosts.add(new e_2.e_3("index_tbl_ad_hosts_host", true, Arrays.<String>asList("host"), Arrays.<String>asList("ASC")));
        final e_2 _infoTblAdHosts = new e_2("tbl_ad_hosts", _columnsTblAdHosts, _foreignKeysTblAdHosts, _indicesTblAdHosts);
        final e_2 _existingTblAdHosts = e_2.a(db, "tbl_ad_hosts");
        if (! _infoTblAdHosts.equals(_existingTblAdHosts)) {
          return new t_2.c_2(false, "tbl_ad_hosts(piano.vault.hide.photos.videos.privacy.locker.browser.adBlock.AdHost).\n"
                  + " Expected:\n" + _infoTblAdHosts + "\n"
                  + " Found:\n" + _existingTblAdHosts);
        }
        final HashMap<String, e_2.a_2> _columnsTblBlockedAd = new HashMap<String, e_2.a_2>(3);
        _columnsTblBlockedAd.put("host", new e_2.a_2("host", "TEXT", true, 0, null, 1));
        _columnsTblBlockedAd.put("ad_host", new e_2.a_2("ad_host", "TEXT", true, 0, null, 1));
        _columnsTblBlockedAd.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysTblBlockedAd = new HashSet(0);
        final HashSet<e_2.e_3> _indicesTblBlockedAd = new HashSet<e_2.e_3>(0);
        final e_2 _infoTblBlockedAd = new e_2("tbl_blocked_ad", _columnsTblBlockedAd, _foreignKeysTblBlockedAd, _indicesTblBlockedAd);
        final e_2 _existingTblBlockedAd = e_2.a(db, "tbl_blocked_ad");
        if (! _infoTblBlockedAd.equals(_existingTblBlockedAd)) {
          return new t_2.c_2(false, "tbl_blocked_ad(piano.vault.hide.photos.videos.privacy.locker.browser.adBlock.BlockedAd).\n"
                  + " Expected:\n" + _infoTblBlockedAd + "\n"
                  + " Found:\n" + _existingTblBlockedAd);
        }
        // Reached only when all five tables match the expected layout.
        return new t_2.c_2(true, null);
      }
    }, "493a4962df3c240681c70cd8761b7471", "8d6b0884097defd38a10c01709ff6df3");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.InvalidationTracker g() {
    // No shadow tables or views. A new table must also be added to this list, or changes to it go
    // unreported.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_history","tbl_bookmark","tbl_downloads","tbl_ad_hosts","tbl_blocked_ad");
  }

  @Override
  public Map q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BrowserDao.class, BrowserDataDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set p() {
    // No auto-migration specs are declared, so this set is always empty.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List j(Map autoMigrationSpecs) {
    // Always returns an empty list, whatever is passed in.
    return new ArrayList<>();
  }

  @Override
  public BrowserDao browserDao() {
    // The field is volatile, so this unlocked read sees a fully built instance. The check inside
    // the lock ensures only one BrowserDataDaoImpl is ever created.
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
