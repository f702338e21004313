package settings

import android.content.Context
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/**
 * The home-screen setup flags, kept in PreferenceStore.
 */
class AppSettings private constructor() {

    val launcherSetupPending = BooleanPref("launcherSetupPending", false)

    val launcherSetupReminder = BooleanPref("launcherSetupReminder", true)

    class BooleanPref(private val key: String, private val default: Boolean) {
        fun get() = PreferenceStore.getBoolean(key, default)

        fun set(value: Boolean) = PreferenceStore.putBoolean(key, value)
    }

    companion object {
        private val instance = AppSettings()

        // PreferenceStore holds the application context, so the given one is not needed.
        fun getInstance(context: Context) = instance
    }
}
