/*
 * Abstract integer source whose companion object is itself a serializable default instance,
 * forwarding both calls to a ThreadLocalRandomProvider.
 */
package util.random

import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt(): Int

    abstract fun nextBounded(bound: Int): Int

    companion object Default : RandomSource(), Serializable {
        private val defaultRandom: RandomSource = app.random.ThreadLocalRandomProvider()

        override fun nextInt(): Int {
            return defaultRandom.nextInt()
        }

        override fun nextBounded(bound: Int): Int {
            return defaultRandom.nextBounded(bound)
        }
    }
}
