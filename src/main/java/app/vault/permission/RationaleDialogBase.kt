package app.vault.permission

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * The dialog that explains a permission request. The request sets what its buttons do once it is
 * shown.
 */
abstract class RationaleDialogBase(context: Context) : AlertDialog(context) {
    /** The permissions that the positive button asks for. */
    abstract fun getPermissions(): List<String>

    fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener?) {
        setButton(BUTTON_POSITIVE, text, listener)
    }

    fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener?) {
        setButton(BUTTON_NEGATIVE, text, listener)
    }
}
