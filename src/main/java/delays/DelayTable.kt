/*
 * Five delay tables are supplied by subclasses, and any entry can be read from them in
 * milliseconds. Every lookup goes through delayFrom, which turns an index into a table key.
 */
package delays

import java.time.Duration

abstract class DelayTable {

    abstract fun defaultDelays(): Map<Int, Duration>
    abstract fun shortDelays(): Map<Int, Duration>
    abstract fun longDelays(): Map<Int, Duration>
    abstract fun mediumDelays(): Map<Int, Duration>
    abstract fun extraDelays(): Map<Int, Duration>

    fun mediumDelay(index: Int): Long {
        return delayFrom(this.mediumDelays(), index)
    }

    fun extraDelay(index: Int): Long {
        return delayFrom(this.extraDelays(), index)
    }

    fun defaultDelay(index: Int): Long {
        return delayFrom(this.defaultDelays(), index)
    }

    fun delayFrom(delays: Map<Int, Duration>, index:Int): Long {
        // The key drops by 10 per index: index 0 gives 1000 and index 3 gives 970.
        val delayKey = 1000 - (index * 10)
        // A key missing from the map makes !! throw a NullPointerException.
        return delays[delayKey]!!.toMillis()
    }

    fun shortDelay(index: Int): Long {
        return delayFrom(this.shortDelays(), index)
    }

    fun longDelay(index: Int): Long {
        return delayFrom(this.longDelays(), index)
    }
}
