package dispatch;

import tasks.TaskExecutor;

public interface Dispatcher {
    TaskExecutor getExecutor();
}
