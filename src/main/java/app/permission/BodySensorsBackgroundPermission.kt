/*
 * Runs the background body-sensors step for a PermissionBuilder, following the same pattern as the
 * background location task. Below API 33 the permission is counted as granted without asking.
 * Otherwise it is requested only when BODY_SENSORS is already held.
 */
package app.permission

import android.os.Build
import permissions.PermissionUtils

class BodySensorsBackgroundPermission(permissionBuilder: PermissionBuilder) :
    PermissionTask(permissionBuilder) {
    public override fun requestPermission() {
        if (builder!!.needsBodySensorsBackground()) {
            // The permission exists only from API 33, so older versions record it as granted and
            // finish.
            if (Build.VERSION.SDK_INT < 33) {
                builder.pendingPermissions.remove("android.permission.BODY_SENSORS_BACKGROUND")
                builder.grantedPermissions.add("android.permission.BODY_SENSORS_BACKGROUND")
                finish()
            } else if (PermissionUtils.isGranted(
                    builder.getContext(),
                    "android.permission.BODY_SENSORS_BACKGROUND"
                )
            ) finish() else {
                val bodySensors = PermissionUtils.isGranted(
                    builder.getContext(),
                    "android.permission.BODY_SENSORS"
                )
                // Without foreground BODY_SENSORS, nothing is asked and the task finishes.
                if (bodySensors) {
                    // With no callback, requestBodySensorsBackground runs at once. Otherwise the
                    // callback receives the request code and the one permission.
                    if (builder.callback == null) {
                        onPermissionsGranted(emptyList())
                    } else builder.callback!!.onRequest(
                        requestCode(),
                        mutableListOf("android.permission.BODY_SENSORS_BACKGROUND")
                    )
                } else finish()
            }
        } else finish()
    }

    override fun onPermissionsGranted(permissions: List<String>) {
        builder!!.requestBodySensorsBackground(this)
    }

    companion object
}
