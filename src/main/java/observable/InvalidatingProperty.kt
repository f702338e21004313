/*
 * Wraps a value as a delegated property that calls the given invalidator after each assignment
 * that changes it.
 */
package observable

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class InvalidatingProperty<T>(initial: T, private val invalidator: () -> Unit) :
    ReadOnlyProperty<Any?, T>
{
    private var value:T=initial
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return this.value
    }

    operator fun setValue(thisRef:Any?, property: KProperty<*>, value: T){
        // Compared with ==, so an equal value triggers no invalidation.
        if(this.value == value) return

        this.value=value
        invalidator()
    }
}
