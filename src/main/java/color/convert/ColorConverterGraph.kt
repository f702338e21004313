/*
 * Keeps a graph of registered converters between Color classes and converts a color by chaining
 * converters along a path found by breadth-first search. The built-in converters register on first
 * access, and each path found is cached for its pair of source and target classes.
 */
package color.convert

import color.Color
import kotlin.reflect.KClass

object ColorConverterGraph {

    private val edges = mutableMapOf<KClass<out Color>, MutableSet<ConversionEdge>>()
    private val pathCache = hashMapOf<Pair<KClass<out Color>, KClass<out Color>>, List<ColorConverter>>()

    init {
        DefaultColorConverters.register()
    }

    fun registerConverter(from: KClass<out Color>, to: KClass<out Color>, converter: ColorConverter) {
        val edge = ConversionEdge(from, to, converter)

        // Each edge is stored under both its from and its to class, so the search can reach it
        // from either end.
        edges.getOrPut(from) { mutableSetOf() }.add(edge)
        edges.getOrPut(to) { mutableSetOf() }.add(edge)
    }

    fun convert(color: Color, target: KClass<out Color>): Color? {
        val key = color::class to target
        val path = pathCache.getOrPut(key) {
            // When there is no path, convert returns null and nothing is cached, so the search
            // runs again on every such call.
            findPath(color::class, target) ?: return null
        }
        // Applies the converters in path order; an empty path, as when source equals target,
        // returns the color unchanged.
        return path.fold(color) { acc, converter -> converter.convert(acc) }
    }

    private fun findPath(
        source: KClass<out Color>,
        target: KClass<out Color>
    ): List<ColorConverter>? {
        val visited = hashSetOf<ConversionEdge>()
        val queue = ArrayDeque<List<ConversionEdge>>()

        // Starting with a source-to-source edge lets the loop treat the first step like any other
        // path.
        queue.add(listOf(ConversionEdge(source, source, ColorConverter { it }))) // Identity start

        while (queue.isNotEmpty()) {
            val path = queue.removeFirst()
            val lastEdge = path.last()

            if (lastEdge.to == target) {
                return path.drop(1).map { it.converter } // Skip identity
            }

            // Visited is keyed by edge, not by class, so each edge is expanded only once.
            if (lastEdge in visited) continue
            visited += lastEdge

            edges[lastEdge.to]?.forEach { next ->
                queue.add(path + next)
            }
        }

        return null
    }

    data class ConversionEdge(val from: KClass<out Color>, val to: KClass<out Color>, val converter: ColorConverter)
}
