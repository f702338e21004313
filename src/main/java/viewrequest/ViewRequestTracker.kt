package viewrequest

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A [View.OnAttachStateChangeListener] that forwards attach and detach events of the view to the current
 * request delegate.
 */
internal class ViewRequestTracker(private val view: View) : View.OnAttachStateChangeListener {
  var job: Job? = null
  var delegate: ViewTargetRequestDelegate? = null
  var attached : Boolean = false

  @Synchronized
  fun restartJob() {
    // Cancelling first means only the latest launch can clear the delegate; an older pending clear
    // never runs after a restart.
    job?.cancel()

    job = GlobalScope.launch(Dispatchers.Main.immediate) {
        // Clear the current delegate on the main thread.
        replaceDelegate(null)
      }
  }

  fun replaceDelegate(d: ViewTargetRequestDelegate?) {
    // The outgoing delegate always gets dispose() before it is dropped, even when d is null.
    delegate?.dispose()
    delegate = d
  }

  override fun onViewAttachedToWindow(view: View) {
    // With no delegate this returns before attached is set, so attached stays false.
    val d = delegate ?: return
    attached = true
    d.restart()
  }

  override fun onViewDetachedFromWindow(view: View) {
    delegate?.dispose()
  }
}
