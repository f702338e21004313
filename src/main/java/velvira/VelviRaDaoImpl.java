package velvira;

import android.database.Cursor;

import ap.d_2;

import app.torritor.icons.IconInfo;
import app.torritor.icons.IconType;

import com.android.launcher3.util.ComponentKey;

import converters.ComponentKeyConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import k7.j_2;
import k7.r_2;
import k7.u_2;
import k7.z_2;

import m7.b_2;

import r7.k_2;

import wo.f0_2;

import yp.g_2;

/**
 * Runs every query through __db; rows are decoded with the same converter and enum mapping that
 * bind uses to write them.
 */
public final class VelviRaDaoImpl implements VelviRaDao {

   public final ComponentKeyConverter componentKeyConverter;

   public final r_2 __db;

   public final j_2 __insertionAdapterOfVelviRa;

   public final z_2 deleteAllStatement;

   public final z_2 deleteOneStatement;


   // Accessors used by the anonymous statement and query classes.
   public static z_2 getDeleteAllStatement(VelviRaDaoImpl dao) {
      return dao.deleteAllStatement;
   }

   public static z_2 getDeleteOneStatement(VelviRaDaoImpl dao) {
      return dao.deleteOneStatement;
   }

   public static j_2 getInsertionAdapter(VelviRaDaoImpl dao) {
      return dao.__insertionAdapterOfVelviRa;
   }

   public static String typeToString(VelviRaDaoImpl dao, IconType type) {
      return dao.enumToString(type);
   }

   public static r_2 getDatabase(VelviRaDaoImpl dao) {
      return dao.__db;
   }

   public static IconType stringToType(VelviRaDaoImpl dao, String value) {
      return dao.getType(value);
   }

