/*
 * Lets recyclerview-selection find the item under a touch, using the adapter position as both
 * position and selection key.
 */
package selection

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

/** The item under a touch, keyed by its adapter position; null over empty space. */
open class RecyclerDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        val position = recyclerView.getChildViewHolder(view).absoluteAdapterPosition
        // A holder whose position is unknown, such as one being removed, reports NO_POSITION and
        // counts as empty space.
        if (position == RecyclerView.NO_POSITION) return null
        return object : ItemDetails<Long>() {
            override fun getPosition(): Int = position
            override fun getSelectionKey(): Long = position.toLong()
        }
    }
}
