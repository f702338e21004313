/*
 * Implements the Room database for one table, VelviRa. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops and checks that table and passes create, open and
 * destructive-migration events to the registered callbacks. It then hands the delegate to the
 * configured SQLite helper factory. clearAllTables empties the table inside a transaction, then
 * checkpoints and vacuums the file. The invalidation tracker watches VelviRa, and getVelviRaDao
 * lazily builds one DAO bound to this database.
 */
package app.torritor.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import velvira.VelviRaDao;
import velvira.VelviRaDaoImpl;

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

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked read in getVelviRaDao never sees a partly built instance.
     */
    public volatile VelviRaDao _velviRaDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) sets schema version 1. The first string after the delegate is the identity
        // hash that the helper compares with the one stored in room_master_table when opening an
        // existing file.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // All five columns are TEXT NOT NULL, and target alone is the primary key, so a
                // second row with the same target conflicts. IF NOT EXISTS makes a repeated call
                // harmless.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VelviRa` (`target` TEXT NOT NULL, `packPackageName` TEXT NOT NULL, `drawableName` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`target`))");
                // room_master_table keeps the schema hash in a single row with id 42, which the
                // INSERT OR REPLACE below overwrites.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first string passed to RoomOpenHelper below. Change both
                // together whenever the schema changes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71ed6db3b850c6cd5f76eb15cccf233d')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops the table first, then notifies each entry in mCallbacks. When mCallbacks is null, no entry
                // is notified.
                db.execSQL("DROP TABLE IF EXISTS `VelviRa`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a newly created file and notifies each callback in
            // list order.
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Assigns mDatabase before calling internalInitInvalidationTracker and the mCallbacks entries, so they run against the database
                // just opened.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Nothing needs to be restored after a migration.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers so migrations can alter tables freely; this
                // schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Describes the expected table: every column is TEXT and not null. Primary key
                // position 1 marks target as the only key column, and 0 marks the others as
                // outside the key.
                final HashMap<String, TableInfo.Column> _columnsVelviRa = new HashMap<String, TableInfo.Column>(5);
                _columnsVelviRa.put("target", new TableInfo.Column("target", "TEXT", true, 1, null, 1));
                _columnsVelviRa.put("packPackageName", new TableInfo.Column("packPackageName", "TEXT", true, 0, null, 1));
                _columnsVelviRa.put("drawableName", new TableInfo.Column("drawableName", "TEXT", true, 0, null, 1));
                _columnsVelviRa.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                _columnsVelviRa.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVelviRa = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVelviRa = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVelviRa = new TableInfo("VelviRa", _columnsVelviRa, _foreignKeysVelviRa, _indicesVelviRa);
                // Reads the actual columns, foreign keys and indices of VelviRa from the opened
                // file.
                final TableInfo _existingVelviRa = TableInfo.read(db, "VelviRa");
                // Any difference fails validation with both descriptions. For example, if label
                // had been created nullable, the Found part would show it as not notNull.
                if (!_infoVelviRa.equals(_existingVelviRa)) {
                    return new RoomOpenHelper.ValidationResult(false, "VelviRa(app.torritor.data.velvira.VelviRa).\n"
                        + " Expected:\n" + _infoVelviRa + "\n"
                        + " Found:\n" + _existingVelviRa);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "71ed6db3b850c6cd5f76eb15cccf233d", "dcd1fb18da548ad9ae734979966553d8");
        // Uses the context and file name from config, and sets the RoomOpenHelper as the callback,
        // so the SQLite open and create events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
      // Refuses to run on the main thread, because the delete, checkpoint and VACUUM below can
      // block.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
        super.beginTransaction();
        // Foreign keys are checked at commit, so the tables can be emptied in any order.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
        _db.execSQL("DELETE FROM `VelviRa`");
        super.setTransactionSuccessful();
      } finally {
        super.endTransaction();
        // After the transaction ends, a full WAL checkpoint copies logged pages into the main
        // file. The returned cursor is closed at once because only the side effect matters.
        _db.query("PRAGMA wal_checkpoint(FULL)").close();
        // VACUUM cannot run inside a transaction. If a caller already holds an outer transaction,
        // endTransaction closes only the inner one and VACUUM is skipped.
        if (!_db.inTransaction()) {
          _db.execSQL("VACUUM");
        }
      }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // VelviRa is the only table named, with no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VelviRa");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO class to the converter classes it needs, so Room can check that each one
        // was supplied when the database was built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VelviRaDao.class, VelviRaDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty because no auto-migration specs are declared.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list means any version change must rely on manual migrations or the fallback
        // set in the builder.
        return new ArrayList<Migration>();
    }

    @Override
    public VelviRaDao getVelviRaDao() {
        // The unlocked check skips locking once the field is set. The second check inside the lock
        // ensures only one VelviRaDaoImpl is ever created per database.
        if (_velviRaDao != null) {
            return _velviRaDao;
        } else {
            synchronized(this) {
                if(_velviRaDao == null) {
                    // The new DAO receives this database and runs all its queries through it.
                    _velviRaDao = new VelviRaDaoImpl(this);
                }
                return _velviRaDao;
            }
        }
    }
}
