/*
 * Hands out the calling thread's ThreadLocalRandom whenever PlatformRandom asks for a Random.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.PlatformRandom

internal class ThreadLocalRandomProvider : PlatformRandom() {
    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
