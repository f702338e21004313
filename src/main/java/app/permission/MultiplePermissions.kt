/*
 * Splits the builder's permissions into granted and missing ones, and finishes when nothing is
 * missing. On the first pass with a callback, the missing list goes to the callback once.
 * Otherwise the builder requests them itself.
 */
package app.permission

import permissions.PermissionUtils

/**
 * Requests the runtime permissions of the builder that are not granted yet.
 */
class MultiplePermissions(permissionBuilder: PermissionBuilder) :
    PermissionTask(permissionBuilder) {
    public override fun requestPermission() {
        // Granted permissions are recorded in alreadyGranted for later use by
        // onPermissionsGranted.
        val permissionsToRequest: MutableList<String> = ArrayList()
        for (permission in builder!!.permissions) {
            if (PermissionUtils.isGranted(builder.getContext(), permission)) {
                builder.alreadyGranted.add(permission)
            } else {
                permissionsToRequest.add(permission)
            }
        }
        if (permissionsToRequest.isEmpty()) {
            finish()
        } else {
            // firstRequest is cleared so that a second call reaches builder.requestPermissions.
            // The missing ones are entered as denied before the callback decides.
            if (builder.firstRequest) {
                if (builder.callback != null) {
                    builder.firstRequest = false
                    builder.deniedPermissions.addAll(permissionsToRequest)
                    builder.callback!!.onRequest(requestCode(), permissionsToRequest)
                    return
                }
            }
            // The full builder list is passed, granted ones included, not just
            // permissionsToRequest.
            builder.requestPermissions(builder.permissions, this)
        }
    }

    /**
     * Requests the given permissions again together with the already granted ones.
     */
    override fun onPermissionsGranted(permissions: List<String>) {
        // The set drops duplicates: alreadyGranted {CAMERA} with [CAMERA, RECORD_AUDIO] gives
        // {CAMERA, RECORD_AUDIO}. An empty union finishes instead.
        val union: MutableSet<String> = HashSet(builder!!.alreadyGranted)
        union.addAll(permissions)
        if (union.isNotEmpty()) builder.requestPermissions(union, this) else finish()
    }
}
