/*
 * Lets a View declare properties whose changes redraw it through invalidate.
 */
package observable

import android.view.View

fun<T> View.observableView(initial:T): InvalidatingProperty<T> {
    return InvalidatingProperty(initial, this::invalidate)
}
