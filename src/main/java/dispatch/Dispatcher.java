/*
 * Interface that exposes an Executor for running work.
 */
package dispatch;

import java.util.concurrent.Executor;

public interface Dispatcher {
    Executor getExecutor();
}
