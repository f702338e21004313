package app.torritor.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import velvira.VelviRaDao;
import velvira.VelviRaDaoImpl;

import k7.t_2;

import r7.g_2;
import r7.h_2;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked read in getVelviRaDao never sees a partly built instance.
     */
    public volatile VelviRaDao _velviRaDao;

    @Override
    public h_2 h(k7.g_2 config) {
        final t_2 _openHelper = new t_2(config, new t_2.b_2(1) {
            @Override
            public void a(final g_2 db) {
                // The target column is the primary key, so each target holds at most one override
                // row. None of the five columns accept null.
                db.o("CREATE TABLE IF NOT EXISTS `VelviRa` (`target` TEXT NOT NULL, `packPackageName` TEXT NOT NULL, `drawableName` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`target`))");
                db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first string passed to t_2 below. Change both
                // together whenever the schema changes.
                db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71ed6db3b850c6cd5f76eb15cccf233d')");
            }

            @Override
            public void b(final g_2 db) {
                // Drops the table first, then notifies each entry in h. When h is null, no entry
                // is notified.
                db.o("DROP TABLE IF EXISTS `VelviRa`");
                if (AppDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            public void c(final g_2 db) {
                if (AppDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(final g_2 db) {
                // Assigns a before calling x and the h entries, so they run against the database
                // just opened.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.x(db);
                if (AppDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(final g_2 db) {
            }

            @Override
            public void f(final g_2 db) {
                m7.b_2.b(db);
            }

            @Override
            public t_2.c_2 g(final g_2 db) {
                final HashMap<String, m7.e_2.a_2> _columnsVelviRa = new HashMap<String, m7.e_2.a_2>(5);
                // These definitions mirror the CREATE TABLE statement above. A column change made
                // in only one place makes the comparison below fail.
                _columnsVelviRa.put("target", new m7.e_2.a_2("target", "TEXT", true, 1, null, 1));
                _columnsVelviRa.put("packPackageName", new m7.e_2.a_2("packPackageName", "TEXT", true, 0, null, 1));
                _columnsVelviRa.put("drawableName", new m7.e_2.a_2("drawableName", "TEXT", true, 0, null, 1));
                _columnsVelviRa.put("label", new m7.e_2.a_2("label", "TEXT", true, 0, null, 1));
                _columnsVelviRa.put("type", new m7.e_2.a_2("type", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysVelviRa = new HashSet(0);
                final HashSet _indicesVelviRa = new HashSet(0);
                final m7.e_2 _infoVelviRa = new m7.e_2("VelviRa", _columnsVelviRa, _foreignKeysVelviRa, _indicesVelviRa);
                final m7.e_2 _existingVelviRa = m7.e_2.a(db, "VelviRa");
                // On a mismatch, returns false with both the expected and the found layout rather
                // than throwing.
                if (!_infoVelviRa.equals(_existingVelviRa)) {
                    return new t_2.c_2(false, "VelviRa(app.torritor.data.velvira.VelviRa).\n"
                        + " Expected:\n" + _infoVelviRa + "\n"
                        + " Found:\n" + _existingVelviRa);
                }
                return new t_2.c_2(true, null);
            }
        }, "71ed6db3b850c6cd5f76eb15cccf233d", "dcd1fb18da548ad9ae734979966553d8");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openHelper).b();
        final h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public androidx.room.d_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // VelviRa is the only table named, with no shadow tables or views.
        return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "VelviRa");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VelviRaDao.class, VelviRaDaoImpl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set p() {
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List j(final Map autoMigrationSpecs) {
        // Always returns an empty list, whatever specs are passed.
        return new ArrayList<>();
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
                    _velviRaDao = new VelviRaDaoImpl(this);
                }
                return _velviRaDao;
            }
        }
    }
}
