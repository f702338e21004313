/*
 * Shows a single-layout list in a RecyclerView: every row is inflated from one layout and filled
 * by one bind callback, while ListAdapter diffs submitted lists with the given item callback. The
 * companion builds adapters and defaults to ViewDiffCallback. Its invoke operator lets callers
 * write ViewListAdapter(context, layout) { item, holder -> } and get the same result, since that
 * call cannot match the four-argument constructor.
 */
package app.vault.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import utils.AppUtils

class ViewListAdapter<T>(
    private val context: Context,
    @LayoutRes private var layoutRes: Int,
    private val bindCallback: BindCallback<T>,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    fun interface BindCallback<T> {
        fun bind(item: T, holder: RecyclerView.ViewHolder)
    }

    companion object ViewListFactory {
        /** Callers reach the factory as ViewListAdapter.factory too. */
        val factory get() = ViewListFactory

        fun <T> create(
            context: Context,
            @LayoutRes layoutId: Int,
            bindCallback: BindCallback<T>,
            diffCallback: DiffUtil.ItemCallback<T>
        ): ViewListAdapter<T> {
            return ViewListAdapter(context, layoutId, bindCallback, diffCallback)
        }

        /** The form callers use with a trailing bind lambda; rows diff with ViewDiffCallback. */
        fun <T> create(context: Context, @LayoutRes layoutId: Int, bindCallback: BindCallback<T>) =
            create(context, layoutId, bindCallback, ViewDiffCallback())

        operator fun <T> invoke(context: Context, @LayoutRes layoutId: Int, bindCallback: BindCallback<T>) =
            create(context, layoutId, bindCallback)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCallback.bind(getItem(position), holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because every row shares the one layout.
        return ViewListHolder(AppUtils.inflateLayout(context,layoutRes, parent))
    }

    class ViewListHolder(view: View) : RecyclerView.ViewHolder(view)
}
