package delays

import delaymodel.DelayEntry

abstract class DelayTable {

    abstract fun defaultDelays(): Map<Int, DelayEntry>
    abstract fun shortDelays(): Map<Int, DelayEntry>
    abstract fun longDelays(): Map<Int, DelayEntry>
    abstract fun mediumDelays(): Map<Int, DelayEntry>
    abstract fun extraDelays(): Map<Int, DelayEntry>

    fun mediumDelay(index: Int): Long {
        return delayFrom(this.mediumDelays(), index)
    }

    fun extraDelay(index: Int): Long {
        return delayFrom(this.extraDelays(), index)
    }

    fun defaultDelay(index: Int): Long {
        return delayFrom(this.defaultDelays(), index)
    }

    fun delayFrom(delays: Map<Int, DelayEntry>, index:Int): Long {
        // Keys fall by ten per index from 1000: index 0 reads key 1000, index 5 reads 950.
        val delayKey = 1000 - (index * 10)
        // A missing key throws NullPointerException through !!.
        return delays[delayKey]!!.toMillis()
    }

    fun shortDelay(index: Int): Long {
        return delayFrom(this.shortDelays(), index)
    }

    fun longDelay(index: Int): Long {
        return delayFrom(this.longDelays(), index)
    }
}
