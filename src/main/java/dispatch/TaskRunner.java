/*
 * Adds to Dispatcher a dispatch call taking a Job and a Continuation, plus a Job completion check.
 */
package dispatch;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public interface TaskRunner extends Dispatcher {
    Object dispatch(Job context, Continuation block);

    boolean isCompleted(Job job);
}
