package chart

/**
 * One part of a segmented bar: its colour and its share of the bar's width, in percent.
 */
class Segment(private val color: Int, private val percent: Float) {

    fun color(): Int = color

    fun percent(): Float = percent
}
