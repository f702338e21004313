package app.ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Numbers read from remote config, with the caller's default where none is set.
 */
object RemoteValues {
    fun getLong(key: String, defaultValue: Long): Long {
        // Remote config reads an unset key as 0.
        val value = FirebaseRemoteConfig.getInstance().getLong(key)
        return if (value != 0L) value else defaultValue
    }
}
