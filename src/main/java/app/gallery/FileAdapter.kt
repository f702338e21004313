/*
 * Adapts a list of FileInfo rows into file cards for a RecyclerView and ties it to a selection
 * tracker that is keyed by item id. submitList also rebuilds an id-to-position map, which the
 * KeyProvider uses to turn selection keys back into positions. Selection changes reach the adapter
 * through the tracker's observer. The adapter switches its own selection-mode flag and reports the
 * mode and counts to the SelectionObserver. Each bind reads the tracker, the view mode, the media
 * source and the drive-connected flag to decide which overlays, thumbnail and cloud icon a card
 * shows.
 */
package app.gallery

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageItemBinding
import utils.AppUtils
import app.cloud.drive.Limits
import app.cloud.drive.MediaTypes
import app.cloud.drive.StringUtils
import app.file.db.FileInfo
import app.res.DrawableRes
import app.res.ResourceIdsPrimary
import androidx.collection.ArrayMap as CompactMap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import com.bumptech.glide.request.RequestListener
import androidx.recyclerview.selection.SelectionTracker as ContextLimits
import androidx.recyclerview.selection.ItemDetailsLookup as CounterLimits
import androidx.recyclerview.selection.ItemKeyProvider as KeyResolver
import androidx.recyclerview.selection.StorageStrategy as KeyStorage
import size.ThumbnailKey
import com.bumptech.glide.request.target.Target

