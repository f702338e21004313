/*
 * Drives a SelectionTracker built over a five-item RecyclerView with position keys, a details
 * lookup on the same view, Long storage and the predicate from Limits.newChecker. An observer
 * counts change and clear callbacks. The test selects one key, tries a key past the list, selects
 * all five, deselects one and clears. The asserted order and counts fix how the tracker reports
 * each of these steps.
 */
package app.vault

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.drive.Limits
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import selection.PositionKeyProvider
import selection.RecyclerDetailsLookup

/** The recyclerview-selection stand-in: select, deselect, select all, clear, and the observers' calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectionTrackerStandInTest {
    @Test
    fun selectAndClear() {
        val context = RuntimeEnvironment.getApplication()
        val recycler = RecyclerView(context)
        recycler.layoutManager = LinearLayoutManager(context)
        // The views are empty; only the item count matters, which gives keys 0 to 4.
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 5
        }
        val tracker = SelectionTracker.Builder(
            "selection", recycler, PositionKeyProvider(), RecyclerDetailsLookup(recycler),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(Limits.newChecker<Long>()).build()
        var changes = 0
        var cleared = 0
        tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() { changes++ }
            override fun onSelectionCleared() { cleared++ }
        })

        assertTrue(tracker.select(2L))
        assertTrue(tracker.isSelected(2L))
        // A key far past the five items is refused, and the change count below shows it reported
        // nothing.
        assertFalse(tracker.select(Long.MAX_VALUE))
        // Key 2 is already selected, yet the size stays 5: a re-selected key is not counted twice.
        tracker.setItemsSelected(0L until 5L, true)
        assertEquals(5, tracker.selection.size())
        assertTrue(tracker.deselect(4L))
        // The order kept is the order of selection: 2 first, then the rest of the range, with 4
        // gone.
        assertEquals(listOf(2L, 0L, 1L, 3L), tracker.selection.toList())
        assertTrue(tracker.clearSelection())
        assertFalse(tracker.hasSelection())
        assertEquals(1, cleared)
        // Four change calls in all, even though the range call touched five keys (four of them
        // new), so that call is not reported key by key.
        assertEquals(4, changes)
    }
}
