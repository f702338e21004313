package app.dialogs

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * Deleting for good instead of moving to the recycle bin: asks once more (folder or file
 * wording), and only a Yes reports false, which the caller takes as "delete permanently".
 */
class MoveToRecycleAction(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val forFolder: Boolean,
    private val moveToRecycleBeen: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        LoaderDialogs.showOkCancelDialog(context, owner, forFolder) { confirmed ->
            if (confirmed) moveToRecycleBeen.invoke(false)
        }
    }
}
