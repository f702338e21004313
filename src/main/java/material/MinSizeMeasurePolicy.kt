/*
 * A layout modifier that enforces a minimum size: the content is measured with the incoming
 * constraints, the reported size grows to at least the given DpSize, and the content is centred
 * within that area.
 */
package material

import androidx.compose.runtime.Immutable
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import kotlin.math.roundToInt

@Immutable
internal class MinSizeMeasurePolicy(private val size: DpSize) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val measured = measurable.measure(constraints)
        val width = maxOf(measured.width, size.width.roundToPx())
        val height = maxOf(measured.height, size.height.roundToPx())
        return layout(width, height) {
            // For a 30x20px child and a 48x48px minimum, x = (48-30)/2 = 9 and y = (48-20)/2 = 14.
            val x = ((width - measured.width) / 2f).roundToInt()
            val y = ((height - measured.height) / 2f).roundToInt()
            measured.placeRelative(x, y)
        }
    }


    /**
     * Equality and hash depend only on size, so two instances built with the same size compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MinSizeMeasurePolicy) return false

        return size == other.size
    }


    override fun hashCode(): Int {
        return size.hashCode()
    }
}
