package delays

import delaymodel.DelayEntry
import entryconvert.EntryNanos
import timeunits.NanoTime

/**
 * Converts through nanoseconds: EntryNanos gives the nanos, NanoTime turns them into milliseconds.
 */
fun DelayEntry.toMillis(): Long {
    val nanos = EntryNanos.toNanos(this)
    return NanoTime.nanosToMillis(nanos)
}
