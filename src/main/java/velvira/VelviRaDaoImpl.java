/*
 * Implements VelviRaDao with Room over a velvira table whose columns are target, packPackageName,
 * drawableName, label and type. Writes go through CoroutinesRoom.execute with the in-transaction
 * flag set and wrap their statement in begin, setTransactionSuccessful and endTransaction. Reads
 * are either Flows from CoroutinesRoom.createFlow, which re-run their query whenever the velvira
 * table changes, or a one-shot count query. ComponentKey crosses the database as a string through
 * ComponentKeyConverter, and IconType crosses as its name through enumToString and getType. Delete
 * statements are acquired and released per call, while each Flow's query is released from its
 * Callable's finalize.
 */
package velvira;

import android.database.Cursor;

import kotlin.coroutines.Continuation;

import app.torritor.icons.IconInfo;
import app.torritor.icons.IconType;

import com.android.launcher3.util.ComponentKey;

import converters.ComponentKeyConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public final class VelviRaDaoImpl implements VelviRaDao {

   /**
    * Converts ComponentKey to and from its stored string form; it is built once here and shared by
    * every bind and every row read.
    */
   public final ComponentKeyConverter componentKeyConverter;

   /**
    * Database that every statement, query and Flow in this class runs against.
    */
   public final RoomDatabase __db;

   /**
    * Binds a VelviRa into an INSERT OR REPLACE, so a row that conflicts on a unique or primary key
    * is replaced instead of failing.
    */
   public final EntityInsertionAdapter __insertionAdapterOfVelviRa;

   /**
    * Reusable statement handed out by acquire and returned by release inside deleteAll.
    */
   public final SharedSQLiteStatement deleteAllStatement;

   /**
    * Reusable single-parameter delete, bound with the target key inside deleteOverride.
    */
   public final SharedSQLiteStatement deleteOneStatement;


   // Accessors used by the anonymous statement and query classes.
   public static SharedSQLiteStatement getDeleteAllStatement(VelviRaDaoImpl dao) {
      return dao.deleteAllStatement;
   }

   public static SharedSQLiteStatement getDeleteOneStatement(VelviRaDaoImpl dao) {
      return dao.deleteOneStatement;
   }

   public static EntityInsertionAdapter getInsertionAdapter(VelviRaDaoImpl dao) {
      return dao.__insertionAdapterOfVelviRa;
   }

   /**
    * Delegates to enumToString, so any IconType other than Normal or Calendar throws
    * IllegalArgumentException.
    */
   public static String typeToString(VelviRaDaoImpl dao, IconType type) {
      return dao.enumToString(type);
   }

   public static RoomDatabase getDatabase(VelviRaDaoImpl dao) {
      return dao.__db;
   }

   /**
    * Delegates to getType, which accepts only the exact strings "Normal" and "Calendar".
    */
   public static IconType stringToType(VelviRaDaoImpl dao, String value) {
      return dao.getType(value);
   }

   /**
    * Returns an empty list, so no converter is declared as required; this class builds its
    * ComponentKeyConverter itself.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Only stores the database and builds the converter and three statement helpers; each helper
    * supplies its SQL text through createQuery.
    */
   public VelviRaDaoImpl(RoomDatabase db) {
      this.__db = db;
      this.componentKeyConverter = new ComponentKeyConverter();
      this.__insertionAdapterOfVelviRa = new EntityInsertionAdapter(db) {
         @Override
         public String createQuery() {
            // Placeholder order fixes the bind indexes: 1 target, 2 packPackageName, 3
            // drawableName, 4 label, 5 type.
            return "INSERT OR REPLACE INTO `VelviRa` (`target`,`packPackageName`,`drawableName`,`label`,`type`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Object value) {
            // Bridges the untyped callback to the typed overload; a value that is not a VelviRa
            // fails with ClassCastException.
            bind(stmt, (VelviRa) value);
         }

         public void bind(SupportSQLiteStatement stmt, VelviRa value) {
            ComponentKeyConverter converter = VelviRaDaoImpl.getComponentKeyConverter(VelviRaDaoImpl.this);
            ComponentKey target = value.getKey();
            // The converter may return null here, and that case is bound as SQL NULL instead of as
            // a string.
            String key = converter.toKey(target);
            if(key == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, key);
            }

            IconInfo info = value.getInfo();
            // Unlike target, these three IconInfo fields are bound with no null check.
            stmt.bindString(2, info.getPackPackageName());
            stmt.bindString(3, info.getDrawableName());
            stmt.bindString(4, info.getLabel());
            VelviRaDaoImpl dao = VelviRaDaoImpl.this;
            // Stores the type as its name, e.g. IconType.Calendar becomes "Calendar"; an unmapped
            // type throws here, aborting the insert before the transaction is marked successful.
            stmt.bindString(5, VelviRaDaoImpl.typeToString(dao, info.getType()));
         }
      };
      this.deleteOneStatement = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            // Matches rows by the converted target string bound at index 1.
            return "DELETE FROM velvira WHERE target = ?";
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            // Has no WHERE clause, so it clears the whole table.
            return "DELETE FROM velvira";
         }
      };
   }

   /**
    * Maps Normal to "Normal" and Calendar to "Calendar", the inverse of getType; a null type makes
    * the switch throw NullPointerException.
    */
   public final String enumToString(IconType type) {
      String name;
      switch(type) {
      case Normal:
         name = "Normal";
         break;
      case Calendar:
         name = "Calendar";
         break;
      // Any IconType constant beyond these two lands here and throws IllegalArgumentException
      // naming the value.
      default:
         StringBuilder message = new StringBuilder();
         message.append("Can't convert enum to string, unknown enum value: ");
         message.append(type);
         throw new IllegalArgumentException(message.toString());
      }

      return name;
   }

   /**
    * The match is exact and case-sensitive, so "normal" throws; a null value throws
    * NullPointerException at the first equals call.
    */
   public final IconType getType(String value) {
      if(value.equals("Normal")) {
         return IconType.Normal;
      }
      if(value.equals("Calendar")) {
         return IconType.Calendar;
      }

      StringBuilder message = new StringBuilder();
      message.append("Can't convert value to enum, unknown value: ");
      message.append(value);
      throw new IllegalArgumentException(message.toString());
   }

   @Override
   public Flow observeAll() {
      // Acquired once per observeAll call with zero arguments and reused on every re-run of the
      // Flow.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM velvira", 0);
      // Watches the velvira table, so any insert, replace or delete there makes the Flow query
      // again and emit a fresh list.
      return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"velvira"}, new Callable() {
         @Override
         public List call() {
            Cursor _cursor = DBUtil.query(VelviRaDaoImpl.getDatabase(VelviRaDaoImpl.this), _statement, false, null);
            List result;
            try {
               // A result set missing any of these five columns throws here, before any row is
               // read.
               int targetIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "target");
               int packPackageNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packPackageName");
               int drawableNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drawableName");
               int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "label");
               int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               // The list is sized to the cursor's row count, so an empty table yields an empty
               // list, not null.
               result = new ArrayList<>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  // A NULL target column passes null into the converter instead of a string.
                  String targetKey = _cursor.isNull(targetIndex) ? null : _cursor.getString(targetIndex);
                  ComponentKey key = VelviRaDaoImpl.getComponentKeyConverter(VelviRaDaoImpl.this).fromKey(targetKey);
                  // A row whose target does not convert to a ComponentKey fails the whole emission
                  // rather than being skipped.
                  if(key == null) {
                     throw new IllegalStateException("Expected NON-NULL 'com.android.launcher3.util.ComponentKey', but it was NULL.");
                  }
                  String packPackageName = _cursor.getString(packPackageNameIndex);
                  String drawableName = _cursor.getString(drawableNameIndex);
                  String label = _cursor.getString(labelIndex);
                  // Stored type text must be exactly "Normal" or "Calendar", otherwise getType
                  // throws and no list is emitted.
                  IconType type = VelviRaDaoImpl.stringToType(VelviRaDaoImpl.this, _cursor.getString(typeIndex));
                  IconInfo info = new IconInfo(packPackageName, drawableName, label, type);
                  result.add(new VelviRa(key, info));
               }
            } finally {
               // Closing in finally frees the cursor even when a column lookup or conversion
               // throws.
               _cursor.close();
            }

            return result;
         }

         @Override
         public void finalize() {
            // Releases the query once this Callable is garbage-collected; it is the only release
            // for the query acquired above.
            _statement.release();
         }
      });
   }

   @Override
   public Flow observeCount() {
      // COUNT(target) counts only rows whose target is not NULL, so a row with a NULL target is
      // left out of the total.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(target) FROM velvira", 0);
      return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"velvira"}, new Callable() {
         @Override
         public Integer call() {
            Cursor _cursor = DBUtil.query(VelviRaDaoImpl.getDatabase(VelviRaDaoImpl.this), _statement, false, null);

            try {
               // A COUNT query returns one row even on an empty table, giving 0; the fallback 0
               // covers a cursor that has no row at all.
               return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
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
   public Object countQuery(final SupportSQLiteQuery query, Continuation continuation) {
      // Runs the caller's query once outside a transaction, with a cancellation signal, and reads
      // the first column of the first row; e.g. "SELECT COUNT(*) FROM velvira" over three rows
      // yields 3. The query is not released here.
      return androidx.room.CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable() {
         @Override
         public Integer call() {
            Cursor _cursor = DBUtil.query(VelviRaDaoImpl.this.__db, query, false, null);

            try {
               int count = 0;
               // An empty result gives 0 instead of an error.
               if(_cursor.moveToFirst()) {
                  count = _cursor.getInt(0);
               }

               return Integer.valueOf(count);
            } finally {
               _cursor.close();
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteAll(Continuation continuation) {
      // The true flag runs the Callable as a write in a transaction, and the method returns its
      // Unit result through the Continuation.
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public Unit call() {
            // The statement is acquired before the try blocks, so release in the outer finally
            // only ever sees an acquired statement.
            SupportSQLiteStatement _stmt = VelviRaDaoImpl.getDeleteAllStatement(VelviRaDaoImpl.this).acquire();

            // endTransaction() runs in the inner finally on every path. setTransactionSuccessful()
            // is reached only when executeUpdateDelete() returns without throwing.
            try {
               VelviRaDaoImpl.this.__db.beginTransaction();

               try {
                  // The affected-row count is discarded, so clearing an already empty table
                  // completes normally.
                  _stmt.executeUpdateDelete();
                  VelviRaDaoImpl.this.__db.setTransactionSuccessful();
                  Unit unit = Unit.INSTANCE;
                  return unit;
               } finally {
                  VelviRaDaoImpl.this.__db.endTransaction();
               }
            } finally {
               // The outer finally returns _stmt through release() whether the delete succeeds or
               // throws.
               VelviRaDaoImpl.getDeleteAllStatement(VelviRaDaoImpl.this).release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Lets the anonymous bind and query classes reach the shared converter.
    */
   public static ComponentKeyConverter getComponentKeyConverter(VelviRaDaoImpl dao) {
      return dao.componentKeyConverter;
   }

   @Override
   public Flow observeOverride(ComponentKey target) {
      // The query is built and bound when observeOverride is called, not when the Flow is
      // collected, so a converter failure surfaces from this call.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM velvira WHERE target = ?", 1);
      String _tmp = this.componentKeyConverter.toKey(target);
      // A null key binds NULL, and in SQL "target = NULL" matches no row, so such a Flow only ever
      // emits null.
      if(_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }

      // Re-runs on any change to the velvira table, not just the matching row, emitting the
      // current row or null each time.
      return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"velvira"}, new Callable() {
         @Override
         public VelviRa call() {
            VelviRa result = null;
            Cursor _cursor = DBUtil.query(VelviRaDaoImpl.getDatabase(VelviRaDaoImpl.this), _statement, false, null);
            try {
               int targetIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "target");
               int packPackageNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packPackageName");
               int drawableNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drawableName");
               int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "label");
               int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               // Only the first matching row is read; with no match result stays null and null is
               // emitted.
               if(_cursor.moveToFirst()) {
                  String targetKey = !_cursor.isNull(targetIndex) ? _cursor.getString(targetIndex) : null;
                  ComponentKey key = VelviRaDaoImpl.getComponentKeyConverter(VelviRaDaoImpl.this).fromKey(targetKey);
                  if(key == null) {
                     throw new IllegalStateException("Expected NON-NULL 'com.android.launcher3.util.ComponentKey', but it was NULL.");
                  }
                  String packPackageName = _cursor.getString(packPackageNameIndex);
                  String drawableName = _cursor.getString(drawableNameIndex);
                  String label = _cursor.getString(labelIndex);
                  IconType type = VelviRaDaoImpl.stringToType(VelviRaDaoImpl.this, _cursor.getString(typeIndex));
                  IconInfo info = new IconInfo(packPackageName, drawableName, label, type);
                  result = new VelviRa(key, info);
               }
            } finally {
               _cursor.close();
            }

            return result;
         }

         @Override
         public void finalize() {
            // Only release of the bound query, run once this Callable is garbage-collected.
            _statement.release();
         }
      });
   }

   @Override
   public Object deleteOverride(final ComponentKey target, Continuation continuation) {
      // Runs as a transactional write whose result, Unit, is delivered through the Continuation.
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = VelviRaDaoImpl.getDeleteOneStatement(VelviRaDaoImpl.this).acquire();
            // Conversion happens inside the Callable on each execution; a null key binds NULL and
            // so deletes nothing.
            String _tmp = VelviRaDaoImpl.getComponentKeyConverter(VelviRaDaoImpl.this).toKey(target);
            if(_tmp == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, _tmp);
            }

            try {
               VelviRaDaoImpl.this.__db.beginTransaction();

               try {
                  // Deleting a target that has no row affects zero rows and still completes
                  // without error.
                  _stmt.executeUpdateDelete();
                  VelviRaDaoImpl.this.__db.setTransactionSuccessful();
                  Unit unit = Unit.INSTANCE;
                  return unit;
               } finally {
                  VelviRaDaoImpl.this.__db.endTransaction();
               }
            } finally {
               VelviRaDaoImpl.getDeleteOneStatement(VelviRaDaoImpl.this).release(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Object upsert(final VelviRa value, Continuation continuation) {
      // Same order as the deletes: setTransactionSuccessful() runs only if insert() returns, and endTransaction() always runs last.
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public Unit call() {
            VelviRaDaoImpl.this.__db.beginTransaction();

            try {
               // The adapter binds value's five fields; if binding throws, for example on an
               // unmapped IconType, nothing is committed.
               VelviRaDaoImpl.getInsertionAdapter(VelviRaDaoImpl.this).insert(value);
               VelviRaDaoImpl.this.__db.setTransactionSuccessful();
               Unit unit = Unit.INSTANCE;
               return unit;
            } finally {
               VelviRaDaoImpl.this.__db.endTransaction();
            }
         }
      }, continuation);
   }
}
