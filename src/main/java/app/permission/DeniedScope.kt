package app.permission

import app.vault.permission.PermissionRationaleDialog

/**
 * Given to the denied callback for permissions the system no longer asks for: only the app's
 * settings screen can grant them.
 */
class DeniedScope(private val builder: PermissionBuilder, private val task: PermissionTask) {
    /** Shows the explanation; its button opens the app's settings screen. */
    fun showDenied(permissions: List<String>, title: String, message: String, positiveText: String) {
        val dialog = PermissionRationaleDialog(builder.getContext(), permissions, message, positiveText, null)
        dialog.setTitle(title)
        builder.showDialog(task, false, dialog)
    }
}
