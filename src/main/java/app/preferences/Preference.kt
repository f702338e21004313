package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * A preference stored under [key]: [get] emits its value, [set] writes a new one.
 */
interface Preference<T> {
    val key: Preferences.Key<Any>

    fun get(): Flow<T>

    suspend fun set(value: T)
}
