/*
 * Sealed base for value holders; subclasses stay in this package.
 */
package util.pair

sealed class ValueBase
