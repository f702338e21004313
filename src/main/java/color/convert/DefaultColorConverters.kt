package color.convert

/**
 * The converters ColorConverterGraph starts with. No colour model of the app implements color.Color,
 * so there are none to register yet.
 */
object DefaultColorConverters {
    fun register() {}
}
