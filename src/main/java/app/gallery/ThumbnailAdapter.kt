package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageItemBinding
import app.file.db.FolderDetail
import app.res.ResourceIdsPrimary
import com.bumptech.glide.Glide
import piano.vault.hide.photos.videos.privacy.R
import size.ThumbnailKey

/**
 * The album list: each folder with its cover, name, file count and a pin mark, in a grid (view
 * mode 0) or a list (any other mode). A tap reports the folder, the options icon reports it with
 * true. Folder type 1 shows the alternate folder icon when there is no cover.
 */
class ThumbnailAdapter(
    private val context: Context,
    private var viewMode: Int,
    private val folderType: Int,
    private val clicker: (FolderDetail, Boolean) -> Unit
) : ListAdapter<FolderDetail, ThumbnailAdapter.ViewHolder>(diffCallback) {

    fun setViewMode(mode: Int) {
        viewMode = mode
        // The view type follows viewMode, so every holder is replaced.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemViewType(position: Int): Int =
        if (viewMode == 0) ResourceIdsPrimary.item_file_grid else ResourceIdsPrimary.item_file

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CardImageItemBinding.bind(LayoutInflater.from(context).inflate(viewType, parent, false)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val folder = getItem(position)
        val b = holder.binding
        b.subtitleText.text = folder.name
        b.titleText.text = context.getString(R.string.folder_item_count, folder.count)
        b.primaryImage.setImageResource(R.drawable.ic_pin)
        b.primaryImage.visibility = if (folder.isPinned) View.VISIBLE else View.GONE
        b.thirdImage.visibility = View.GONE
        b.fourthImage.setImageResource(R.drawable.ic_more)
        b.fourthImage.setOnClickListener { clicker(folder, true) }
        b.root.setOnClickListener { clicker(folder, false) }

        val placeholder = if (folderType == 1) R.drawable.ic_folder_alt else R.drawable.ic_folder
        val type = folder.thumbMediaType
        if (folder.count > 0 && folder.thumbId != null && type != null && type in 0..2) {
            Glide.with(b.secondaryImage)
                .load(ThumbnailKey(folder.thumbId, type))
                .override(200)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(b.secondaryImage)
        } else {
            Glide.with(b.secondaryImage).clear(b.secondaryImage)
            b.secondaryImage.setImageResource(placeholder)
        }
    }

    class ViewHolder(val binding: CardImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FolderDetail>() {
            override fun areItemsTheSame(oldItem: FolderDetail, newItem: FolderDetail) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: FolderDetail, newItem: FolderDetail) = oldItem == newItem
        }
    }
}
