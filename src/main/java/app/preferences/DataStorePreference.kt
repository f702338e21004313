package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A [Preference] implementation which reads its value from a supplied data store, which
 * is read on each collect of the resulting Flow.
 *
 * @param preferencesDataStore The data store that is read each time the Flow is collected.
 * @param key The current value of the preference for that given key is returned when the Flow is collected.
 */
class DataStorePreference<T>(
    private val parse: (Any) -> T?,
    val save: (T) -> Any?,
    private val onSet: (T) -> Unit,
    val defaultValue: T,
    key: Preferences.Key<Any>,
    private val preferencesDataStore: DataStore<Preferences>
) : Preference<T> {
    // Falls back to the default value when nothing is stored or parsing yields null.
    private fun parseValue(value : Any?) : T {
        // A missing key and a value that parse rejects with null both yield defaultValue, so the
        // two cannot be told apart.
        if (value != null) {
            val parsed = parse(value)
            if (parsed != null) {
                return parsed
            }
        }
        return defaultValue
    }

    override fun get() : Flow<T> {
        // Re-parses on every emission of the store's data, not only when this key changes.
        return preferencesDataStore.data.map { preferences ->
            parseValue(preferences[key])
        }
    }

    override val key: Preferences.Key<Any> = key

    override suspend fun set(value: T) {
        preferencesDataStore.edit { preferences ->
            @Suppress("UNCHECKED_CAST")
            preferences[key as Preferences.Key<Any?>] = save(value)
        }
        // Runs only after edit returns, so a failed write skips onSet.
        onSet(value)
    }
}
