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

    fun bindDialogToLifecycle(owner: LifecycleOwner, dialog: Dialog) {
        // Dismisses the dialog if the owner is destroyed while it is still showing.
        val observer = owner.doOnDestroy {
            dialog.dismiss()
        }

        // Removing the observer on dismiss keeps the lifecycle from holding a dismissed dialog.
        dialog.setOnDismissListener {
            removeObserverOnDismiss(owner, observer, it)
        }
    }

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

        val observer = owner.doOnDestroy {
            dialog.dismiss()
        }

        // onDismiss runs for any dismissal, including one triggered by the owner's destruction.
        dialog.setOnDismissListener {
            removeObserverAndInvoke(owner, observer, onDismiss, it)
        }
    }

    /**
     * Returns the observer so a caller can remove it early. On an owner that is already destroyed,
     * the callback never runs.
     */
    fun LifecycleOwner.doOnDestroy(onDestroy: () -> Unit): DefaultLifecycleObserver {
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Removes itself before running the callback, so it fires only once.
                this@doOnDestroy.lifecycle.removeObserver(this)
                onDestroy()
            }
        }
        lifecycle.addObserver(observer)
        return observer
    }

    fun LifecycleOwner?.isDestroyed(): Boolean {
        if (this == null) return true
        return lifecycle.currentState == Lifecycle.State.DESTROYED
    }

    suspend fun Lifecycle.awaitResume() {
        // A destroyed lifecycle never resumes again, so waiting here would never end.
        if (currentState == Lifecycle.State.RESUMED || currentState == Lifecycle.State.DESTROYED) return
        suspendCancellableCoroutine<Unit> {
            val observer = object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    this@awaitResume.removeObserver(this)
                    it.resume(Unit)
                }
            }
            addObserver(observer)
        }
    }

    /**
     * Like doOnDestroy, but without a handle, so the observer cannot be removed before
     * destruction.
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
