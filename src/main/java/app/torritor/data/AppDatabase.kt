package app.torritor.data

import androidx.room.RoomDatabase
import velvira.VelviRaDao

/**
 * Room database of the launcher's icon overrides; AppDatabase_Impl creates its one table, VelviRa.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val velviRaDao: VelviRaDao
}
