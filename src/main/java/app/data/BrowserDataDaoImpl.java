package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import k7.i_2;
import k7.j_2;
import k7.r_2;
import k7.u_2;
import k7.z_2;

import r7.k_2;

import app.adblock.AdHost;
import app.adblock.BlockedAd;

import app.download.DownloadItem;

import app.home.shortcut.HomeShortcut;
import app.home.shortcut.Bookmark;

import m7.b_2;

/**
 * Room-style DAO over the tables tbl_history, tbl_bookmark, tbl_downloads, tbl_ad_hosts and
 * tbl_blocked_ad. Each write goes through a prebuilt adapter or statement that is created once in
 * the constructor and shared by every call.
 */
public final class BrowserDataDaoImpl implements BrowserDao {
  public final r_2 database;

  public final j_2 historyInsertAdapter;

  public final j_2 bookmarkInsertAdapter;

  public final j_2 downloadInsertAdapter;

  public final j_2 adHostInsertAdapter;

  public final j_2 blockedAdInsertAdapter;

  public final i_2 historyDeleteAdapter;

  public final i_2 bookmarkDeleteAdapter;

  public final i_2 downloadDeleteAdapter;

  public final i_2 historyUpdateAdapter;

  public final i_2 bookmarkUpdateAdapter;

  public final i_2 downloadUpdateAdapter;

  public final z_2 deleteAllHistoryStatement;

  public final z_2 deleteBookmarkByUrlStatement;

  public final z_2 deleteCompletedDownloadsStatement;

  public final z_2 deleteAllBlockedAdsStatement;

  public BrowserDataDaoImpl(r_2 __db) {
    this.database = __db;
    // History rows are written from Bookmark objects, while the bookmark table uses HomeShortcut.
    // Keep the casts in these adapters matched to the table each one writes.
    this.historyInsertAdapter = new j_2(__db) {
      @Override
      public String e() {
        // INSERT OR REPLACE means a row that clashes with an existing key takes that row's place.
        // nullif turns an id of 0 into NULL, so an unsaved item with id 0 is not stored under id
        // 0.
        return "INSERT OR REPLACE INTO `tbl_history` (`title`,`url`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (Bookmark) value);
      }

      // Bind positions are 1-based and follow the column list in the SQL above: title, url, id.
      // Reordering either the columns or the binds puts values in the wrong columns.
      public void bindValues(k_2 stmt, Bookmark value) {
        stmt.l0(1, value.a());
        stmt.l0(2, value.b());
        stmt.r0(3, value.c);
      }
    };
    this.bookmarkInsertAdapter = new j_2(__db) {
      @Override
      public String e() {
        // Unlike history, this uses INSERT OR IGNORE, so a bookmark that clashes with an existing
        // row is skipped and the stored row is kept.
        return "INSERT OR IGNORE INTO `tbl_bookmark` (`title`,`url`,`resName`,`icon`,`bgColor`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (HomeShortcut) value);
      }

      public void bindValues(k_2 stmt, HomeShortcut value) {
        stmt.l0(1, value.d());
        stmt.l0(2, value.e());
        stmt.l0(3, value.c());
        // Only icon and bgColor are checked for null here. Title, url and resName are passed to l0
        // without a check.
        if (value.b() == null) {
          stmt.C0(4);
        } else {
          stmt.l0(4, value.b());
        }
        if (value.a() == null) {
          stmt.C0(5);
        } else {
          stmt.l0(5, value.a());
        }
        // The id goes in last because the column list ends with `id`. As above, 0 becomes NULL
        // through nullif.
        stmt.r0(6, value.f);
      }
    };
    this.downloadInsertAdapter = new j_2(__db) {
      @Override
      public String e() {
        // Here `id` is the first column, so the nullif placeholder is at position 1, not at the
        // end as in the other inserts.
        return "INSERT OR IGNORE INTO `tbl_downloads` (`id`,`downloadId`,`filename`,`downloadUrl`,`status`,`totalBytes`,`downloadedBytes`,`progress`,`filePath`,`speed`,`statusByte`,`cookie1`,`cookie2`,`userAgent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (DownloadItem) value);
      }

      public void bindValues(k_2 stmt, DownloadItem value) {
        // The order is id, downloadId, filename, downloadUrl, status, totalBytes, downloadedBytes,
        // progress, filePath, speed, statusByte, cookie1, cookie2, userAgent. It must stay in step
        // with the column list in e().
        stmt.r0(1, value.h());
        stmt.r0(2, value.c());
        stmt.l0(3, value.g());
        if (value.d() == null) {
          stmt.C0(4);
        } else {
          stmt.l0(4, value.d());
        }
        if (value.k() == null) {
          stmt.C0(5);
        } else {
          stmt.l0(5, value.k());
        }
        stmt.r0(6, value.m());
        stmt.r0(7, value.e());
        stmt.r0(8, value.i());
        stmt.l0(9, value.f());
        stmt.r0(10, value.j());
        stmt.r0(11, value.l());
        if (value.a() == null) {
          stmt.C0(12);
        } else {
          stmt.l0(12, value.a());
        }
        if (value.b() == null) {
          stmt.C0(13);
        } else {
          stmt.l0(13, value.b());
        }
        if (value.n() == null) {
          stmt.C0(14);
        } else {
          stmt.l0(14, value.n());
        }
      }
    };
    this.adHostInsertAdapter = new j_2(__db) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `tbl_ad_hosts` (`host`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (AdHost) value);
      }

