package app.vault.permission

import android.Manifest

/**
 * The permissions that are not asked for in the runtime dialog: each has its own step of the
 * request.
 */
object PermissionGroups {
    private val permissions: Set<String> = setOf(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.BODY_SENSORS_BACKGROUND
    )

    @JvmStatic
    fun getPermissions(): Set<String> = permissions
}
