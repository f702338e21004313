/*
 * Holds one process-wide Room database, "files_db", and exposes its four DAOs through companion
 * properties that each go through openDatabase. The first open either copies a supplied stream or,
 * when none is given, registers SeedCallback, which inserts default folders once the new database
 * is created. getInstance records an application context first, and without it openDatabase falls
 * back to TorritorApp.context.
 */
package piano.vault.hide.photos.videos.privacy.locker.safeDatabase

import android.content.Context
import androidx.room.Room
import app.torritor.TorritorApp
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import cloudstorage.BackupDao
import filedb.AlbumDao
import app.file.db.Folder
import filedb.MetadataDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.InputStream

abstract class FileDatabase() : RoomDatabase() {
    abstract val fileDao: FileDao
    abstract val metadataDao: MetadataDao
    abstract val backupDao: BackupDao
    abstract val albumDao: AlbumDao

    /** Writes the write-ahead log back into the database file. */
    fun checkpoint() {
        openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
    }

    /**
     * Room calls onCreate only when it creates the database file, not on later opens, so seeding
     * happens once per new database.
     */
    class SeedCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            prepopulateFolders()
        }
    }

    companion object {
        private var instance: FileDatabase? = null

        // The application context the database is built with; getInstance(context) sets it, and a
        // process started in the background (a sync or backup worker) uses the Application's.
        private var appContext: Context? = null

        /**
         * The shared instance. The first call, made at start-up, gives the context every later
         * `database` / DAO access builds the database with.
         */
        fun getInstance(context: Context): FileDatabase {
            appContext = context.applicationContext
            return database
        }

        val fileDao: FileDao
            get() = FileDatabase.database.fileDao
        val metadataDao: MetadataDao
            get() = FileDatabase.database.metadataDao
        val backupDao: BackupDao
            get() = FileDatabase.database.backupDao
        val albumDao: AlbumDao
            get() = FileDatabase.database.albumDao

        val database: FileDatabase
            get() = openDatabase(null)


        // Adds the default folders that are not in the database yet.
        fun prepopulateFolders() {
            // Runs on Dispatchers.IO after a 30 ms delay and reads instance!!, so it relies on
            // openDatabase having assigned instance by then. Each default name is checked with its
            // type (Other with 2, My Pictures with 0, My Videos with 1), and only missing ones go
            // into a single insertFolders call, so a later run that finds all three inserts none.
            CoroutineScope(Dispatchers.IO).launch {
                delay(30)
                val toSave: MutableList<Folder> = mutableListOf()
                val insertFolder = instance!!.fileDao
                if (!insertFolder.existsFolder("Other", 2)) {
                    toSave.add(Folder("Other", 2))
                }
                if (!insertFolder.existsFolder("My Pictures", 0)) {
                    toSave.add(Folder("My Pictures", 0))
                }
                if (!insertFolder.existsFolder("My Videos", 1)) {
                    toSave.add(Folder("My Videos", 1))
                }
                instance!!.fileDao.insertFolders(toSave)
            }
        }


        fun openDatabase(inputStream: InputStream?): FileDatabase {
            // The class lock makes concurrent first calls build a single instance. The inputStream
            // is read only on that first build, and once instance exists every argument is
            // ignored.
            synchronized(FileDatabase::class.java) {
                if (instance == null) {
                    val builder = Room.databaseBuilder(
                        appContext ?: TorritorApp.context, FileDatabase::class.java, "files_db"
                    ).apply {
                        // Lets DAO calls such as FileDao's non-suspend methods run on the main
                        // thread without Room throwing.
                        this.allowMainThreadQueries()

                        if (inputStream != null) {
                            createFromInputStream {
                                inputStream
                            }
                        } else {
                            addCallback(SeedCallback())
                        }
                    }

                    instance = builder.build()
                }
                return instance!!
            }
        }

    }
}
