/*
 * Unchecked exception whose message describes a failed color conversion.
 */
package color.convert

class ColorConversionException(message: String) : RuntimeException(message)
