package app.vault.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * The diff of ViewListAdapter when its caller gives none: items are the same and unchanged when they
 * are equal, so a data class item with a changed field is replaced, and an item changed in place
 * needs ViewListAdapter.refresh.
 */
class ViewDiffCallback<T> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
}
