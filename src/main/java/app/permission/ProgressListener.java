/*
 * Declares start, update and finish callbacks plus getters for TransferStats and Result.Count.
 */
package app.permission;

import app.files.Result;
import java.util.List;
import size.TransferStats;

public interface ProgressListener {
    void start();
    void update(List items);
    TransferStats getStats();
    Result.Count getCounts();
    void finish();
}
