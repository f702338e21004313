package delays

import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Converts through nanoseconds: toNanos gives the nanos, TimeUnit turns them into milliseconds.
 */
fun Duration.toMillis(): Long {
    val nanos = this.toNanos()
    return TimeUnit.NANOSECONDS.toMillis(nanos)
}
