package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

interface PreferenceFactory {
    /**
     * Every preference made by this factory reads and writes this one store.
     */
    val preferencesDataStore : DataStore<Preferences>

    /**
     * Creates a Preference for reading/writing DataStore preferences with the provided key.
     *
     * @param defaultValue The default value for the Preference.
     * @param onSet An optional function that is called whenever the Flow's value is set. Defaults
     * to a no-op.
     * @return An implementation of a Preference that reads/writes to a DataStore.
     */
    fun preference(
        key: Preferences.Key<Any>,
        defaultValue : Any?,
        onSet: (Any?) -> Unit = {}) : DataStorePreference<Any?> {
        // Identity parse never returns null for a stored value, so defaultValue applies only when
        // the key is absent.
        return DataStorePreference({ it }, { it }, onSet, defaultValue, key, preferencesDataStore)
    }

    fun <T> preference(
        key: Preferences.Key<Any>,
        defaultValue : T,
        onSet: (T) -> Unit = {},
        parse: (Any) -> T?,
        save : (T) -> Any?
    ) : DataStorePreference<T> {
        return DataStorePreference(parse, save, onSet, defaultValue, key, preferencesDataStore)
    }
}
