/*
 * Counts calls per item so an ad slot is shown only on every frequency-th check; two items with
 * the same value count as equal, whatever their counters.
 */
package ads.nativead

import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

class AdFlowItem(val value: String, private val frequency: Int) {
    private val counter = AtomicInteger()

    // True on the first call and then on every frequency-th call.
    fun shouldShow(): Boolean {
        val it = counter.getAndIncrement()
        // With frequency 3, calls 0 to 3 give true, false, false, true; a zero or negative
        // frequency acts as 1.
        return it % max(frequency, 1) == 0
    }

    override fun equals(other: Any?): Boolean {
        return try {
            value == (other as AdFlowItem).value
        } catch (e: Exception) {
            false
        }
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
