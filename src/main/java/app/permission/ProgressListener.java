package app.permission;

import java.util.List;

/**
 * start and finish bracket one run. The getters expose the current stats and counts.
 */
public interface ProgressListener {
    void start();
    void update(List items);
    MoveSdViewModel getStats();
    ItemCounts getCounts();
    void finish();
}
