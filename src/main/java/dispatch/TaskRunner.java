package dispatch;

import ap.d_2;

public interface TaskRunner extends Dispatcher {
    Object dispatch(Task context, d_2 block);

    boolean isCompleted(Task job);
}
