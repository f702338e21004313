/*
 * Selection predicate that allows multiple selection and accepts every position and key except the
 * sentinels Integer.MAX_VALUE and Long.MAX_VALUE.
 */
package app.cloud.drive;

import androidx.recyclerview.selection.SelectionTracker;

public final class NoLimitChecker extends SelectionTracker.SelectionPredicate<Object> {
    @Override
    public boolean canSelectMultiple() {
        return true;
    }

    @Override
    public boolean canSetStateAtPosition(int requested, boolean observable) {
        return requested != Integer.MAX_VALUE;
    }

    @Override
    public boolean canSetStateForKey(Object requested, boolean observable) {
        // Keys must be Numbers: a Long key 5 passes as 5, a non-Number key throws
        // ClassCastException, and null throws NullPointerException.
        return allowsLong(((Number)requested).longValue(), observable);
    }

    public boolean allowsLong(long requested, boolean observable) {
        return requested != Long.MAX_VALUE;
    }
}
