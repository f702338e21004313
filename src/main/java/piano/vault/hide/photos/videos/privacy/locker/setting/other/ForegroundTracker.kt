/*
 * Merges the start, resume, pause and stop callbacks of tracked activities into one process-wide
 * Lifecycle by counting how many are started and resumed. The first start or resume moves the
 * registry forward. Pause waits 500 ms after the resumed count reaches zero and is cancelled if
 * another activity resumes in that time. Stop is dispatched only once no activity is started and
 * the pause has gone through. The companion's init dispatches ON_CREATE on the single shared
 * instance and must run before the other calls.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.other

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// App-wide lifecycle built from activity callbacks; pause and stop are delayed
// so that switching between activities does not count as leaving the app.
class ForegroundTracker : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var delayJob: Job? = null
    private var startedCount = 0
    private var resumedCount = 0
    /**
     * Both flags start true, so the first onStarted and onResumed dispatch ON_START and ON_RESUME.
     */
    private var paused = true
    private var stopped = true

    override val lifecycle: Lifecycle
        get() = registry

    fun scheduleDelayedPause() {
        resumedCount--
        if (resumedCount == 0) {
            // Uses the main dispatcher, as LifecycleRegistry requires. Example: A pauses (count 1
            // to 0, job queued), then B resumes within 500 ms (0 to 1, paused still false), so the
            // job is cancelled and no ON_PAUSE is sent.
            delayJob = CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                dispatchPause()
                dispatchStop()
            }
        }
    }

    fun onResumed() {
        resumedCount++
        if (resumedCount == 1) {
            if (paused) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                paused = false
            } else {
                delayJob?.cancel()
            }
        }
    }

    fun onStarted() {
        startedCount++
        if (startedCount == 1 && stopped) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            stopped = false
        }
    }

    fun onStopped() {
        // While the delayed pause is pending, paused is still false, so this does nothing and the
        // delayed job sends ON_STOP right after ON_PAUSE.
        startedCount--
        dispatchStop()
    }

    fun dispatchCreate() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    private fun dispatchPause() {
        if (resumedCount == 0) {
            paused = true
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    private fun dispatchStop() {
        if (startedCount == 0 && paused) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            stopped = true
        }
    }

    companion object {
        private val INSTANCE = ForegroundTracker()

        fun init() {
            INSTANCE.dispatchCreate()
        }

        fun getInstance() = INSTANCE
    }
}