      // The host may be null and takes the C0 path. Every other ad-host value reaches the row
      // unchanged.
      public void bindValues(k_2 stmt, AdHost value) {
        if (value.a() == null) {
          stmt.C0(1);
        } else {
          stmt.l0(1, value.a());
        }
        stmt.r0(2, value.b);
      }
    };
    this.blockedAdInsertAdapter = new j_2(__db) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `tbl_blocked_ad` (`host`,`ad_host`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (BlockedAd) value);
      }

      public void bindValues(k_2 stmt, BlockedAd value) {
        stmt.l0(1, value.b());
        stmt.l0(2, value.a());
        stmt.r0(3, value.c);
      }
    };
    // Delete adapters bind only the id, so the other fields of the item passed in have no effect
    // on which row is removed.
    this.historyDeleteAdapter = new i_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `tbl_history` WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (Bookmark) value);
      }

      public void bindValues(k_2 stmt, Bookmark value) {
        stmt.r0(1, value.c);
      }
    };
    this.bookmarkDeleteAdapter = new i_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `tbl_bookmark` WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (HomeShortcut) value);
      }

      public void bindValues(k_2 stmt, HomeShortcut value) {
        stmt.r0(1, value.f);
      }
    };
    this.downloadDeleteAdapter = new i_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `tbl_downloads` WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (DownloadItem) value);
      }

      public void bindValues(k_2 stmt, DownloadItem value) {
        stmt.r0(1, value.h());
      }
    };
    this.historyUpdateAdapter = new i_2(__db) {
      @Override
      public String e() {
        // UPDATE OR REPLACE removes any other row that clashes on a key with the new values
        // instead of failing.
        return "UPDATE OR REPLACE `tbl_history` SET `title` = ?,`url` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (Bookmark) value);
      }

      // The id is bound twice: slot 3 sets the column and slot 4 selects the row. Both come from
      // value.c, so the id itself never changes.
      public void bindValues(k_2 stmt, Bookmark value) {
        stmt.l0(1, value.a());
        stmt.l0(2, value.b());
        stmt.r0(3, value.c);
        stmt.r0(4, value.c);
      }
    };
    this.bookmarkUpdateAdapter = new i_2(__db) {
      @Override
      public String e() {
        // There are seven placeholders. Slots 1–6 are the SET values and slot 7 is the WHERE id.
        return "UPDATE OR REPLACE `tbl_bookmark` SET `title` = ?,`url` = ?,`resName` = ?,`icon` = ?,`bgColor` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (HomeShortcut) value);
      }

      public void bindValues(k_2 stmt, HomeShortcut value) {
        stmt.l0(1, value.d());
        stmt.l0(2, value.e());
        stmt.l0(3, value.c());
        if (value.b() == null) {
          stmt.C0(4);
        } else {
          stmt.l0(4, value.b());
        }
        if (value.a() == null) {
          stmt.C0(5);
        } else {
          stmt.l0(5, value.a());
        }
        stmt.r0(6, value.f);
        stmt.r0(7, value.f);
      }
    };
    this.downloadUpdateAdapter = new i_2(__db) {
      @Override
      public String e() {
        return "UPDATE OR REPLACE `tbl_downloads` SET `id` = ?,`downloadId` = ?,`filename` = ?,`downloadUrl` = ?,`status` = ?,`totalBytes` = ?,`downloadedBytes` = ?,`progress` = ?,`filePath` = ?,`speed` = ?,`statusByte` = ?,`cookie1` = ?,`cookie2` = ?,`userAgent` = ? WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, Object value) {
        bindValues(statement, (DownloadItem) value);
      }

      // Slots 1–14 mirror downloadInsertAdapter's binding exactly, and slot 15 is the WHERE id.
      // Any change to the insert binding has to be made here too.
      public void bindValues(k_2 stmt, DownloadItem value) {
        stmt.r0(1, value.h());
        stmt.r0(2, value.c());
        stmt.l0(3, value.g());
        if (value.d() == null) {
          stmt.C0(4);
        } else {
          stmt.l0(4, value.d());
        }
        if (value.k() == null) {
          stmt.C0(5);
        } else {
          stmt.l0(5, value.k());
        }
        stmt.r0(6, value.m());
        stmt.r0(7, value.e());
        stmt.r0(8, value.i());
        stmt.l0(9, value.f());
        stmt.r0(10, value.j());
        stmt.r0(11, value.l());
        if (value.a() == null) {
          stmt.C0(12);
        } else {
          stmt.l0(12, value.a());
        }
        if (value.b() == null) {
          stmt.C0(13);
        } else {
          stmt.l0(13, value.b());
        }
        if (value.n() == null) {
          stmt.C0(14);
        } else {
          stmt.l0(14, value.n());
        }
        // This repeats the slot 1 id, so the row is matched and rewritten under the same id.
        stmt.r0(15, value.h());
      }
    };
    this.deleteAllHistoryStatement = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM tbl_history";
        return _query;
      }
    };
    this.deleteBookmarkByUrlStatement = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM tbl_bookmark WHERE url=?";
        return _query;
      }
    };
    this.deleteCompletedDownloadsStatement = new z_2(__db) {
      @Override
      public String e() {
        // This matches only the exact, case-sensitive text 'Completed'. Any other status value, or
        // NULL, is kept.
        final String _query = "DELETE FROM tbl_downloads WHERE status='Completed'";
        return _query;
      }
    };
    this.deleteAllBlockedAdsStatement = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM tbl_blocked_ad";
        return _query;
      }
    };
  }

  /**
   * Collections.emptyList returns a shared immutable list, so callers must not add to it.
   */
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insertHistory(final Bookmark item) {
    // Every write below follows the same shape. i() sits in finally so it runs even when the
    // adapter throws, while E() is reached only after the write returns normally.
    database.d();
    database.e();
    try {
      historyInsertAdapter.k(item);
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public void insertBookmark(final HomeShortcut item) {
    database.d();
    database.e();
    try {
      bookmarkInsertAdapter.k(item);
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteBookmarkByUrl(final String url) {
    database.d();
    // The prebuilt statement is taken before the try and handed back through h() in the outer
    // finally. This happens even if e() or the execution throws.
    final k_2 _stmt = deleteBookmarkByUrlStatement.b();
    // The argument is bound before e() is called, so a binding failure never reaches the inner
    // try.
    if (url == null) {
      _stmt.C0(1);
    } else {
      _stmt.l0(1, url);
    }
    try {
      database.e();
      try {
        _stmt.t();
        database.E();
      } finally {
        database.i();
      }
    } finally {
      deleteBookmarkByUrlStatement.h(_stmt);
    }
  }

  @Override
  public void insertAdHosts(final List item) {
    database.d();
    database.e();
    try {
      adHostInsertAdapter.j(item);
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public void insertBlockedAd(final BlockedAd item) {
    database.d();
    database.e();
    try {
      blockedAdInsertAdapter.k(item);
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public long insertDownload(final DownloadItem item) {
    database.d();
    database.e();
    try {
      // This is the only insert whose adapter result is returned. It is captured before E() and
      // returned from inside the try, so i() still runs first.
      long _result = downloadInsertAdapter.l(item);
      database.E();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public void insertBookmarks(final List item) {
    database.d();
    database.e();
    try {
      bookmarkInsertAdapter.j(item);
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteHistory(final Bookmark item) {
    database.d();
    database.e();
    try {
      historyDeleteAdapter.j(item);
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteBookmark(final HomeShortcut item) {
    database.d();
    database.e();
    try {
      bookmarkDeleteAdapter.j(item);
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteDownloads(final DownloadItem... item) {
    database.d();
    database.e();
    try {
      downloadDeleteAdapter.k(item);
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public void updateDownloads(final DownloadItem... item) {
    database.d();
    database.e();
    try {
      downloadUpdateAdapter.k(item);
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteAllHistory() {
    database.d();
    final k_2 _stmt = deleteAllHistoryStatement.b();
    try {
      database.e();
      try {
        _stmt.t();
        database.E();
      } finally {
        database.i();
      }
    } finally {
      deleteAllHistoryStatement.h(_stmt);
    }
  }

  @Override
  public void deleteCompletedDownloads() {
    database.d();
    final k_2 _stmt = deleteCompletedDownloadsStatement.b();
    try {
      database.e();
      try {
        _stmt.t();
        database.E();
      } finally {
        database.i();
      }
    } finally {
      deleteCompletedDownloadsStatement.h(_stmt);
    }
  }

  @Override
  public void deleteAllBlockedAds() {
    database.d();
    final k_2 _stmt = deleteAllBlockedAdsStatement.b();
    try {
      database.e();
      try {
        _stmt.t();
        database.E();
      } finally {
        database.i();
      }
    } finally {
      deleteAllBlockedAdsStatement.h(_stmt);
    }
  }

  @Override
  public LiveData getHistory() {
    // ORDER BY id DESC returns history with the highest id first.
    final String _sql = "SELECT * FROM tbl_history ORDER BY id DESC";
    final u_2 _statement = u_2.d(_sql, 0);
    // The Callable is handed off and may be called more than once, so the query statement outlives
    // this method.
    return database.m().e(new String[] {"tbl_history"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = m7.a_2.d(_cursor, "title");
          final int _cursorIndexOfUrl = m7.a_2.d(_cursor, "url");
          final int _cursorIndexOfId = m7.a_2.d(_cursor, "id");
          // The list is sized with getCount() up front so the list does not grow while it is being
          // filled.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            // The Bookmark constructor takes only title and url, so the id is set on field c
            // afterwards.
            _item = new Bookmark(_tmpTitle,_tmpUrl);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.c = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // _statement is reused by every call(), so it is released only here, when the Callable is
      // collected, and never inside call().
      @Override
      public void finalize() {
        _statement.n();
      }
    });
  }

  @Override
  public LiveData getBookmarks() {
    // This query has no ORDER BY, so SQL does not guarantee any bookmark order.
    final String _sql = "SELECT * FROM tbl_bookmark";
    final u_2 _statement = u_2.d(_sql, 0);
    return database.m().e(new String[] {"tbl_bookmark"}, false, new Callable<List<HomeShortcut>>() {
      @Override
      public List<HomeShortcut> call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = m7.a_2.d(_cursor, "title");
          final int _cursorIndexOfUrl = m7.a_2.d(_cursor, "url");
          final int _cursorIndexOfResName = m7.a_2.d(_cursor, "resName");
          final int _cursorIndexOfIcon = m7.a_2.d(_cursor, "icon");
          final int _cursorIndexOfBgColor = m7.a_2.d(_cursor, "bgColor");
          final int _cursorIndexOfId = m7.a_2.d(_cursor, "id");
          final List<HomeShortcut> _result = new ArrayList<HomeShortcut>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomeShortcut _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpResName;
            _tmpResName = _cursor.getString(_cursorIndexOfResName);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpBgColor;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBgColor = null;
            } else {
              _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
            }
            // HomeShortcut takes everything except the id, which goes on field f after
            // construction.
            _item = new HomeShortcut(_tmpTitle,_tmpUrl,_tmpResName,_tmpIcon,_tmpBgColor);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.f = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.n();
      }
    });
  }

  @Override
  public LiveData getBlockedHostCounts() {
    // GROUP BY makes each host appear once. COUNT(host) counts non-null hosts, so a group of NULL
    // hosts has count 0. For example, rows a, a, b give a=2 and b=1.
    final String _sql = "SELECT host,COUNT(host) as count FROM tbl_blocked_ad GROUP BY host";
    final u_2 _statement = u_2.d(_sql, 0);
    return database.m().e(new String[] {"tbl_blocked_ad"}, false, new Callable<Map<String, Integer>>() {
      @Override
      public Map<String, Integer> call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfHost = m7.a_2.d(_cursor, "host");
          final int _cursorIndexOfCount = m7.a_2.d(_cursor, "count");
          // LinkedHashMap keeps hosts in the order the cursor returns them.
          final Map<String, Integer> _result = new LinkedHashMap<String, Integer>();
          while(_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfHost);
            // A null count always overwrites the entry for its host
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _result.put(_tmpKey, null);
              continue;
            }
            final Integer _value = _cursor.getInt(_cursorIndexOfCount);
            // Because of GROUP BY, each key normally arrives once. If one did repeat, the first
            // count would be kept.
            if (!_result.containsKey(_tmpKey)) {
              _result.put(_tmpKey, _value);
            }
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.n();
      }
    });
  }

  @Override
  public boolean isBookmarked(final String url) {
    // EXISTS always yields exactly one row holding 0 or 1. The inner LIMIT 1 stops the search at
    // the first match.
    final String _sql = "SELECT EXISTS(SELECT id FROM tbl_bookmark WHERE url=? LIMIT 1)";
    final u_2 _statement = u_2.d(_sql, 1);
    if (url == null) {
      _statement.C0(1);
    } else {
      _statement.l0(1, url);
    }
    // Unlike the LiveData queries, this runs at once on the calling thread, and the statement is
    // released in finally after every call.
    database.d();
    final Cursor _cursor = b_2.c(database, _statement, false, null);
    try {
      final boolean _result;
      // The moveToFirst false branch is a fallback. With EXISTS the cursor always has one row.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  @Override
  public LiveData getBlockedAdCount() {
    // COUNT() returns exactly one row, which is 0 for an empty table.
    final String _sql = "SELECT COUNT() FROM tbl_blocked_ad";
    final u_2 _statement = u_2.d(_sql, 0);
    return database.m().e(new String[] {"tbl_blocked_ad"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.n();
      }
    });
  }

  @Override
  public boolean isAdHost(final String host) {
    // Same single-row EXISTS pattern as isBookmarked. The answer is true only when some
    // tbl_ad_hosts row has an equal host.
    final String _sql = "SELECT EXISTS(SELECT id FROM tbl_ad_hosts WHERE host=? LIMIT 1)";
    final u_2 _statement = u_2.d(_sql, 1);
    if (host == null) {
      _statement.C0(1);
    } else {
      _statement.l0(1, host);
    }
    database.d();
    final Cursor _cursor = b_2.c(database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  @Override
  public DownloadItem getDownloadByDownloadId(final int downloadId) {
    // LIMIT 1 means that if several rows share a downloadId, only one is returned, and SQL does
    // not say which.
    final String _sql = "SELECT * FROM tbl_downloads WHERE downloadId=? LIMIT 1";
    final u_2 _statement = u_2.d(_sql, 1);
    _statement.r0(1, downloadId);
    database.d();
    final Cursor _cursor = b_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = m7.a_2.d(_cursor, "id");
      final int _cursorIndexOfDownloadId = m7.a_2.d(_cursor, "downloadId");
      final int _cursorIndexOfFilename = m7.a_2.d(_cursor, "filename");
      final int _cursorIndexOfDownloadUrl = m7.a_2.d(_cursor, "downloadUrl");
      final int _cursorIndexOfStatus = m7.a_2.d(_cursor, "status");
      final int _cursorIndexOfTotalBytes = m7.a_2.d(_cursor, "totalBytes");
      final int _cursorIndexOfDownloadedBytes = m7.a_2.d(_cursor, "downloadedBytes");
      final int _cursorIndexOfProgress = m7.a_2.d(_cursor, "progress");
      final int _cursorIndexOfFilePath = m7.a_2.d(_cursor, "filePath");
      final int _cursorIndexOfSpeed = m7.a_2.d(_cursor, "speed");
      final int _cursorIndexOfStatusByte = m7.a_2.d(_cursor, "statusByte");
      final int _cursorIndexOfCookie1 = m7.a_2.d(_cursor, "cookie1");
      final int _cursorIndexOfCookie2 = m7.a_2.d(_cursor, "cookie2");
      final int _cursorIndexOfUserAgent = m7.a_2.d(_cursor, "userAgent");
      final DownloadItem _result;
      // When no row matches, the method returns null rather than throwing, so callers must check
      // for null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpDownloadUrl;
        // downloadUrl, status, cookie1, cookie2 and userAgent are read null-aware. filename and
        // filePath are read directly with getString.
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpSpeed;
        _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
        final long _tmpStatusByte;
        _tmpStatusByte = _cursor.getLong(_cursorIndexOfStatusByte);
        final String _tmpCookie1;
        if (_cursor.isNull(_cursorIndexOfCookie1)) {
          _tmpCookie1 = null;
        } else {
          _tmpCookie1 = _cursor.getString(_cursorIndexOfCookie1);
        }
        final String _tmpCookie2;
        if (_cursor.isNull(_cursorIndexOfCookie2)) {
          _tmpCookie2 = null;
        } else {
          _tmpCookie2 = _cursor.getString(_cursorIndexOfCookie2);
        }
        final String _tmpUserAgent;
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _tmpUserAgent = null;
        } else {
          _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        // Constructor arguments follow the same 14-column order used for binding in the insert and
        // update adapters.
        _result = new DownloadItem(_tmpId,_tmpDownloadId,_tmpFilename,_tmpDownloadUrl,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpProgress,_tmpFilePath,_tmpSpeed,_tmpStatusByte,_tmpCookie1,_tmpCookie2,_tmpUserAgent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  @Override
  public LiveData getCompletedDownloads() {
    // Newest completed downloads come first by id. Like the delete above, the match on 'Completed'
    // is exact.
    final String _sql = "SELECT * FROM tbl_downloads WHERE status='Completed' ORDER BY id DESC";
    final u_2 _statement = u_2.d(_sql, 0);
    return database.m().e(new String[] {"tbl_downloads"}, false, new Callable<List<DownloadItem>>() {
      @Override
      public List<DownloadItem> call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = m7.a_2.d(_cursor, "id");
          final int _cursorIndexOfDownloadId = m7.a_2.d(_cursor, "downloadId");
          final int _cursorIndexOfFilename = m7.a_2.d(_cursor, "filename");
          final int _cursorIndexOfDownloadUrl = m7.a_2.d(_cursor, "downloadUrl");
          final int _cursorIndexOfStatus = m7.a_2.d(_cursor, "status");
          final int _cursorIndexOfTotalBytes = m7.a_2.d(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = m7.a_2.d(_cursor, "downloadedBytes");
          final int _cursorIndexOfProgress = m7.a_2.d(_cursor, "progress");
          final int _cursorIndexOfFilePath = m7.a_2.d(_cursor, "filePath");
          final int _cursorIndexOfSpeed = m7.a_2.d(_cursor, "speed");
          final int _cursorIndexOfStatusByte = m7.a_2.d(_cursor, "statusByte");
          final int _cursorIndexOfCookie1 = m7.a_2.d(_cursor, "cookie1");
          final int _cursorIndexOfCookie2 = m7.a_2.d(_cursor, "cookie2");
          final int _cursorIndexOfUserAgent = m7.a_2.d(_cursor, "userAgent");
          final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpDownloadId;
            _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final long _tmpSpeed;
            _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
            final long _tmpStatusByte;
            _tmpStatusByte = _cursor.getLong(_cursorIndexOfStatusByte);
            final String _tmpCookie1;
            if (_cursor.isNull(_cursorIndexOfCookie1)) {
              _tmpCookie1 = null;
            } else {
              _tmpCookie1 = _cursor.getString(_cursorIndexOfCookie1);
            }
            final String _tmpCookie2;
            if (_cursor.isNull(_cursorIndexOfCookie2)) {
              _tmpCookie2 = null;
            } else {
              _tmpCookie2 = _cursor.getString(_cursorIndexOfCookie2);
            }
            final String _tmpUserAgent;
            if (_cursor.isNull(_cursorIndexOfUserAgent)) {
              _tmpUserAgent = null;
            } else {
              _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
            }
            _item = new DownloadItem(_tmpId,_tmpDownloadId,_tmpFilename,_tmpDownloadUrl,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpProgress,_tmpFilePath,_tmpSpeed,_tmpStatusByte,_tmpCookie1,_tmpCookie2,_tmpUserAgent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.n();
      }
    });
  }

  @Override
  public LiveData getActiveDownloads() {
    // NOT status='Completed' is NULL when status is NULL, so downloads with a NULL status appear
    // in neither this list nor the completed one.
    final String _sql = "SELECT * FROM tbl_downloads WHERE NOT status='Completed'";
    final u_2 _statement = u_2.d(_sql, 0);
    return database.m().e(new String[] {"tbl_downloads"}, false, new Callable<List<DownloadItem>>() {
      @Override
      public List<DownloadItem> call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = m7.a_2.d(_cursor, "id");
          final int _cursorIndexOfDownloadId = m7.a_2.d(_cursor, "downloadId");
          final int _cursorIndexOfFilename = m7.a_2.d(_cursor, "filename");
          final int _cursorIndexOfDownloadUrl = m7.a_2.d(_cursor, "downloadUrl");
          final int _cursorIndexOfStatus = m7.a_2.d(_cursor, "status");
          final int _cursorIndexOfTotalBytes = m7.a_2.d(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = m7.a_2.d(_cursor, "downloadedBytes");
          final int _cursorIndexOfProgress = m7.a_2.d(_cursor, "progress");
          final int _cursorIndexOfFilePath = m7.a_2.d(_cursor, "filePath");
          final int _cursorIndexOfSpeed = m7.a_2.d(_cursor, "speed");
          final int _cursorIndexOfStatusByte = m7.a_2.d(_cursor, "statusByte");
          final int _cursorIndexOfCookie1 = m7.a_2.d(_cursor, "cookie1");
          final int _cursorIndexOfCookie2 = m7.a_2.d(_cursor, "cookie2");
          final int _cursorIndexOfUserAgent = m7.a_2.d(_cursor, "userAgent");
          final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpDownloadId;
            _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final long _tmpSpeed;
            _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
            final long _tmpStatusByte;
            _tmpStatusByte = _cursor.getLong(_cursorIndexOfStatusByte);
            final String _tmpCookie1;
            if (_cursor.isNull(_cursorIndexOfCookie1)) {
              _tmpCookie1 = null;
            } else {
              _tmpCookie1 = _cursor.getString(_cursorIndexOfCookie1);
            }
            final String _tmpCookie2;
            if (_cursor.isNull(_cursorIndexOfCookie2)) {
              _tmpCookie2 = null;
            } else {
              _tmpCookie2 = _cursor.getString(_cursorIndexOfCookie2);
            }
            final String _tmpUserAgent;
            if (_cursor.isNull(_cursorIndexOfUserAgent)) {
              _tmpUserAgent = null;
            } else {
              _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
            }
            _item = new DownloadItem(_tmpId,_tmpDownloadId,_tmpFilename,_tmpDownloadUrl,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpProgress,_tmpFilePath,_tmpSpeed,_tmpStatusByte,_tmpCookie1,_tmpCookie2,_tmpUserAgent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.n();
      }
    });
  }
}
