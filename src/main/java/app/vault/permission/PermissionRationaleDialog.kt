/*
 * Shows a permission rationale dialog with a fixed title, the given message and a positive button,
 * plus a negative button only when negativeText is non-null. The init block applies this setup at
 * construction.
 */
package app.vault.permission

import android.content.Context
import app.res.ResourceIdsTertiary

class PermissionRationaleDialog(
    context: Context,
    private val permissions: List<String>,
    private val message: String,
    private val positiveText: String,
    private val negativeText: String?
) : RationaleDialogBase(context) {
    init { setupDialog() }

    override fun getPermissions(): List<String> = permissions

    fun setupDialog() {
        setTitle(ResourceIdsTertiary.title)
        setMessage(message)
        setPositiveButton(positiveText, null)
        negativeText?.let { setNegativeButton(it, null) }
    }
}
