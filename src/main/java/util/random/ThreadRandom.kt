/*
 * random() returns the calling thread's own generator, created on that thread's first call.
 */
package util.random

import java.util.Random

class ThreadRandom : PlatformRandom() {
    private val storage = RandomStorage()
    override fun random(): Random {
        return storage.get()
    }

    // Gives each thread its own java.util.Random instance
    internal class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
