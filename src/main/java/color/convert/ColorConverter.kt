package color.convert

import color.Color

/** One conversion step of ColorConverterGraph, from one colour model to another. */
fun interface ColorConverter {
    fun convert(color: Color): Color
}