class FileAdapter(
    private val fragment: Fragment,
    owner: LifecycleOwner,
    private var viewMode: Int,
    private val mediaSource: Int,
    private val selectionObserver: SelectionObserver,
    private val clicker: Function2<FileInfo, Boolean, Unit>
) : ListAdapter<FileInfo, FileAdapter.ViewHolder>(diffCallback), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Nothing creates this until setupSelection runs, so setupSelection must be called before any
     * row is bound or any selection method is used.
     */
    private lateinit var selectionTracker: ContextLimits<Long>
    /**
     * This flag is separate from the tracker's contents, so the adapter can be in selection mode
     * while nothing is selected; enterSelectionMode and exitSelectionMode only act when it
     * actually changes.
     */
    @Volatile
    private var isSelectionActive = false
    private var driveConnected = false
    /**
     * Rebuilt from scratch on every submitList. For example, the list [id 7, id 3] gives {7→0,
     * 3→1}.
     */
    private var positionById: CompactMap<Long, Int> = CompactMap()

    init {
        // The flag is read once here; after that, only onSharedPreferenceChanged updates it.
        driveConnected = PreferenceStore.getBoolean("isDriveConnected")
        PreferenceStore.registerPreferenceListener(owner, this)
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    fun bindItem(holder: ViewHolder, index: Int) {
        getItem(index)?.let { holder.bind2(it) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(AppUtils.inflateLayout(parent.context, viewType, parent))
    }

    fun setupSelection(recyclerView: RecyclerView) {
        selectionTracker = ContextLimits.Builder(
            "selection",
            recyclerView,
            KeyProvider(this),
            DetailsLookup(recyclerView),
            KeyStorage.createLongStorage()
        ).withSelectionPredicate(Limits.newChecker<Long>()).build()

        // Every selection change reports the new count, and the first non-empty selection also
        // switches the adapter into selection mode.
        selectionTracker.addObserver(object : ContextLimits.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                selectionObserver.onSelectionCountChanged(
                    selectionTracker.getSelection().size(),
                    this@FileAdapter.itemCount
                )
                if (selectionTracker.hasSelection()) {
                    this@FileAdapter.enterSelectionMode()
                }
            }

            override fun onSelectionCleared() {
                this@FileAdapter.exitSelectionMode()
            }
        })
    }

    fun syncSelection() {
        enterSelectionMode()
        // Works as a select-all toggle. With 3 of 10 selected, selectAll is true and all 10 ids
        // get selected; with 10 of 10 selected, it is false and all 10 are deselected.
        val selectAll = selectionTracker.getSelection().size() != getItemCount()
        selectionTracker.setItemsSelected(getCurrentList().map { it.id }, selectAll)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position)?.id ?: super.getItemId(position)
    }

    // The view type is the layout resource that gets inflated
    override fun getItemViewType(position: Int): Int {
        return if (viewMode == 1) ResourceIdsPrimary.item_file_grid else ResourceIdsPrimary.item_file
    }

    override fun submitList(list: List<FileInfo>?) {
        super.submitList(list)
        // A new map is built and then swapped in whole, so lookups never see a half-filled map. A
        // null list leaves it empty, and every id then resolves to -1.
        val newMap = CompactMap<Long, Int>()
        list?.forEachIndexed { i, item ->
            newMap.put(item.id, i)
        }
        positionById = newMap
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        bindItem(holder, i)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("isDriveConnected" == key) {
            driveConnected = PreferenceStore.getBoolean("isDriveConnected")
            // A change in drive state changes the cloud icon on every card, so all rows are
            // rebound.
            refresh()
        }
    }

    fun setViewMode(mode: Int) {
        viewMode = mode
        // Rebinds every row so that getItemViewType is asked again and the layout for the new mode
        // is used.
        notifyItemRangeChanged(0, itemCount)
    }

    fun exitSelectionMode() {
        if (isSelectionActive) {
            // The flag is cleared before clearSelection, so the onSelectionCleared callback that
            // calls back in here finds it already false and returns at once.
            isSelectionActive = false
            if (hasSelection()) {
                selectionTracker.clearSelection()
            }
            refresh()
            selectionObserver.onSelectionModeChanged(false)
        }
    }

    fun enterSelectionMode() {
        if (!isSelectionActive) {
            isSelectionActive = true
            selectionObserver.onSelectionModeChanged(true)
            selectionObserver.onSelectionCountChanged(
                selectionTracker.getSelection().size(),
                itemCount
            )
        }
    }

    fun getSelectedItems(): MutableList<FileInfo> {
        val selection = selectionTracker.getSelection()
        val currentList = getCurrentList()
        val result: MutableList<FileInfo> = ArrayList<FileInfo>()
        // When the selection covers every item, the whole current list is copied; otherwise the
        // list is filtered, so results always come in list order.
        if (selection.size() == itemCount) {
            result.addAll(currentList)
        } else {
            for (item in currentList) {
                if (selection.contains(item.id)) {
                    result.add(item)
                }
            }
        }
        return result
    }

    fun hasSelection(): Boolean {
        return selectionTracker.hasSelection()
    }

    fun isSelectionMode(): Boolean {
        return isSelectionActive
    }

    // Maps selection keys (item ids) to adapter positions and back
    class KeyProvider(private val adapter: FileAdapter) :
        KeyResolver<Long>(0) {
        /**
         * The tracker is built with scope 0, the mapped scope, so it may ask for positions of keys
         * whose rows are off screen; the id map answers without a view.
         */
        override fun getPosition(key: Long): Int {
            return getPositionForId(key)
        }

        override fun getKey(position: Int): Long {
            // If looking up the id throws, -1 is returned as the key.
            var id: Long = -1
            try {
                id = adapter.getItemId(position)
            } catch (_: Exception) {
            }
            return id
        }

        fun getPositionForId(id: Long): Int {
            try {
                // An id missing from the map makes get return null, and the !! then throws. The
                // catch turns that into -1.
                return adapter.positionById.get(id)!!
            } catch (_: Exception) {
            }
            return -1
        }
    }

    interface SelectionObserver {
        fun onSelectionModeChanged(isSelectionMode: Boolean)

        fun onSelectionCountChanged(selectedCount: Int, totalCount: Int)
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        var item: FileInfo? = null
            private set
        val binding: CardImageItemBinding

        constructor(view: View) : super(view) {
            binding = CardImageItemBinding.bind(view)
        }

        fun bind2(item: FileInfo) {
            this.item = item
            // The subtitle shows the file name and the title shows the formatted size.
            binding.subtitleText.setText(item.originalName)
            binding.titleText.setText(AppUtils.formatFileSize(item.fileSize))
            val fileType = item.fileType
            binding.primaryImage.setVisibility(if (fileType == 1) View.VISIBLE else View.GONE)
            // Checked and activated are set only when selection mode is on and this id is
            // selected, so leftover selections show no mark outside that mode.
            val isSelected = selectionTracker.isSelected(item.id)
            binding.root.setCheckable(true)
            binding.root.setChecked(isSelectionMode() && isSelected)
            binding.root.setActivated(isSelectionMode() && isSelected)

            binding.root.setOnClickListener {
                // In selection mode, a tap toggles this id in the tracker, and the tracker's
                // observer then reports the new count. Outside that mode, the tap goes to clicker
                // with false.
                if (isSelectionMode()) {
                    if (selectionTracker.isSelected(item.id)) {
                        selectionTracker.deselect(item.id)
                    } else {
                        selectionTracker.select(item.id)
                    }
                } else {
                    clicker(item, false)
                }
            }

            // Shown only outside selection mode, with viewMode other than 0 and mediaSource other
            // than 0 or 1. Its tap calls clicker with true.
            val showFourthClick = !isSelectionMode() && viewMode != 0 && mediaSource != 0 && mediaSource != 1
            binding.fourthImage.setVisibility(if (showFourthClick) View.VISIBLE else View.GONE)
            binding.fourthImage.setOnClickListener {
                clicker(item, true)
            }

            // The placeholder background for the file type is set first, so it stays visible while
            // the thumbnail loads or if the load fails.
            binding.secondaryImage.setBackgroundResource(MediaTypes.getPlaceholder(fileType))
            // Only types 0 to 2 get a thumbnail request, sized to 200.
            if (fileType >= 0 && fileType < 3) {
                Glide.with(fragment)
                    .load(ThumbnailKey(item.id, item.fileType))
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?,
                            target: Target<Drawable>, isFirstResource: Boolean
                        ): kotlin.Boolean {
                            // Returning true marks the failure as handled, so Glide sets nothing
                            // on the target; the image is cleared and the placeholder background
                            // stays.
                            binding.secondaryImage.setImageResource(0)
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: kotlin.Boolean
                        ): kotlin.Boolean {
                            // The placeholder background is removed, and returning false lets
                            // Glide put the loaded drawable into the view.
                            binding.secondaryImage.setBackgroundResource(0)
                            return false
                        }
                    }
                    )
                    .override(200)
                    .into(binding.secondaryImage)
            } else {
                // Any pending or finished Glide load on this recycled view is cleared, so a
                // thumbnail from an earlier item cannot show through.
                Glide.with(fragment).clear(binding.secondaryImage)
            }

            // The icon is chosen in order: sync off gives cloud-off, no drive id gives upload, and
            // otherwise the database sync state picks done or pending.
            if (driveConnected) {
                if (!item.isSyncEnabled) {
                    binding.thirdImage.setImageResource(DrawableRes.ic_cloud_off)
                } else if (StringUtils.isNullOrEmpty(item.driveId)) {
                    binding.thirdImage.setImageResource(DrawableRes.ic_cloud_upload)
                } else {
                    val synced = FileDatabase.fileDao.isSynced(item.id)
                    binding.thirdImage.setImageResource(if (synced) DrawableRes.ic_cloud_done else DrawableRes.ic_cloud_pending)
                }
                binding.thirdImage.setVisibility(View.VISIBLE)
            } else {
                binding.thirdImage.setVisibility(View.GONE)
            }

            // This runs last, so the hidden icon wins over any cloud icon and shows even when the
            // drive is not connected.
            if (!item.visible) {
                binding.thirdImage.setImageResource(DrawableRes.ic_hidden)
                binding.thirdImage.setVisibility(View.VISIBLE)
            }
        }

        fun getItemDetails(): CounterLimits.ItemDetails<Long> {
            return object : CounterLimits.ItemDetails<Long>() {
                override fun getPosition(): Int {
                    // Taken from the live adapter position at the moment the tracker asks, not
                    // from the position at bind time.
                    return getAbsoluteAdapterPosition()
                }

                override fun getSelectionKey(): Long? {
                    // Before the first bind there is no item, so there is no key, and the tracker
                    // treats the row as not selectable.
                    return if (item != null) item!!.id else null
                }
            }
        }
    }

    class DetailsLookup(private val recyclerView: RecyclerView) :
        CounterLimits<Long>() {
        override fun getItemDetails(event: MotionEvent): CounterLimits.ItemDetails<Long> {
            try {
                // With no child under the touch point, view is null and the !! throws; that, or a
                // failed cast, lands in the catch.
                val view = recyclerView.findChildViewUnder(event.x, event.y)
                val viewHolder = recyclerView.getChildViewHolder(view!!) as ViewHolder
                return viewHolder.getItemDetails()
            } catch (_: Exception) {
            }
            // Returned for any touch that does not resolve to a file card.
            return Limits.getCounter()
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FileInfo>() {
            override fun areContentsTheSame(oldUser: FileInfo, newUser: FileInfo): Boolean {
                // Rows are redrawn only when FileInfo equality says the contents differ.
                return oldUser == newUser
            }

            override fun areItemsTheSame(oldUser: FileInfo, newUser: FileInfo): Boolean {
                // Rows are matched by database id, so a renamed or resized file keeps its row.
                return oldUser.id == newUser.id
            }
        }
    }
}
