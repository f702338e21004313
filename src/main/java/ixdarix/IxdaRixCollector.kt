/*
 * Declares an abstract API for subclasses to register serializers with a kotlinx.serialization
 * SerializersModuleCollector. It also looks up contextual serializers and polymorphic ones, either
 * by a string or by a value; each lookup may return null.
 */
package ixdarix

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass

abstract class IxdaRixCollector {

    abstract fun collectTo(collector: SerializersModuleCollector)

    /**
     * typeArgList defaults to empty, for a class used without type arguments.
     */
    abstract fun findContextual(
        kClass: KClass<*>, typeArgList: List<Any> = emptyList()
    ): KSerializer<*>?

    abstract fun findPolymorphic(
        baseClass: KClass<in Any>, value: String
    ): DeserializationStrategy<*>?

    abstract fun findSerializer(
        baseClass: KClass<in Any>,
        value: Any
    ): SerializationStrategy<Any>?
}
