/*
 * Supplies a sentinel ItemDetails and a matching selection predicate for RecyclerView selection.
 * UNLIMITED reports position Integer.MAX_VALUE and key Long.MAX_VALUE. The NoLimitChecker returned
 * by newChecker refuses exactly those two values, so the sentinel cannot be selected while every
 * other position and numeric key can.
 */
package app.cloud.drive;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.SelectionTracker;

public final class Limits {
    public static final Limits INSTANCE = new Limits();
    public static final ItemDetailsLookup.ItemDetails<Object> UNLIMITED = new ItemDetailsLookup.ItemDetails<Object>() {
        @Override
        public int getPosition() {
            return Integer.MAX_VALUE;
        }

        @Override
        public Long getSelectionKey() {
            return Long.MAX_VALUE;
        }
    };

    @SuppressWarnings("unchecked")
    public static <K> ItemDetailsLookup.ItemDetails<K> getCounter() {
        // Every call returns the same shared instance. The cast is unchecked, so getSelectionKey
        // still returns a Long whatever K is.
        return (ItemDetailsLookup.ItemDetails<K>) (ItemDetailsLookup.ItemDetails<?>) UNLIMITED;
    }

    @SuppressWarnings("unchecked")
    public static <K> SelectionTracker.SelectionPredicate<K> newChecker() {
        // Returns a new predicate on each call.
        return (SelectionTracker.SelectionPredicate<K>) (SelectionTracker.SelectionPredicate<?>) new NoLimitChecker();
    }
}
