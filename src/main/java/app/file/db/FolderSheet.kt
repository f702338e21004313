/*
 * Shows a bottom sheet of folders and reports the chosen folder id through a suspended coroutine
 * continuation. show builds the dialog and list, puts a null entry first that bindItem draws as a
 * create-folder row, and ties the continuation to the dialog. Picking a folder or creating one
 * resumes it with an id, closing the sheet without a pick cancels it, and cancelling it from
 * outside closes the sheet. Once shown, the sheet is forced to its fully expanded state.
 */
package app.file.db

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextCardBinding2
import app.binding.RecyclerListBinding
import app.cloud.drive.MediaTypes
import app.utils.layoutInflater
import app.dialogs.LoaderDialogs
import app.res.ColorRes
import app.res.DrawableRes
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.vault.ui.ViewListAdapter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.CancellableContinuation
import size.ThumbnailKey
import kotlin.coroutines.resume

object FolderSheet {

    /**
     * Inserts null at index 0 of the caller's own list, so the caller sees that extra entry
     * afterwards; cont must still be active when this is called.
     */
    fun show(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        folderType: Int,
        folders: MutableList<FolderDetail?>,
        title: String,
        cont: CancellableContinuation<Long>
    ) {

        val binding = RecyclerListBinding.inflate(context.layoutInflater)
        val dialog = BottomSheetDialog(context)

        dialog.setContentView(binding.root)
        dialog.window?.setNavigationBarColor(context.getColor(ColorRes.navigation_bar))

        // Every row is bound by bindItem with the same dialog and continuation, so any row's click
        // can end the pick.
        val adapter = ViewListAdapter.create<FolderDetail?>(
            context, ResourceIdsPrimary.item_folder
        ) { folder, holder ->
            bindItem(context, folderType, binding, dialog, cont, lifecycleOwner, folder, holder)
        }

        binding.label.setText(title)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerView.setAdapter(adapter)

        // The leading null entry is rendered as the "create folder" item
        folders.add(0, null)
        adapter.submitList(folders)

        // Expansion waits for the show event, because the sheet's container view is only looked up
        // once the dialog is showing.
        dialog.setOnShowListener { di -> expandSheet(dialog, di) }

        // Closing the sheet without a choice ends the pick by cancelling the caller.
        dialog.setOnDismissListener { if (cont.isActive) cont.cancel() }

        dialog.show()

        // If the awaiting coroutine is cancelled elsewhere, the sheet closes; the dismiss listener
        // then does nothing, because the continuation is no longer active.
        cont.invokeOnCancellation { dialog.dismiss() }
    }

    /**
     * A null folder is the create-folder row, and any other folder shows its name, its file count,
     * and a cover image or placeholder icon.
     */
    private fun bindItem(
        context: Context,
        folderType: Int,
        binding: RecyclerListBinding,
        dialog: BottomSheetDialog,
        cont: CancellableContinuation<Long>,
        lifecycleOwner: LifecycleOwner,
        folder: FolderDetail?,
        holder: RecyclerView.ViewHolder
    ) {
        val itemBinding = ImageTextCardBinding2.bind(holder.itemView)

        if (folder != null) {

            val color = MaterialColors.getColor(itemBinding.rootView, com.google.android.material.R.attr.colorOnSurface)
            itemBinding.subtitleText.setTextColor(color)
            itemBinding.subtitleText.setText(folder.name)

            itemBinding.titleText.setVisibility(View.VISIBLE)
            itemBinding.titleText.setText(context.getString(ResourceIdsTertiary.folder_item_count, folder.count))

            itemBinding.rootView.setOnClickListener { v ->
                selectFolder(dialog, cont, folder, v)
            }

            // Type 1 folders get the alternate folder icon, and all other types get the plain one.
            var placeholderDrawable: Int = if (folderType == 1) {
                DrawableRes.ic_folder_alt
            } else {
                DrawableRes.ic_folder
            }

            // A non-empty folder with a known thumbnail media type replaces the folder icon with
            // that media type's placeholder.
            if (folder.count > 0 && folder.thumbMediaType != null) {
                placeholderDrawable = MediaTypes.getPlaceholder(folder.thumbMediaType)
            }

            // The cover loads only for a non-empty folder with a thumbnail id and a media type
            // from 0 to 2; for example, count 3, thumbId 42 and type 1 loads a cover, but type 3
            // shows the placeholder instead.
            val loadCoverPhoto = (folder.count > 0 && folder.thumbId != null && folder.thumbMediaType != null
                    && (folder.thumbMediaType >= 0 && folder.thumbMediaType < 3))

            if (loadCoverPhoto) {
                // Requests a 200-pixel center-cropped thumbnail, and shows the chosen placeholder
                // both while it loads and if it fails.
                Glide.with(binding.root)
                    .load(ThumbnailKey(folder.thumbId!!, folder.thumbMediaType!!))
                    .override(200)
                    .centerCrop()
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(itemBinding.image)
            } else {
                itemBinding.image.setImageResource(placeholderDrawable)
            }

        } else {
            // The create row uses a fixed accent color and hides the count line, which has no
            // meaning for it.
            itemBinding.subtitleText.setTextColor(Color.parseColor("#f2b95f"))
            itemBinding.image.setImageResource(DrawableRes.ic_folder_add)
            itemBinding.subtitleText.setText(ResourceIdsTertiary.create_folder)
            itemBinding.titleText.setVisibility(View.GONE)

            itemBinding.rootView.setOnClickListener { v ->
                createFolder(context, lifecycleOwner, folderType, dialog, cont, v)
            }
        }
    }

    /**
     * Closes the sheet and then resumes with the folder id; because the dismiss listener checks
     * isActive, it cancels only if nothing has resumed the continuation yet.
     */
    private fun selectFolder(
        dialog: BottomSheetDialog,
        cont: CancellableContinuation<Long>,
        folder: FolderDetail,
        v: View?
    ) {
        dialog.dismiss()
        cont.resume(folder.id)
    }

    private fun createFolder(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        folderType: Int,
        dialog: BottomSheetDialog,
        cont: CancellableContinuation<Long>,
        v: View?
    ) {
        // The sheet stays open while the create dialog runs, and only when that dialog returns the
        // new folder are the sheet closed and the continuation resumed with the new id.
        LoaderDialogs.showCreateFolderDialog(context, lifecycleOwner, folderType) { folderInfo ->
            dialog.dismiss()
            cont.resume(folderInfo.id)
        }
    }

    /**
     * If the Material sheet container is found, it is set to expanded so the list opens at full
     * height instead of the peek height.
     */
    private fun expandSheet(dialog: BottomSheetDialog, di: DialogInterface?) {
        val sheet = dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
        if (sheet != null) {
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
