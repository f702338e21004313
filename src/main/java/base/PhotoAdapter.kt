/*
 * Shows items in a RecyclerView and tracks a selection by the key that keyOf gives each item.
 * Callers build it with create. setBinder then supplies the row layout and the function that draws
 * each row; that function gets this adapter so it can call isSelected or toggleSelection. Each
 * change to the selection is reported through setMode and changed to the SelectionCallback set by
 * setSelectionListener.
 */
package base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.file.db.FileInfo
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

/**
 * A grid of items keyed by keyOf, with a selection mode: a long press starts it, taps then toggle
 * items, and clearing the selection ends it. The binder draws each row and gets this adapter to
 * read and change the selection.
 */
class PhotoAdapter<T : Any> private constructor(
    private val context: Context,
    private val keyOf: (T) -> Any
) : ListAdapter<T, RecyclerView.ViewHolder>(KeyDiff(keyOf)) {

    interface SelectionCallback {
        fun onModeChanged(active: Boolean)

        fun onCountChanged(selected: Int, total: Int)
    }

    /**
     * Holds keys rather than items, so a selection survives list updates and a repeated key is
     * stored once. A key stays here after its item leaves the list, so getSelectedItems returns
     * only keys still in currentList.
     */
    private val selected = LinkedHashSet<Any>()
    private var listener: SelectionCallback? = null
    @LayoutRes
    private var layoutRes = 0
    private var binder: ((T, RecyclerView.ViewHolder, PhotoAdapter<T>) -> Unit)? = null

    var isSelectionMode = false
        private set

    fun setSelectionListener(listener: SelectionCallback) {
        this.listener = listener
    }

    /**
     * This must run before the first row is created: with layoutRes still 0, inflating in
     * onCreateViewHolder throws a resource-not-found error.
     */
    fun setBinder(@LayoutRes layoutRes: Int, binder: (T, RecyclerView.ViewHolder, PhotoAdapter<T>) -> Unit) {
        this.layoutRes = layoutRes
        this.binder = binder
    }

    fun hasItems(): Boolean = itemCount > 0

    fun getItems(): List<T> = currentList

    fun getSelectedItems(): List<T> = currentList.filter { selected.contains(keyOf(it)) }

    fun isSelected(item: T): Boolean = selected.contains(keyOf(item))

    /**
     * setMode reports the count before the add; changed reports it again only when the key was not
     * already selected.
     */
    fun startSelection(item: T) {
        setMode(true)
        if (selected.add(keyOf(item))) changed()
    }

    /** Returns whether the item is selected afterwards. */
    fun toggleSelection(item: T): Boolean {
        val key = keyOf(item)
        // When remove succeeds the key was selected, so the result is false; otherwise add puts it
        // in and returns true.
        val now = if (selected.remove(key)) false else selected.add(key)
        changed()
        return now
    }

    /** Selects every item, or clears the selection when every item is already selected. */
    fun selectAll(view: View?) {
        setMode(true)
        // Compares by size, so with 5 rows and 5 keys a press clears all of them but leaves
        // selection mode on with a count of 0.
        if (selected.size == itemCount) selected.clear() else currentList.forEach { selected.add(keyOf(it)) }
        changed()
        refresh()
    }

    fun clearSelection() {
        selected.clear()
        setMode(false)
        refresh()
    }

    /** Takes the selected files out of the recycle bin; their rows then leave the list. */
    fun restoreSelected() {
        val files = currentList.filter { selected.contains(keyOf(it)) }.filterIsInstance<FileInfo>()
        if (files.isNotEmpty()) {
            FileDatabase.fileDao.trashFiles(files.map { it.id }.toMutableList(), files.mapTo(HashSet()) { it.folderId }, false)
        }
        clearSelection()
    }

    /**
     * onModeChanged fires only on a real change, while every activation reports the current count.
     */
    private fun setMode(active: Boolean) {
        if (isSelectionMode != active) {
            isSelectionMode = active
            listener?.onModeChanged(active)
        }
        if (active) listener?.onCountChanged(selected.size, itemCount)
    }

    private fun changed() {
        listener?.onCountChanged(selected.size, itemCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // A plain holder is enough, since the binder finds its own views in holder.itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binder?.invoke(getItem(position), holder, this)
    }

    /**
     * Rows with the same key count as the same item; they are redrawn only when equals finds the
     * objects differ.
     */
    private class KeyDiff<T : Any>(private val keyOf: (T) -> Any) : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = keyOf(oldItem) == keyOf(newItem)

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }

    companion object {
        fun <T : Any> create(context: Context, keyOf: (T) -> Any): PhotoAdapter<T> = PhotoAdapter(context, keyOf)
    }
}
