/*
 * Finishes when PermissionHelper reports the storage permission as held, with no check of a
 * builder flag or SDK level. Otherwise requestManageStorage runs, or the callback receives
 * MANAGE_EXTERNAL_STORAGE.
 */
package app.permission

import app.vault.ui.PermissionHelper

class ManageStoragePermission(permissionBuilder: PermissionBuilder) :
    PermissionTask(permissionBuilder) {
    override fun requestPermission() {
        if (PermissionHelper.hasPermissions(PermissionHelper.storagePermission)) finish() else if (builder!!.callback == null) builder.requestManageStorage(
            this
        ) else {
            builder.callback!!.onRequest(
                requestCode(),
                mutableListOf("android.permission.MANAGE_EXTERNAL_STORAGE")
            )
        }
    }

    override fun onPermissionsGranted(permissions: List<String>) {
        builder!!.requestManageStorage(this)
    }

    companion object
}
