package util.random

import java.util.Random

/**
 * A RandomSource backed by a java.util.Random that subclasses supply.
 */
abstract class PlatformRandom : RandomSource() {
    abstract fun random(): Random

    override fun nextInt(): Int {
        return random().nextInt()
    }

    override fun nextBounded(bound: Int): Int {
        return random().nextInt(bound)
    }
}
