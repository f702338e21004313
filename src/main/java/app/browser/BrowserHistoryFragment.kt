/*
 * Shows completed browser downloads as a grid of cards, read from the browser DAO as LiveData.
 * onViewCreated binds the view, then setupList builds the adapter, whose bind callback fills each
 * card through bindItem, and observes the query for the lifetime of the view. Tapping any card
 * opens a message dialog about where files are stored.
 */
package app.browser

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding
import app.binding.RecyclerListBinding2
import utils.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AppDialogBuilder
import app.download.DownloadItem
import app.res.LayoutIds
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.vault.ui.ViewListAdapter
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper

class BrowserHistoryFragment : Fragment(ResourceIdsPrimary.fragmentBrowserHistory) {

    /**
     * Assigned in onViewCreated before setupList runs; because the property is lateinit, any use
     * before that throws.
     */
    private lateinit var binding: RecyclerListBinding2

    private fun setupList() {
        val context = requireContext()
        val adapter = ViewListAdapter.create(
            context,
            ResourceIdsPrimary.itemDownload
        ) { item: DownloadItem, holder: RecyclerView.ViewHolder ->
            bindItem("%s : %s", context, item, holder)
        }
        val spanCount = resources.getInteger(LayoutIds.gridSpanCount)
        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        val liveData = BrowserDatabase.getBrowserDao().getCompletedDownloads()
        // Each emission replaces the adapter contents. The empty-state text shows only when the
        // list has no items, so an empty first result shows it and the first completed download
        // hides it again.
        liveData.observe(viewLifecycleOwner) { items ->
            binding.textView.isVisible = items.isEmpty()
            adapter.submitList(items)
        }
    }

    /**
     * pattern takes two %s slots, a label and a value: a label Name and a filename a.pdf become
     * Name : a.pdf.
     */
    private fun bindItem(
        pattern: String,
        context: Context,
        item: DownloadItem,
        holder: RecyclerView.ViewHolder
    ) {
        val binder = CardBinding.bind(holder.itemView)
        binder.titleText.text = String.format(
            pattern, getString(ResourceIdsTertiary.fileName), item.filename)
        binder.subtitleText.text = String.format(
            getString(ResourceIdsTertiary.fileSize) + " %s",
            AppUtils.formatFileSize(item.totalBytes)
        )
        binder.footerText.text = String.format(
            pattern, getString(ResourceIdsTertiary.fileType), item.mimeType)
        // The dialog carries no item data, so every card shows the same message.
        binder.root.setOnClickListener { showInfoDialog(context) }
    }

    companion object {
    }

    private fun showInfoDialog(
        context: Context
    ) {
        // BrowserFiles is passed as the format argument of the location message string.
        val message = getString(ResourceIdsTertiary.filesLocationMessage, "BrowserFiles")
        val dialog = AppDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(ResourceIdsTertiary.ok, null)
            .show()
        LeakHelper.bindDialogToLifecycle(this, dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RecyclerListBinding2.bind(view)
        setupList()
    }
}
