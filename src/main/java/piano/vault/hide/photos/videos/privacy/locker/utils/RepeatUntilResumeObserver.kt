package piano.vault.hide.photos.videos.privacy.locker.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

// Runs the action on every resume until it reports success, then stops observing.
class RepeatUntilResumeObserver : DefaultLifecycleObserver {
    /**
     * Both properties must be set before the observer is added, or the first resume throws.
     */
    lateinit var action: () -> Boolean

    lateinit var lifecycle: Lifecycle

    override fun onResume(owner: LifecycleOwner) {
        if (action()) {
            lifecycle.removeObserver(this)
        }
    }

    /**
     * Stops observing even if the action never succeeded.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
    }
}
