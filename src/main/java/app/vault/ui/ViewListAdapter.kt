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

class ViewListAdapter(
    private val context: Context,
    @LayoutRes private var layoutRes: Int,
    private val bindCallback: BindCallback,
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    fun interface BindCallback {
        fun bind(item: Any, holder: RecyclerView.ViewHolder)
    }

    companion object ViewListFactory {
        fun create(context: Context, @LayoutRes layoutRes: Int, bindCallback: BindCallback): ViewListAdapter {
            return ViewListAdapter(context, layoutRes, bindCallback)
        }

        fun createWithDiff(
            context: Context,
            @LayoutRes layoutRes: Int,
            bindCallback: BindCallback,
            diffCallback: DiffUtil.ItemCallback<Any>
        ): ViewListAdapter {
            return ViewListAdapter(context, layoutRes, bindCallback, diffCallback)
        }
    }

    /**
     * Without an explicit diff callback, the adapter uses ViewDiffCallback.
     */
    constructor(
        context: Context,
        @LayoutRes layoutRes: Int,
        bindCallback: BindCallback
    ) : this(
        context,
        layoutRes,
        bindCallback,
        ViewDiffCallback()
    )

    /**
     * Rebinds every row without diffing. Use it when items changed in place, since a diff of equal
     * items finds no change.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any item type may arrive here; bind must handle all submitted types.
        bindCallback.bind(getItem(position), holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the single layoutRes; viewType is ignored.
        return ViewListHolder(AppUtils.inflateLayout(context,layoutRes, parent))
    }

    class ViewListHolder(view: View) : RecyclerView.ViewHolder(view)
}
