/*
 * Holds two optional float pairs; the float constructor fills only first.
 */
package util.pair

class ValuePair constructor(val first: Pair<Float, Float>? = null, val second: Pair<Float, Float>? = null) : ValueBase() {
    constructor(first: Float, second: Float) : this(Pair(first, second))
}
