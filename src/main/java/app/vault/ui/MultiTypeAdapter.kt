/*
 * Shows a mixed list in a RecyclerView, choosing a layout and a binder by each item's runtime
 * class. Each class is registered first with a layout and a bind callback, keyed by the class's
 * hash code. getItemViewType hands that same key to RecyclerView, which passes it back to
 * onCreateViewHolder to inflate the layout. onBindViewHolder then looks the key up again to run
 * the callback. Diffing treats two items as the same only when they are equal.
 */
package app.vault.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import utils.AppUtils

class MultiTypeAdapter(private val context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
) {
    private val viewTypes = HashMap<Int, Triple<Class<*>, Int, TypedBindCallback>>()

    fun interface TypedBindCallback {
        fun bind(item: Any, holder: RecyclerView.ViewHolder)
    }

    companion object MultiTypeFactory {
        fun create(context: Context): MultiTypeAdapter {
            return MultiTypeAdapter(context)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position)!!.javaClass.hashCode()
    }

    fun register(clazz: Class<*>, @LayoutRes layoutRes: Int, callback: TypedBindCallback): MultiTypeAdapter {
        // Registering the same class again replaces its earlier layout and callback.
        viewTypes[clazz.hashCode()] = Triple(clazz, layoutRes, callback)
        return this
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val bindingHolder = viewTypes[item!!.javaClass.hashCode()]
        if (bindingHolder != null) {
            bindingHolder.third.bind(item, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Throws IllegalStateException when an item's class was never registered.
        val bindingHolder = checkNotNull(viewTypes[viewType])
        val view = AppUtils.inflateLayout(context,bindingHolder.second, parent)
        return MultiViewHolder(view)
    }

    class MultiViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
