/*
 * Stores up to ten numbered integer settings, with bit n of flags marking that slot n has been
 * set. The typed getters return a stored value only when its bit is on and otherwise fall back to
 * a fixed default or to the caller's value. merge copies every set slot of another instance over
 * this one, and set ignores ids outside 0 to 9.
 */
package framing

class Settings2 {
    /** Bitfield of which flags that values contains.  */
    var flags = 0
    private val values = IntArray(10)

    fun valueAt(id: Int): Int {
        return values[id]
    }

    fun getHeaderTableSize(): Int {
        // Example: flags 0b10 has bit 1 on, so values[1] is returned; with flags 0 the result is
        // -1.
        return if (flags and (1 shl HEADER_TABLE_SIZE) != 0) values[HEADER_TABLE_SIZE] else -1
    }

    fun getMaxFrameSize(): Int {
        return if (flags and (1 shl MAX_FRAME_SIZE) != 0) values[MAX_FRAME_SIZE] else 0xffff // 2^16 - 1
    }

    fun getMaxConcurrentStreams(): Int {
        return if (flags and (1 shl MAX_CONCURRENT_STREAMS) != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
    }

    fun getWindowSize(defaultValue: Int): Int {
        return if (flags and (1 shl INITIAL_WINDOW_SIZE) != 0) values[INITIAL_WINDOW_SIZE] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        return flags and (1 shl id) != 0
    }

    fun merge(other: Settings2) {
        for (i in 0..9) {
            if (other.isSet(i)) {
                set(i, other.valueAt(i))
            }
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    operator fun set(id: Int, value: Int): Settings2 {
        if (id >= 0 && id < values.size) {
            flags = flags or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * Returns the number of settings that are explicitly set.
     */
    fun size(): Int {
        // Counts the bits in flags, so storing the same id twice still counts once.
        return Integer.bitCount(flags)
    }

    companion object {
        const val HEADER_TABLE_SIZE = 1
        const val INITIAL_WINDOW_SIZE = 7
        const val MAX_CONCURRENT_STREAMS = 4
        const val MAX_FRAME_SIZE = 5
    }
}
