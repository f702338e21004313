/*
 * Maps history entries, home shortcuts, downloads, ad hosts and blocked-ad records between objects
 * and five SQLite tables using Room's support classes. The constructor pairs each write's SQL with
 * a binder that fills the ? slots by position, and every public write runs its adapter or shared
 * statement inside a begin, mark-successful, end transaction after asserting no suspending
 * transaction is active. Three lookups run once on the caller's thread and release their pooled
 * query after closing the cursor; the rest return LiveData whose stored Callable reruns whenever a
 * listed table changes. Binder order must match each SQL column list, while reads find columns by
 * name.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.adblock.AdHost;
import app.adblock.BlockedAd;

import app.download.DownloadItem;

import app.home.shortcut.HomeShortcut;
import app.home.shortcut.Bookmark;

import androidx.room.util.DBUtil;

/**
 * All state lives in the final fields below, each set once in the constructor. The adapters and
 * shared statements compile their SQL on first use and reuse it afterwards, so one instance should
 * serve the whole database rather than being built per call.
 */
public final class BrowserDataDaoImpl implements BrowserDao {
  /**
   * Every adapter, shared statement, pooled query and transaction in this class runs against this
   * one instance, so all writes and reads share its connection handling and invalidation tracker.
   */
  public final RoomDatabase database;

  /**
   * Writes Bookmark objects into tbl_history with INSERT OR REPLACE, so inserting an item whose id
   * already exists overwrites that row instead of failing.
   */
  public final EntityInsertionAdapter historyInsertAdapter;

  /**
   * Writes HomeShortcut objects into tbl_bookmark with INSERT OR IGNORE; both insertBookmark and
   * insertBookmarks go through it, so a conflicting shortcut is skipped in either path.
   */
  public final EntityInsertionAdapter bookmarkInsertAdapter;

  /**
   * Writes DownloadItem rows and is the one adapter whose generated row id is handed back, through
   * insertDownload.
   */
  public final EntityInsertionAdapter downloadInsertAdapter;

  /**
   * Inserts AdHost rows into tbl_ad_hosts, one statement execution per list element when given a
   * list.
   */
  public final EntityInsertionAdapter adHostInsertAdapter;

  /**
   * Inserts one BlockedAd record per call; getBlockedHostCounts and getBlockedAdCount aggregate
   * these rows.
   */
  public final EntityInsertionAdapter blockedAdInsertAdapter;

  /**
   * Deletes a history row by its id alone; title and url of the passed object play no part.
   */
  public final EntityDeletionOrUpdateAdapter historyDeleteAdapter;

  /**
   * Deletes a shortcut row by id; deleteBookmarkByUrl is the separate path that matches on url
   * instead.
   */
  public final EntityDeletionOrUpdateAdapter bookmarkDeleteAdapter;

  /**
   * Deletes download rows by the value of getRowId(), one execution per item passed to
   * deleteDownloads.
   */
  public final EntityDeletionOrUpdateAdapter downloadDeleteAdapter;

  /**
   * Rewrites every history column of the row whose id matches the passed object.
   */
  public final EntityDeletionOrUpdateAdapter historyUpdateAdapter;

  /**
   * Rewrites every shortcut column of the row whose id matches the passed object.
   */
  public final EntityDeletionOrUpdateAdapter bookmarkUpdateAdapter;

  /**
   * Rewrites all fourteen download columns of the row matched by getRowId(), used by
   * updateDownloads.
   */
  public final EntityDeletionOrUpdateAdapter downloadUpdateAdapter;

  /**
   * Parameterless statement that empties tbl_history; acquired and released around each
   * deleteAllHistory call.
   */
  public final SharedSQLiteStatement deleteAllHistoryStatement;

  /**
   * One-parameter delete keyed on url; the caller binds slot 1 on the acquired statement before
   * executing.
   */
  public final SharedSQLiteStatement deleteBookmarkByUrlStatement;

