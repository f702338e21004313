/*
 * Wraps the app's default SharedPreferences in one object with typed getters and apply()-based
 * putters. On top of that it keeps an expiry stamp under "quotaTime" in epoch milliseconds, which
 * setQuotaActive writes and hasActiveQuota and getQuotaDaysLeft compare with the clock. Listener
 * registration is paired with LeakHelper.doOnDestroy, so a listener is unregistered when its owner
 * is destroyed.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.other

import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import app.torritor.TorritorApp
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper

object PreferenceStore {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(TorritorApp.context)

    /**
     * Read once when the object is first initialized; assigning it later changes only this field
     * and writes nothing to "isDriveConnected".
     */
    var driveConnected = getBoolean("isDriveConnected")

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String, default: String? = null) =
        preferences.getString(key, default)

    fun unregisterPreferenceListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) = preferences.unregisterOnSharedPreferenceChangeListener(listener)

    /**
     * Callers need not unregister: the listener is removed when owner reaches ON_DESTROY.
     */
    fun registerPreferenceListener(
        owner: LifecycleOwner,
        onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
        LeakHelper.doOnDestroy(owner) {
            unregisterPreferenceListener(onSharedPreferenceChangeListener)
        }
    }

    fun getBoolean(key: String, default: Boolean = false) = preferences.getBoolean(key, default)

    fun getLong(key: String, default: Long = 0) = preferences.getLong(key, default)

    /**
     * A "quotaTime" of 0 means no quota. An expired stamp is reset to 0 here, so this read can
     * write, and later calls return at the first check.
     */
    fun hasActiveQuota(): Boolean {
        val value = getLong("quotaTime", 0)
        if (value <= 0) return false
        if (value - System.currentTimeMillis() > 0) return true
        setQuotaActive(false)
        return false
    }

    /**
     * toDays truncates, so 6 days 23 hours left gives 6, and under one day gives 0 while
     * hasActiveQuota still returns true.
     */
    fun getQuotaDaysLeft(): Int {
        val value = getLong("quotaTime", 0)
        if (value <= 0) return 0
        val diff = value - System.currentTimeMillis()
        if (diff <= 0) return 0
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }

    /**
     * Activating sets expiry to now plus seven days, replacing any remaining time rather than
     * extending it.
     */
    fun setQuotaActive(isActive: Boolean) {
        if (isActive) {
            val futureTime =
                Instant.now().plus(7L, ChronoUnit.DAYS)
                    .toEpochMilli()
            putLong("quotaTime", futureTime)
        } else {
            putLong("quotaTime", 0)
        }
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, default: Int = 0) = preferences.getInt(key, default)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getPreferences(): SharedPreferences = preferences

    /**
     * Parsed on each access; a missing key or any exception while parsing yields null.
     */
    val treeUri: Uri?
        get() {
            var uri: Uri? = null
            try {
                val tree = getString("treeUri");
                if (tree != null) {
                    uri = Uri.parse(tree)
                }
                return uri
            } catch (e: Exception) {
                // an unreadable stored value is treated as no tree URI
            }
            return uri;
        }
}
