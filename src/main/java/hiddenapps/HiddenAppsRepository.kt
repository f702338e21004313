package hiddenapps

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

private val Context.hiddenAppsDataStore: DataStore<Preferences> by preferencesDataStore(name = "hidden_apps")

/**
 * The set of hidden apps: one DataStore string set "hidden_apps", each entry a flattened
 * component name, "#", then the user's hashCode.
 */
class HiddenAppsRepository private constructor(context: Context) {
    private val dataStore = context.applicationContext.hiddenAppsDataStore

    /** The whole preferences file, for readers that pick the key themselves. */
    val data: Flow<Preferences> = dataStore.data

    fun getHiddenAppsFlow(): Flow<Set<String>> = data.map { it[HIDDEN_APPS] ?: emptySet() }

    fun getHiddenApps(): Set<String> = runBlocking { getHiddenAppsFlow().first() }

    suspend fun save(hiddenApps: Set<String>) {
        dataStore.edit { it[HIDDEN_APPS] = hiddenApps.toSet() }
    }

    /** Gives the one repository of the process. */
    class Holder {
        @Volatile
        private var repository: HiddenAppsRepository? = null

        fun get(context: Context): HiddenAppsRepository {
            return repository ?: synchronized(this) {
                repository ?: HiddenAppsRepository(context).also { repository = it }
            }
        }
    }

    companion object {
        private val HIDDEN_APPS = stringSetPreferencesKey("hidden_apps")

        val instance = Holder()

        fun getInstance(context: Context): HiddenAppsRepository = instance.get(context)

        suspend fun setHiddenApps(context: Context, hiddenApps: Set<String>) {
            instance.get(context).save(hiddenApps)
        }
    }
}
