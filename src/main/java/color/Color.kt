package color

/**
 * A colour in one colour model; color.convert.ColorConverterGraph converts between models by their
 * classes.
 */
interface Color
