/*
 * Lists in-progress browser downloads from the browser DAO as a grid of cards, each with a
 * progress line and two buttons. setupList wires the adapter and observes the query with the view
 * lifecycle. bindItem fills each card and sends the secondary button to onItemOpen and the primary
 * button to onDeleteClick. The item's endTime picks both the secondary button label and what
 * onItemOpen does, so the when in bindItem and the check in onItemOpen must stay in step.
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
import app.binding.RecyclerEmptyBinding
import utils.AppUtils
import app.download.BrowserUtils
import app.download.DownloadItem
import app.download.DownloadManager
import app.home.shortcut.ShortcutLink
import app.res.LayoutIds
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.vault.ui.ViewListAdapter
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

class DownloadsFragment : Fragment(ResourceIdsPrimary.fragmentDownloads) {

    private lateinit var binding: RecyclerEmptyBinding

    private fun setupList() {
        val context = requireContext()
        val adapter = ViewListAdapter.create(
            context,
            ResourceIdsPrimary.itemDownload
        ) { item: DownloadItem, holder: RecyclerView.ViewHolder ->
            bindItem("%s : %s", context, item, holder)
        }
        val spanCount = resources.getInteger(LayoutIds.gridSpanCount)
        binding.list.layoutManager = GridLayoutManager(context, spanCount)
        binding.list.itemAnimator = null
        binding.list.adapter = adapter
        val liveData = BrowserDatabase.getBrowserDao().getActiveDownloads()
        liveData.observe(viewLifecycleOwner) { items ->
            binding.emptyText.isVisible = items.isEmpty()
            adapter.submitList(items)
        }
    }

    private fun bindItem(
            pattern: String,
            context: Context,
            item: DownloadItem,
            holder: RecyclerView.ViewHolder
        ) {
        val binder = CardBinding.bind(holder.itemView)
        val titleText = item.filename
        // Reads as downloaded/total | startTime formatted as a size plus ps | status plus %, so
        // startTime and status are shown as a rate and a percentage.
        val subtitleText = "${AppUtils.formatFileSize(item.downloadedBytes)}" +
                "/${AppUtils.formatFileSize(item.totalBytes)} | ${AppUtils.formatFileSize(item.startTime)}ps | ${item.status}%"
        // endTime -1 shows retry, -2 shows resume, and any other value shows cancel; onItemOpen
        // branches on the same values.
        val buttonTextId = when (item.endTime) {
            -1L -> ResourceIdsTertiary.retry
            -2L -> ResourceIdsTertiary.resume
            else -> ResourceIdsTertiary.cancel
        }
        binder.linearContainer.isVisible = true
        binder.secondaryButton.setText(buttonTextId)
        binder.titleText.text = String.format(
            pattern, getString(ResourceIdsTertiary.fileName), titleText)
        binder.subtitleText.text = subtitleText
        binder.footerText.text = String.format(
            pattern, getString(ResourceIdsTertiary.fileType), item.mimeType)
        binder.secondaryButton.setOnClickListener { onItemOpen(item) }
        // Re-enabled on every bind because onDeleteClick disables it, so a recycled card never
        // keeps a disabled delete button.
        binder.primaryButton.isEnabled = true
        binder.primaryButton.setOnClickListener {
            onDeleteClick(binder, item, context)
        }
    }

    private fun onItemOpen(
        item: DownloadItem
    ) {
        // Items with end time -1 or -2 are started again, others are cancelled
        if (item.endTime == -2L || item.endTime == -1L) {
            // requireNotNull throws if the item has no downloadUrl. The link is rebuilt from the
            // stored cookie, referer and user agent.
            val link = ShortcutLink(
                requireNotNull(item.downloadUrl),
                10, item.filename,
                item.cookie, item.referer, item.userAgent)
            BrowserUtils.saveDownloadedIcon(link)
        } else {
            DownloadManager.getInstance().cancel(item.taskId)
        }
    }

    private fun onDeleteClick(
        binder: CardBinding,
        item: DownloadItem,
        context: Context
    ) {
        // Disabled at once, so repeated taps on the same card do not start a second delete before
        // the list updates.
        binder.primaryButton.isEnabled = false
        // Any failure in initialize or deleteTask is swallowed, so the database row is still
        // removed and the toast is still shown.
        try {
            DownloadManager.initialize(MyApplication.instance)
            DownloadManager.getInstance()
                .deleteTask(item.taskId, item.filePath)
        } catch (ignored: Exception) {
        }
        BrowserDatabase.getBrowserDao().deleteDownloads(item)
        AppUtils.showShortToast(context, ResourceIdsTertiary.deleted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RecyclerEmptyBinding.bind(view)
        setupList()
    }
}
