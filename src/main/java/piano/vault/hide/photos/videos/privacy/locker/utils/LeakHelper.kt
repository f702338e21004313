/*
 * Ties dialogs, callbacks and suspending waits to an androidx Lifecycle. doOnDestroy is the core:
 * it adds an observer that removes itself and then runs a callback on ON_DESTROY. The dialog
 * binders use it to dismiss the dialog, and the dialog's dismiss listener removes that observer
 * again. awaitResume suspends a coroutine until the next ON_RESUME.
 */
package piano.vault.hide.photos.videos.privacy.locker.utils

import android.app.Dialog
import android.content.DialogInterface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.vault.ui.Callback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object LeakHelper {

    /**
     * Replaces any dismiss listener already on dialog. The one set here drops the destroy
     * observer, so a dialog dismissed early leaves nothing registered on owner.
     */
    fun bindDialogToLifecycle(owner: LifecycleOwner, dialog: Dialog) {
        val observer = doOnDestroy(owner) {
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            removeObserverOnDismiss(owner, observer, it)
        }
    }

    /**
     * onShow is wired only when non-null. onDismiss runs after the observer is removed, whether
     * the user closed the dialog or owner was destroyed.
     */
    fun bindDialogWithCallbacks(
        owner: LifecycleOwner,
        dialog: Dialog,
        onShow: Callback?,
        onDismiss: Callback?
    ) {
        onShow?.let {
            dialog.setOnShowListener {
                invokeOnShow(onShow, it)
            }
        }

        val observer = doOnDestroy(owner) {
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            removeObserverAndInvoke(owner, observer, onDismiss, it)
        }
    }

    /**
     * Returns the observer so callers can remove it before destruction, as the dialog binders do.
     */
    fun doOnDestroy(owner: LifecycleOwner, onDestroy: () -> Unit): DefaultLifecycleObserver {
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                onDestroy()
            }
        }
        owner.lifecycle.addObserver(observer)
        return observer
    }

    /**
     * A null owner counts as destroyed.
     */
    fun isDestroyed(owner: LifecycleOwner?): Boolean {
        if (owner == null) return true
        return owner.lifecycle.currentState == Lifecycle.State.DESTROYED
    }

    /**
     * Returns at once when resumed or destroyed. Otherwise the coroutine continues on the next
     * ON_RESUME, and the observer removes itself first so it fires only once.
     */
    suspend fun awaitResume(lifecycle: Lifecycle) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED || lifecycle.currentState == Lifecycle.State.DESTROYED) return
        suspendCancellableCoroutine<Unit> {
            val observer = object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    lifecycle.removeObserver(this)
                    it.resume(Unit)
                }
            }
            lifecycle.addObserver(observer)
        }
    }

    /**
     * The same self-removing destroy observer as doOnDestroy, but no handle is returned, so it
     * cannot be removed early.
     */
    fun getDestroyEvent(owner: LifecycleOwner, onDestroy: Callback) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                onDestroy.invoke()
            }
        })
    }

    private fun invokeOnShow(
        onShow: Callback,
        it: DialogInterface
    ) {
        onShow.invoke()
    }

    private fun removeObserverOnDismiss(
        lifecycleOwner: LifecycleOwner,
        observer: DefaultLifecycleObserver,
        it: DialogInterface
    ) {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }

    private fun removeObserverAndInvoke(
        lifecycleOwner: LifecycleOwner,
        observer: DefaultLifecycleObserver,
        onDismiss: Callback?,
        it: DialogInterface
    ) {
        lifecycleOwner.lifecycle.removeObserver(observer)
        onDismiss?.invoke()
    }
}
