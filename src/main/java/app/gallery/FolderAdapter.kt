/*
 * Shows media categories as cards with an icon, a title and a count, and opens the matching screen
 * when a card is tapped. The diff callback treats mediaType as each item's identity and hands over
 * the new count as a payload. The payload bind path then updates only the count text instead of
 * rebinding the whole card. A tap first goes through a storage permission request, and only then
 * is the target activity opened.
 */
package app.gallery

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardItemBinding
import utils.AppUtils
import app.res.ResourceIdsPrimary
import app.vault.ui.Callback
import app.vault.ui.FolderItem
import app.vault.ui.PermissionHelper
import base.HostActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.FoldersActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.ViewAlbumActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

class FolderAdapter(private val activity: HostActivity) : ListAdapter<FolderItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<FolderItem>() {
    override fun areContentsTheSame(oldItem: FolderItem, newItem: FolderItem): Boolean {
        // Two items with the same mediaType and count count as unchanged, and no rebind happens.
        return oldItem.mediaType == newItem.mediaType && oldItem.count == newItem.count
    }

    override fun areItemsTheSame(oldItem: FolderItem, newItem: FolderItem): Boolean {
        return oldItem.mediaType == newItem.mediaType
    }

    // The new count is the change payload
    override fun getChangePayload(oldItem: FolderItem, newItem: FolderItem): Any {
        // Only called for the same mediaType with different contents. For example, a count going
        // from 4 to 6 yields the payload 6.
        return newItem.count
    }
}) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The binding is made fresh from the item view on every bind instead of being kept in the
        // holder.
        val binding = ImageCardItemBinding.bind(holder.itemView)
        binding.image.setImageResource(item.iconRes)
        binding.subtitleText.setText(item.titleRes)
        binding.titleText.setText(item.count.toString())
        binding.image.setBackgroundTintList(ColorStateList.valueOf(item.color))
        binding.card.setOnClickListener {
            // openFolder runs only through the permission helper's callback, after the storage
            // permission request.
            PermissionHelper.requestFromActivity(activity, { openFolder(item, this) }, null, PermissionHelper.storagePermission)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // An empty payload list means a full rebind, which the superclass sends to the
            // two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val binding = ImageCardItemBinding.bind(holder.itemView)
            // Only the first payload is used and only the count text changes; the icon, tint and
            // click listener from the last full bind stay in place.
            binding.titleText.setText((payloads[0] as Int).toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, and every row inflates the same card layout.
        return ViewHolder(AppUtils.inflateLayout(activity, ResourceIdsPrimary.list_card_item, parent))
    }

    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    companion object {
        private fun openFolder(item: FolderItem, adapter: FolderAdapter) {
            // For type 2, the folder of that type is looked up in the database, and its id and
            // type are passed to the album screen. Every other type opens the folder list with the
            // item's own folderType.
            if (item.folderType == 2) {
                val hiddenFolder = FileDatabase.fileDao.getFolderByType(2)
                val folderIntent = Intent(adapter.activity, ViewAlbumActivity::class.java)
                folderIntent.putExtra("folderId", hiddenFolder.id)
                folderIntent.putExtra("folderName", adapter.activity.getString(item.titleRes))
                folderIntent.putExtra("folderType", hiddenFolder.folderType)
                folderIntent.putExtra("mediaType", item.mediaType)
                adapter.activity.startActivity(folderIntent)
            } else {
                val intent2 = Intent(adapter.activity, FoldersActivity::class.java)
                intent2.putExtra("folderType", item.folderType)
                intent2.putExtra("folderName", adapter.activity.getString(item.titleRes))
                intent2.putExtra("mediaType", item.mediaType)
                adapter.activity.startActivity(intent2)
            }
        }
    }
}