  /**
   * Deletes download rows by the literal status text, the same text the completed and active
   * download queries test.
   */
  public final SharedSQLiteStatement deleteCompletedDownloadsStatement;

  /**
   * Parameterless statement that empties tbl_blocked_ad, which also drops every count that
   * getBlockedHostCounts reports.
   */
  public final SharedSQLiteStatement deleteAllBlockedAdsStatement;

  /**
   * Only builds the adapter and statement objects; no SQL runs here, and none of the objects
   * refers to another, so their construction order does not matter.
   */
  public BrowserDataDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.historyInsertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id: an unsaved
        // Bookmark with id 0 gets the next row id, while one with id 7 lands on row 7 and, under
        // REPLACE, overwrites any row 7 already there.
        return "INSERT OR REPLACE INTO `tbl_history` (`title`,`url`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        // The cast ties this adapter to Bookmark; passing any other type throws ClassCastException
        // before anything is bound.
        bindValues(statement, (Bookmark) value);
      }

      public void bindValues(SupportSQLiteStatement stmt, Bookmark value) {
        stmt.bindString(1, value.getTitle());
        stmt.bindString(2, value.getUrl());
        stmt.bindLong(3, value.getId());
      }
    };
    this.bookmarkInsertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that clashes on the id or on any unique constraint is skipped and
        // the existing row stays as it was, with no exception; an id of 0 again becomes NULL so a
        // fresh row id is assigned.
        return "INSERT OR IGNORE INTO `tbl_bookmark` (`title`,`url`,`resName`,`icon`,`bgColor`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (HomeShortcut) value);
      }

      // Slots follow the column list above: getTag() fills the icon column and getDescription()
      // fills bgColor, so the getter used for each column is fixed here and in the update binder.
      public void bindValues(SupportSQLiteStatement stmt, HomeShortcut value) {
        stmt.bindString(1, value.getTitle());
        stmt.bindString(2, value.getUrl());
        stmt.bindString(3, value.getResName());
        // Only icon and bgColor are checked for null here. Title, url and resName are passed to bindString
        // without a check.
        if (value.getTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTag());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.downloadInsertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // Here the id is the first column, so nullif wraps the first placeholder; a DownloadItem
        // whose getRowId() is 0 gets a fresh row id from SQLite.
        return "INSERT OR IGNORE INTO `tbl_downloads` (`id`,`downloadId`,`filename`,`downloadUrl`,`status`,`totalBytes`,`downloadedBytes`,`progress`,`filePath`,`speed`,`statusByte`,`cookie1`,`cookie2`,`userAgent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (DownloadItem) value);
      }

      public void bindValues(SupportSQLiteStatement stmt, DownloadItem value) {
        // The order is id, downloadId, filename, downloadUrl, status, totalBytes, downloadedBytes,
        // progress, filePath, speed, statusByte, cookie1, cookie2, userAgent. It must stay in step
        // with the column list in createQuery().
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getTaskId());
        stmt.bindString(3, value.getFilename());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUrl());
        }
        // The status column, which deleteCompletedDownloads and the download queries compare
        // against 'Completed', is filled from getMimeType() in this binder.
        if (value.getMimeType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMimeType());
        }
        stmt.bindLong(6, value.getTotalBytes());
        stmt.bindLong(7, value.getDownloadedBytes());
        // Slot 8 is the progress column, filled from getStatus(); slots 10 and 11, speed and
        // statusByte, come from getStartTime() and getEndTime().
        stmt.bindLong(8, value.getStatus());
        stmt.bindString(9, value.getFilePath());
        stmt.bindLong(10, value.getStartTime());
        stmt.bindLong(11, value.getEndTime());
        // cookie1 takes getCookie() and cookie2 takes getReferer(); each becomes SQL NULL when its
        // getter returns null.
        if (value.getCookie() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCookie());
        }
        if (value.getReferer() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReferer());
        }
        if (value.getUserAgent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserAgent());
        }
      }
    };
    this.adHostInsertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // Only the host and id are written; with OR IGNORE a duplicate clashing on a key or unique
        // constraint is dropped silently, so re-importing the same host list does not throw.
        return "INSERT OR IGNORE INTO `tbl_ad_hosts` (`host`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (AdHost) value);
      }

      // The host may be null and takes the bindNull path. Every other ad-host value reaches the row
      // unchanged.
      public void bindValues(SupportSQLiteStatement stmt, AdHost value) {
        if (value.getHost() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHost());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.blockedAdInsertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // Each blocked ad becomes its own row with a fresh id when getId() is 0, so repeated
        // blocks of the same host add rows that the count queries then tally.
        return "INSERT OR IGNORE INTO `tbl_blocked_ad` (`host`,`ad_host`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (BlockedAd) value);
      }

      public void bindValues(SupportSQLiteStatement stmt, BlockedAd value) {
        stmt.bindString(1, value.getHost());
        stmt.bindString(2, value.getAdHost());
        stmt.bindLong(3, value.getId());
      }
    };
    this.historyDeleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so deleting an object whose id has no row, or an unsaved one with
        // id 0, removes nothing and raises no error.
        return "DELETE FROM `tbl_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (Bookmark) value);
      }

      public void bindValues(SupportSQLiteStatement stmt, Bookmark value) {
        // Only the id is bound; every other field of the object is ignored by this delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.bookmarkDeleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_bookmark` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (HomeShortcut) value);
      }

      public void bindValues(SupportSQLiteStatement stmt, HomeShortcut value) {
        // Only the id is read from the shortcut; a shortcut that shares a url with a stored row
        // but has another id leaves that row in place.
        stmt.bindLong(1, value.getId());
      }
    };
    this.downloadDeleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_downloads` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (DownloadItem) value);
      }

      public void bindValues(SupportSQLiteStatement stmt, DownloadItem value) {
        // getRowId() is the value matched against the id column, the same getter the insert binder
        // puts into slot 1.
        stmt.bindLong(1, value.getRowId());
      }
    };
    this.historyUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE means that if the new values clash with another row's unique
        // constraint, SQLite deletes that other row instead of aborting the update.
        return "UPDATE OR REPLACE `tbl_history` SET `title` = ?,`url` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (Bookmark) value);
      }

      // The id is bound twice: slot 3 sets the column and slot 4 selects the row. Both come from
      // getId(), so the id itself never changes.
      public void bindValues(SupportSQLiteStatement stmt, Bookmark value) {
        stmt.bindString(1, value.getTitle());
        stmt.bindString(2, value.getUrl());
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getId());
      }
    };
    this.bookmarkUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Seven slots: six for the SET list in column order and the seventh for the WHERE id, with
        // the same OR REPLACE clash handling as the history update.
        return "UPDATE OR REPLACE `tbl_bookmark` SET `title` = ?,`url` = ?,`resName` = ?,`icon` = ?,`bgColor` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (HomeShortcut) value);
      }

      public void bindValues(SupportSQLiteStatement stmt, HomeShortcut value) {
        stmt.bindString(1, value.getTitle());
        stmt.bindString(2, value.getUrl());
        stmt.bindString(3, value.getResName());
        if (value.getTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTag());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // Slots 6 and 7 both take getId(), so the id column is rewritten with the value it is
        // matched on and never moves.
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getId());
      }
    };
    this.downloadUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Fifteen slots: the fourteen SET columns in table order, then the id in the WHERE clause;
        // both id slots come from getRowId().
        return "UPDATE OR REPLACE `tbl_downloads` SET `id` = ?,`downloadId` = ?,`filename` = ?,`downloadUrl` = ?,`status` = ?,`totalBytes` = ?,`downloadedBytes` = ?,`progress` = ?,`filePath` = ?,`speed` = ?,`statusByte` = ?,`cookie1` = ?,`cookie2` = ?,`userAgent` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (DownloadItem) value);
      }

      // The getter-to-column mapping here matches the download insert binder slot for slot, so a
      // row written by either path reads back the same way through the DownloadItem constructor.
      public void bindValues(SupportSQLiteStatement stmt, DownloadItem value) {
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getTaskId());
        stmt.bindString(3, value.getFilename());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUrl());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMimeType());
        }
        stmt.bindLong(6, value.getTotalBytes());
        stmt.bindLong(7, value.getDownloadedBytes());
        stmt.bindLong(8, value.getStatus());
        stmt.bindString(9, value.getFilePath());
        stmt.bindLong(10, value.getStartTime());
        stmt.bindLong(11, value.getEndTime());
        if (value.getCookie() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCookie());
        }
        if (value.getReferer() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReferer());
        }
        if (value.getUserAgent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserAgent());
        }
        // Slot 15 selects the row; an item whose getRowId() matches no row updates nothing.
        stmt.bindLong(15, value.getRowId());
      }
    };
    this.deleteAllHistoryStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholders, so nothing is bound before executing and every row in the table is
        // removed.
        final String _query = "DELETE FROM tbl_history";
        return _query;
      }
    };
    this.deleteBookmarkByUrlStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With slot 1 bound to NULL, url=NULL is never true in SQL, so no row is deleted.
        final String _query = "DELETE FROM tbl_bookmark WHERE url=?";
        return _query;
      }
    };
    this.deleteCompletedDownloadsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal 'Completed' must equal the stored status text exactly, including case; the
        // completed and active download queries use the same literal, so changing it in one place
        // splits the three.
        final String _query = "DELETE FROM tbl_downloads WHERE status='Completed'";
        return _query;
      }
    };
    this.deleteAllBlockedAdsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_blocked_ad";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections, so adding to the result throws
   * UnsupportedOperationException.
   */
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insertHistory(final Bookmark item) {
    // Every write below follows the same shape. endTransaction() sits in finally so it runs even when the
    // adapter throws, while setTransactionSuccessful() is reached only after the write returns normally.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single Bookmark written with REPLACE semantics; an existing row with the same id is
      // overwritten inside this transaction.
      historyInsertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertBookmark(final HomeShortcut item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With IGNORE, a conflicting shortcut leaves the stored row untouched and the transaction
      // still commits.
      bookmarkInsertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteBookmarkByUrl(final String url) {
    database.assertNotSuspendingTransaction();
    // The prebuilt statement is taken before the try and handed back through release() in the outer
    // finally. This happens even if beginTransaction() or the execution throws.
    final SupportSQLiteStatement _stmt = deleteBookmarkByUrlStatement.acquire();
    // The argument is bound before beginTransaction() is called, so a binding failure never reaches the inner
    // try.
    if (url == null) {
      // A null url reaches SQLite as NULL, which the url=? comparison never matches, so nothing is
      // deleted.
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, url);
    }
    try {
      database.beginTransaction();
      try {
        // The returned row count is discarded, so callers cannot tell whether any bookmark matched
        // the url.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteBookmarkByUrlStatement.release(_stmt);
    }
  }

  @Override
  public void insertAdHosts(final List item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All elements go through one compiled statement inside this single transaction: if one
      // insert throws, endTransaction rolls back the ones already written; an empty list executes
      // nothing and commits.
      adHostInsertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertBlockedAd(final BlockedAd item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each call adds one blocked-ad row, which the invalidation tracker reports to the LiveData
      // count queries once the transaction ends.
      blockedAdInsertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * On the Android framework SQLite the returned value is the new row id, or -1 when OR IGNORE
   * skipped the row, so a caller can tell a fresh insert from a duplicate.
   */
  @Override
  public long insertDownload(final DownloadItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // This is the only insert whose adapter result is returned. It is captured before setTransactionSuccessful() and
      // returned from inside the try, so endTransaction() still runs first.
      long _result = downloadInsertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertBookmarks(final List item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Shares the single-item adapter, so each element is skipped or inserted on its own; one
      // ignored element does not stop the rest, and all land in one transaction.
      bookmarkInsertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteHistory(final Bookmark item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows deleted, but the count is dropped here, so deleting an
      // absent item looks the same as a successful delete.
      historyDeleteAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteBookmark(final HomeShortcut item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by id only; to remove a shortcut known only by its url, deleteBookmarkByUrl is the
      // path that matches on the url column.
      bookmarkDeleteAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteDownloads(final DownloadItem... item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the delete once per array element in one transaction; an empty varargs call executes
      // nothing and still commits.
      downloadDeleteAdapter.handleMultiple(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateDownloads(final DownloadItem... item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each item rewrites the row matching its getRowId(); the per-item counts are summed by the
      // adapter but not returned.
      downloadUpdateAdapter.handleMultiple(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAllHistory() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the try so release() in the outer finally always
    // hands back exactly what was taken.
    final SupportSQLiteStatement _stmt = deleteAllHistoryStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteAllHistoryStatement.release(_stmt);
    }
  }

  @Override
  public void deleteCompletedDownloads() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteCompletedDownloadsStatement.acquire();
    try {
      database.beginTransaction();
      try {
        // Removes every row whose status equals 'Completed'; rows with any other status, or NULL,
        // stay, and LiveData over tbl_downloads is notified after commit.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteCompletedDownloadsStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllBlockedAds() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllBlockedAdsStatement.acquire();
    try {
      database.beginTransaction();
      try {
        // Clears the whole blocked-ad table, so getBlockedAdCount next reports 0 and
        // getBlockedHostCounts an empty map.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteAllBlockedAdsStatement.release(_stmt);
    }
  }

  @Override
  public LiveData getHistory() {
    // Highest id first; since ids are assigned increasing when 0 is inserted as NULL, this usually
    // puts the most recent entries at the top.
    final String _sql = "SELECT * FROM tbl_history ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker reruns call() whenever tbl_history changes while the LiveData is
    // active; false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"tbl_history"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() {
        // false asks DBUtil not to copy the cursor, so rows are read straight from it and it must
        // be closed in the finally below.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized from the row count up front; an empty table yields an empty list rather than
          // null.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            // The Bookmark constructor takes only title and url, so the id is set through setId
            // afterwards.
            _item = new Bookmark(_tmpTitle,_tmpUrl);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The same pooled _statement serves every rerun of call(), so it is returned to the pool
        // only once this Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData observeShortcuts() {
    // No ORDER BY, so the list follows whatever order SQLite returns the rows in, which callers
    // should not rely on.
    final String _sql = "SELECT * FROM tbl_bookmark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"tbl_bookmark"}, false, new Callable<List<HomeShortcut>>() {
      @Override
      public List<HomeShortcut> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfResName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resName");
          final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfBgColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
            // icon and bgColor may be NULL in the table and reach the constructor as null; title,
            // url and resName are read with getString directly.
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
            // HomeShortcut takes everything except the id, which goes in through setId after
            // construction.
            _item = new HomeShortcut(_tmpTitle,_tmpUrl,_tmpResName,_tmpIcon,_tmpBgColor);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData getBlockedHostCounts() {
    // COUNT(host) counts non-null hosts per group: rows with hosts a, a, b give {a=2, b=1}, while
    // all rows with a NULL host form one group whose count is 0, stored under a null key.
    final String _sql = "SELECT host,COUNT(host) as count FROM tbl_blocked_ad GROUP BY host";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"tbl_blocked_ad"}, false, new Callable<Map<String, Integer>>() {
      @Override
      public Map<String, Integer> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfHost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // LinkedHashMap keeps the order in which hosts come off the cursor and accepts the null
          // key a NULL-host group produces.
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
            // A non-null count is stored only for a host not yet in the map, so the first count
            // seen for a key is kept.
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
        _statement.release();
      }
    });
  }

  @Override
  public boolean isBookmarked(final String url) {
    // SELECT EXISTS always yields exactly one row holding 0 or 1, and LIMIT 1 lets SQLite stop at
    // the first matching bookmark.
    final String _sql = "SELECT EXISTS(SELECT id FROM tbl_bookmark WHERE url=? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding NULL makes url=? never true, so a null url always reports false.
    if (url == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, url);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      // A row is always expected from EXISTS; the false branch covers a cursor with no rows.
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
      // The cursor is closed before the query is returned to the pool, since a released query may
      // be reused by another caller.
      _statement.release();
    }
  }

  @Override
  public LiveData getBlockedAdCount() {
    // COUNT() yields one row even for an empty table, so an empty table produces 0 rather than
    // null.
    final String _sql = "SELECT COUNT() FROM tbl_blocked_ad";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"tbl_blocked_ad"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
        _statement.release();
      }
    });
  }

  @Override
  public boolean isAdHost(final String host) {
    // Same EXISTS pattern as isBookmarked: one row with 0 or 1, and a null host never matches
    // because host=NULL is never true.
    final String _sql = "SELECT EXISTS(SELECT id FROM tbl_ad_hosts WHERE host=? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (host == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, host);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      _statement.release();
    }
  }

  @Override
  public DownloadItem getDownloadByDownloadId(final int downloadId) {
    // The downloadId column is the one bound from getTaskId(); if several rows share a value,
    // LIMIT 1 without ORDER BY returns one of them in an order SQLite chooses.
    final String _sql = "SELECT * FROM tbl_downloads WHERE downloadId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, downloadId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once per call, and getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks any of them.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfFilename = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfDownloadUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
      final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfSpeed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfStatusByte = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statusByte");
      final int _cursorIndexOfCookie1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cookie1");
      final int _cursorIndexOfCookie2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cookie2");
      final int _cursorIndexOfUserAgent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
      final DownloadItem _result;
      // No matching row leaves the cursor empty, and the method then returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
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
        // Constructor arguments follow the table's column order, the same order the insert and
        // update binders use for their slots.
        _result = new DownloadItem(_tmpId,_tmpDownloadId,_tmpFilename,_tmpDownloadUrl,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpProgress,_tmpFilePath,_tmpSpeed,_tmpStatusByte,_tmpCookie1,_tmpCookie2,_tmpUserAgent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData getCompletedDownloads() {
    // Newest row id first; only rows whose status text equals 'Completed' exactly are returned.
    final String _sql = "SELECT * FROM tbl_downloads WHERE status='Completed' ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"tbl_downloads"}, false, new Callable<List<DownloadItem>>() {
      @Override
      public List<DownloadItem> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDownloadId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfFilename = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfDownloadUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfSpeed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfStatusByte = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statusByte");
          final int _cursorIndexOfCookie1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cookie1");
          final int _cursorIndexOfCookie2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cookie2");
          final int _cursorIndexOfUserAgent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
          // Column indexes are resolved once per rerun before the loop, so each row only reads by
          // index.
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
            // Each row becomes a new DownloadItem in cursor order, with nullable text columns
            // passed through as null.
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
        _statement.release();
      }
    });
  }

  @Override
  public LiveData getActiveDownloads() {
    // A row with a NULL status matches neither query: NULL='Completed' is NULL and NOT NULL is
    // still NULL, so it is left out here and from getCompletedDownloads as well.
    final String _sql = "SELECT * FROM tbl_downloads WHERE NOT status='Completed'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"tbl_downloads"}, false, new Callable<List<DownloadItem>>() {
      @Override
      public List<DownloadItem> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDownloadId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfFilename = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfDownloadUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfSpeed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfStatusByte = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statusByte");
          final int _cursorIndexOfCookie1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cookie1");
          final int _cursorIndexOfCookie2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cookie2");
          final int _cursorIndexOfUserAgent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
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
            // Builds the item from the same fourteen columns in the same order as the
            // completed-downloads reader, so both lists hold identically shaped objects.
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
        // Returns the pooled query only when this Callable is collected; until then every rerun
        // for active downloads reuses it.
        _statement.release();
      }
    });
  }
}
