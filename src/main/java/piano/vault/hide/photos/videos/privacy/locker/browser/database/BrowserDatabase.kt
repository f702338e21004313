/*
 * Provides one shared Room database for browser data, built lazily on the first getDatabase call
 * with the name "browser_db". It falls back to destructive migration and allows main-thread
 * queries. When the database file is first created, a callback seeds it on a background thread.
 * Default bookmarks come from the search-engine list, and ad-block hosts come from the "hosts"
 * asset, one line per host. Each seeding step catches and reports its own exception, so a failure
 * in one does not stop the other.
 */
package piano.vault.hide.photos.videos.privacy.locker.browser.database

import android.content.Context
import com.google.common.collect.Lists
import app.cloud.drive.ErrorReporter
import app.data.BrowserDao
import logging.AppLogger
import app.adblock.AdHost
import androidx.room.Room
import androidx.room.RoomDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import androidx.sqlite.db.SupportSQLiteDatabase
import org.apache.commons.io.IOUtils
import app.download.BrowserUtils
import java.nio.charset.Charset
import java.util.concurrent.Executors

/**
 * Browser database instance
 */
abstract class BrowserDatabase : RoomDatabase() {
    abstract fun browserDao(): BrowserDao

    companion object {
        /**
         * Marked volatile so a thread reads the latest assigned reference.
         */
        @Volatile
        private var instance: BrowserDatabase? = null

        /**
         * Uses the application instance as context, and the non-null assertion holds once
         * getDatabase has assigned the instance.
         */
        fun getBrowserDao(): BrowserDao = getDatabase(MyApplication.instance)!!.browserDao()

        fun getDatabase(context: Context): BrowserDatabase? {
            // Builds only while no instance exists, and later calls return the stored one.
            if (instance == null) {
                val db = Room.databaseBuilder(
                    context.applicationContext,
                    BrowserDatabase::class.java,
                    "browser_db"
                ).fallbackToDestructiveMigration().allowMainThreadQueries()
                    .addCallback(PrePopulateCallback(context)).build()
                instance = db
            }
            return instance
        }

        /**
         * populate with default state
         */
        fun populateDefaults(context: Context) {

            //insert default bookmarks
            try {
                val engines = BrowserUtils.getSearchEngines(context)
                // Relies on instance having already been set by getDatabase.
                instance!!.browserDao().insertBookmarks(engines)
            } catch (e: Exception) {
                AppLogger.error(e, "Bookmarks insert failed")
                ErrorReporter.report(e)
            }

            //insert default ads block filters
            try {
                val stream = context.assets.open("hosts")
                // Lists.transform gives a view that maps each asset line through HostMapper, so
                // each line becomes one AdHost.
                val hosts = Lists.transform(IOUtils.readLines(stream, Charset.defaultCharset()), HostMapper::map)
                instance!!.browserDao().insertAdHosts(hosts!!)
                IOUtils.closeQuietly(stream)
            } catch (e: Exception) {
                AppLogger.error(e, "Ad hots insert failed")
                ErrorReporter.report(e)
            }

        }

        private object HostMapper {
            /**
             * A null line maps to null, and any other string is passed to the AdHost constructor.
             */
            fun map(s: String?) = s?.let(::AdHost)
        }

        // delay population process after db creation
        private class PrePopulateCallback(private val context: Context) : RoomDatabase.Callback() {

            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // Runs the seeding on a new single-thread executor, so the creation callback
                // returns without waiting for the inserts.
                Executors.newSingleThreadExecutor().execute{ populateDefaults(context) }
            }
        }
    }
}
