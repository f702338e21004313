package app.permission

import app.vault.permission.PermissionRationaleDialog

/**
 * Given to the rationale callback: explain why the permissions are needed and ask again, or end
 * the step through [host].
 */
class RationaleScope(private val builder: PermissionBuilder, private val task: PermissionTask) {
    fun host(): PermissionTask = task

    /** Shows the explanation; its button requests the permissions again. */
    fun showRationale(permissions: List<String>, title: String, message: String, positiveText: String) {
        val dialog = PermissionRationaleDialog(builder.getContext(), permissions, message, positiveText, null)
        dialog.setTitle(title)
        builder.showDialog(task, true, dialog)
    }
}
