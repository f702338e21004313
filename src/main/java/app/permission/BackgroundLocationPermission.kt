/*
 * Runs the background-location step for a PermissionBuilder. It finishes when the builder doesn't
 * need that permission or already holds it. Below API 29 it counts the permission as granted.
 * Otherwise it asks only once fine or coarse location is held, either through the builder or
 * through its callback.
 */
package app.permission

import android.os.Build
import permissions.PermissionUtils

class BackgroundLocationPermission(permissionBuilder: PermissionBuilder) : PermissionTask(permissionBuilder) {
    public override fun requestPermission() {
        if (builder!!.needsBackgroundLocation()) {
            // The permission exists only from API 29, so earlier versions move it from pending to
            // granted without a prompt.
            if (Build.VERSION.SDK_INT < 29) {
                builder.pendingPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                builder.grantedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
                finish()
            } else if (PermissionUtils.isGranted(builder.getContext(), "android.permission.ACCESS_BACKGROUND_LOCATION")) finish() else {
                val accessFine = PermissionUtils.isGranted(
                    builder.getContext(),
                    "android.permission.ACCESS_FINE_LOCATION"
                )
                val accessCoarse = PermissionUtils.isGranted(
                    builder.getContext(),
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
                // Background access is asked for only after a foreground location grant. Without
                // fine or coarse location, the task just finishes.
                if (accessFine || accessCoarse) {
                    // With no callback, requestBackgroundLocation runs directly. Otherwise the
                    // callback gets this task's request code and the single permission name.
                    if (builder.callback == null) onPermissionsGranted(emptyList()) else builder.callback!!.onRequest(
                        requestCode(),
                        mutableListOf("android.permission.ACCESS_BACKGROUND_LOCATION")
                    )
                } else finish()
            }
        } else finish()
    }

    override fun onPermissionsGranted(permissions: List<String>) {
        builder!!.requestBackgroundLocation(this)
    }

    companion object
}