   /**
    * This DAO declares no extra type converters, so the list is always empty.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   public VelviRaDaoImpl(r_2 db) {
      this.__db = db;
      this.componentKeyConverter = new ComponentKeyConverter();
      this.__insertionAdapterOfVelviRa = new j_2(db) {
         @Override
         public String e() {
            // The column order must match bind positions 1 to 5. OR REPLACE replaces a row that
            // conflicts on a unique or primary key instead of failing, which is what makes upsert
            // overwrite.
            return "INSERT OR REPLACE INTO `VelviRa` (`target`,`packPackageName`,`drawableName`,`label`,`type`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void i(k_2 stmt, Object value) {
            bind(stmt, (VelviRa) value);
         }

         public void bind(k_2 stmt, VelviRa value) {
            ComponentKeyConverter converter = VelviRaDaoImpl.getComponentKeyConverter(VelviRaDaoImpl.this);
            ComponentKey target = value.getKey();
            String key = converter.toKey(target);
            // Only the target key gets a null check; the other four values are bound as they come.
            if(key == null) {
               stmt.C0(1);
            } else {
               stmt.l0(1, key);
            }

            IconInfo info = value.getInfo();
            stmt.l0(2, info.getPackPackageName());
            stmt.l0(3, info.getDrawableName());
            stmt.l0(4, info.getLabel());
            VelviRaDaoImpl dao = VelviRaDaoImpl.this;
            stmt.l0(5, VelviRaDaoImpl.typeToString(dao, info.getType()));
         }
      };
      this.deleteOneStatement = new z_2(db) {
         @Override
         public String e() {
            return "DELETE FROM velvira WHERE target = ?";
         }
      };
      this.deleteAllStatement = new z_2(db) {
         @Override
         public String e() {
            return "DELETE FROM velvira";
         }
      };
   }

   /**
    * The stored text must stay exactly "Normal" or "Calendar" to match getType. A new IconType
    * value must be added to both methods, or writing it throws IllegalArgumentException.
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
      default:
         StringBuilder message = new StringBuilder();
         message.append("Can't convert enum to string, unknown enum value: ");
         message.append(type);
         throw new IllegalArgumentException(message.toString());
      }

      return name;
   }

   /**
    * The match is exact and case-sensitive, so "normal" throws. A null value throws
    * NullPointerException from equals.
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
   public g_2 observeAll() {
      // This statement is made once per observeAll call and reused by every call() of the callable
      // below, so it is released only in finalize.
      final u_2 _statement = u_2.d("SELECT * FROM velvira", 0);
      // This array names the table the query reads; keep it in step with the SQL.
      return androidx.room.a_2.a(this.__db, false, new String[]{"velvira"}, new Callable() {
         @Override
         public List call() {
            Cursor _cursor = b_2.c(VelviRaDaoImpl.getDatabase(VelviRaDaoImpl.this), _statement, false, null);
            List result;
            try {
               int targetIndex = m7.a_2.d(_cursor, "target");
               int packPackageNameIndex = m7.a_2.d(_cursor, "packPackageName");
               int drawableNameIndex = m7.a_2.d(_cursor, "drawableName");
               int labelIndex = m7.a_2.d(_cursor, "label");
               int typeIndex = m7.a_2.d(_cursor, "type");
               // The list is presized to the row count; an empty table gives an empty list, not
               // null.
               result = new ArrayList<>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  String targetKey = _cursor.isNull(targetIndex) ? null : _cursor.getString(targetIndex);
                  ComponentKey key = VelviRaDaoImpl.getComponentKeyConverter(VelviRaDaoImpl.this).fromKey(targetKey);
                  // A stored target that converts to null aborts the whole read; no partial list
                  // is returned.
                  if(key == null) {
                     throw new IllegalStateException("Expected NON-NULL 'com.android.launcher3.util.ComponentKey', but it was NULL.");
                  }
                  String packPackageName = _cursor.getString(packPackageNameIndex);
                  String drawableName = _cursor.getString(drawableNameIndex);
                  String label = _cursor.getString(labelIndex);
                  IconType type = VelviRaDaoImpl.stringToType(VelviRaDaoImpl.this, _cursor.getString(typeIndex));
                  IconInfo info = new IconInfo(packPackageName, drawableName, label, type);
                  result.add(new VelviRa(key, info));
               }
            } finally {
               // The cursor is closed even when a row fails to decode.
               _cursor.close();
            }

            return result;
         }

         @Override
         public void finalize() {
            _statement.n();
         }
      });
   }

   @Override
   public g_2 observeCount() {
      // COUNT(target) counts only rows whose target is not null.
      final u_2 _statement = u_2.d("SELECT COUNT(target) FROM velvira", 0);
      return androidx.room.a_2.a(this.__db, false, new String[]{"velvira"}, new Callable() {
         @Override
         public Integer call() {
            Cursor _cursor = b_2.c(VelviRaDaoImpl.getDatabase(VelviRaDaoImpl.this), _statement, false, null);

            try {
               // No result row yields 0 rather than null.
               return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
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

   /**
    * The caller owns query. It is not released here, and only the first column of the first row is
    * read as the count.
    */
   @Override
   public Object countQuery(final r7.j_2 query, d_2 continuation) {
      return androidx.room.a_2.b(this.__db, false, b_2.a(), new Callable() {
         @Override
         public Integer call() {
            Cursor _cursor = b_2.c(VelviRaDaoImpl.this.__db, query, false, null);

            try {
               int count = 0;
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
   public Object deleteAll(d_2 continuation) {
      return androidx.room.a_2.c(this.__db, true, new Callable() {
         @Override
         public f0_2 call() {
            k_2 _stmt = VelviRaDaoImpl.getDeleteAllStatement(VelviRaDaoImpl.this).b();

            // i() runs in the inner finally on every path. E() is reached only when t() returns
            // without throwing.
            try {
               VelviRaDaoImpl.this.__db.e();

               try {
                  _stmt.t();
                  VelviRaDaoImpl.this.__db.E();
                  f0_2 unit = f0_2.a;
                  return unit;
               } finally {
                  VelviRaDaoImpl.this.__db.i();
               }
            } finally {
               // The outer finally returns _stmt through h() whether the delete succeeds or
               // throws.
               VelviRaDaoImpl.getDeleteAllStatement(VelviRaDaoImpl.this).h(_stmt);
            }
         }
      }, continuation);
   }

   public static ComponentKeyConverter getComponentKeyConverter(VelviRaDaoImpl dao) {
      return dao.componentKeyConverter;
   }

   @Override
   public g_2 observeOverride(ComponentKey target) {
      // The target is bound once, when observeOverride is called; to watch a different key, call
      // observeOverride again.
      final u_2 _statement = u_2.d("SELECT * FROM velvira WHERE target = ?", 1);
      String _tmp = this.componentKeyConverter.toKey(target);
      if(_tmp == null) {
         _statement.C0(1);
      } else {
         _statement.l0(1, _tmp);
      }

      return androidx.room.a_2.a(this.__db, false, new String[]{"velvira"}, new Callable() {
         @Override
         public VelviRa call() {
            VelviRa result = null;
            Cursor _cursor = b_2.c(VelviRaDaoImpl.getDatabase(VelviRaDaoImpl.this), _statement, false, null);
            try {
               int targetIndex = m7.a_2.d(_cursor, "target");
               int packPackageNameIndex = m7.a_2.d(_cursor, "packPackageName");
               int drawableNameIndex = m7.a_2.d(_cursor, "drawableName");
               int labelIndex = m7.a_2.d(_cursor, "label");
               int typeIndex = m7.a_2.d(_cursor, "type");
               // Only the first matching row is read. With no match the result stays null.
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
            _statement.n();
         }
      });
   }

   @Override
   public Object deleteOverride(final ComponentKey target, d_2 continuation) {
      return androidx.room.a_2.c(this.__db, true, new Callable() {
         @Override
         public f0_2 call() {
            // Each call gets its own statement from b() and binds the target before the
            // transaction block.
            k_2 _stmt = VelviRaDaoImpl.getDeleteOneStatement(VelviRaDaoImpl.this).b();
            String _tmp = VelviRaDaoImpl.getComponentKeyConverter(VelviRaDaoImpl.this).toKey(target);
            if(_tmp == null) {
               _stmt.C0(1);
            } else {
               _stmt.l0(1, _tmp);
            }

            try {
               VelviRaDaoImpl.this.__db.e();

               try {
                  _stmt.t();
                  VelviRaDaoImpl.this.__db.E();
                  f0_2 unit = f0_2.a;
                  return unit;
               } finally {
                  VelviRaDaoImpl.this.__db.i();
               }
            } finally {
               VelviRaDaoImpl.getDeleteOneStatement(VelviRaDaoImpl.this).h(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Object upsert(final VelviRa value, d_2 continuation) {
      // Same order as the deletes: E() runs only if k() returns, and i() always runs last.
      return androidx.room.a_2.c(this.__db, true, new Callable() {
         @Override
         public f0_2 call() {
            VelviRaDaoImpl.this.__db.e();

            try {
               VelviRaDaoImpl.getInsertionAdapter(VelviRaDaoImpl.this).k(value);
               VelviRaDaoImpl.this.__db.E();
               f0_2 unit = f0_2.a;
               return unit;
            } finally {
               VelviRaDaoImpl.this.__db.i();
            }
         }
      }, continuation);
   }
}
