/*
 * Shows the image links gathered by MainBrowserActivity as a selectable grid and downloads the
 * chosen ones into the vault. setupViews builds a PhotoAdapter whose selection callbacks drive the
 * toolbar title and icon, and the toolbar menu and back handling both depend on that adapter's
 * selection state. The download path is menu, then downloadSelected, then a storage permission
 * request, then showDownloadDialog. There, a flow on the IO dispatcher writes each file to the
 * temp directory, imports it and emits progress to a non-cancelable dialog. When it finishes, a
 * result toast is shown and a sync is scheduled.
 */
package piano.vault.hide.photos.videos.privacy.locker.browser.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.URLUtil
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.common.collect.Lists
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.apache.commons.codec.binary.Base64
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils
import piano.vault.hide.photos.videos.privacy.R
import ads.nativead.NativeAdManager
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import base.PhotoAdapter
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import app.binding.CardImageBinding
import app.binding.ProgressBinding
import app.binding.ToolbarListBinding3
import app.importdialog.ImportViewModel
import piano.vault.hide.photos.videos.privacy.locker.model.DownloadProgress
import app.home.shortcut.ShortcutLink
import app.cloud.drive.StorageUtils
import utils.AppUtils
import app.download.BrowserUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

class DownloadPhotosActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any other member runs; every listener reads it.
     */
    private lateinit var binding: ToolbarListBinding3

    /**
     * Created in setupViews, which onCreate calls before the menu and back callbacks can fire, so
     * those lambdas can use it without a check.
     */
    private lateinit var adapter: PhotoAdapter<ShortcutLink>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarListBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        val mInterstitialContainerView = binding.container

        NativeAdManager.loadNative(
            this@DownloadPhotosActivity, mInterstitialContainerView, "downloadPhotos"
        )

        setupViews()

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.browser_photos)
        // Actions only run when the grid has items; otherwise a toast is shown. Returning false
        // leaves the click unconsumed.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (adapter.itemCount > 0) {
                when (item.itemId) {
                    R.id.action_select_all -> adapter.selectAll(null)
                    R.id.action_download -> downloadSelected()
                }
            } else {
                AppUtils.showShortToast(this@DownloadPhotosActivity, R.string.no_items)
            }

            false
        }

        // The first back press leaves selection mode; only a back press outside selection mode
        // closes the screen.
        onBackPressedDispatcher.addCallback {
            if (adapter.isSelectionMode) {
                adapter.clearSelection()
            } else {
                finish()
            }
        }
    }

    private fun downloadSelected() {
        val selectedItems = adapter.getSelectedItems()
        if (selectedItems.isNotEmpty()) {
            // The dialog opens only once storage permission is granted, so an empty selection
            // never reaches showDownloadDialog.
            PermissionHelper.requestFromActivity(
                this,
                { showDownloadDialog(this, selectedItems) },
                null,
                PermissionHelper.storagePermission
            )
        } else {
            AppUtils.showShortToast(this@DownloadPhotosActivity, R.string.no_item_selected)
        }
    }

    private fun setupViews() {

        val finalResource = getString(R.string.selected_count_format)

        // Items are identified by their URL through this key selector.
        adapter = PhotoAdapter.create(this) { link: ShortcutLink -> link.url }
            .apply {
                setSelectionListener(object : PhotoAdapter.SelectionCallback {
                    override fun onModeChanged(inSelectionMode: Boolean) {
                        // The close icon signals that the next back press clears the selection
                        // rather than leaving.
                        binding.toolbar.setNavigationIcon(if (inSelectionMode) R.drawable.ic_close else R.drawable.ic_back)

                        if (!inSelectionMode) {
                            binding.toolbar.title = getString(R.string.download_photos)
                        }
                    }

                    override fun onCountChanged(selectedCount: Int, totalCount: Int) {
                        // For example, 2 of 7 selected gives the format string filled with 2 and
                        // 7.
                        binding.toolbar.title =
                            String.format(finalResource, selectedCount, totalCount)
                    }
                })
                // Holders are reused, so checked and activated are reset from the selection state
                // on every bind instead of keeping the previous item's look.
                setBinder(R.layout.card_image) { link: ShortcutLink, holder: RecyclerView.ViewHolder, selection: PhotoAdapter<ShortcutLink> ->
                    val viewBinding = CardImageBinding.bind(holder.itemView)
                    val isSelected = selection.isSelected(link)

                    viewBinding.root.isChecked = isSelected
                    viewBinding.root.isActivated = isSelected

                    Glide.with(this@DownloadPhotosActivity).load(link.url)
                        .placeholder(R.drawable.placeholder_image)
                        .into(viewBinding.image)

                    viewBinding.root.setOnClickListener {
                        if (selection.isSelectionMode) {
                            // toggleSelection returns the new state, which is mirrored onto the
                            // card immediately rather than waiting for a rebind.
                            val isSelected1 = selection.toggleSelection(link)

                            viewBinding.root.isChecked = isSelected1
                            viewBinding.root.isActivated = isSelected1
                        } else {
                            selection.startSelection(link)
                        }
                    }

                    viewBinding.root.setOnLongClickListener {
                        // A long press always selects, even in selection mode, and consumes the
                        // event so no click follows.
                        selection.startSelection(link)

                        viewBinding.root.isChecked = true
                        viewBinding.root.isActivated = true

                        true
                    }
                }
            }

        val spanCount = resources.getInteger(R.integer.grid_span_count)

        binding.list.layoutManager = GridLayoutManager(this, spanCount)
        binding.list.adapter = adapter

        val filteredList = Lists.newArrayList(MainBrowserActivity.imageLinks())
            .map { ShortcutLink(it, 0, URLUtil.guessFileName(it, null, "image/png"), null, null, null) }
        adapter.submitList(filteredList)
        // An empty link list shows the empty text instead of a blank grid.
        binding.emptyText.isVisible = filteredList.isEmpty()
    }

    fun showDownloadDialog(context: Context, items: List<ShortcutLink>) {
        val binding = ProgressBinding.inflate(LayoutInflater.from(context))

        // Non-cancelable, so the dialog only closes through thirdText or when the flow completes.
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .setCancelable(false)
            .show()

        val progressFormat = "Downloading(%d/%d)..."

        alertDialog.lifecycleScope.launch {
            flow {
                val directory = StorageUtils.getTempDir()
                val basePath = File(directory.toString()).canonicalPath
                // From downloadSelected the list is never empty, so total is at least 1 and the
                // percent division below cannot divide by zero.
                val total = items.size
                val progress = DownloadProgress()
                var done = 0
                for (item in items) {
                    // Stop once the dialog's scope has been cancelled
                    if (!isActive) {
                        break
                    }
                    val file = File(directory, item.name)
                    // Resolves the name against the temp directory and rejects any result outside
                    // it. A name such as "../x.png" canonicalizes to the parent folder and throws,
                    // which ends the whole flow.
                    if (!file.canonicalPath.startsWith(basePath + File.separator)) {
                        throw IOException("Invalid file name: ${item.name}")
                    }
                    // Known PNG and JPEG prefixes are removed first; any other data URL is cut
                    // after its first comma, and a string with no comma is decoded whole.
                    if (BrowserUtils.isDataImageUrl(item.url)) {
                        // Inline image: strip the data URL prefix and decode the base64 payload
                        val bytes = Base64.decodeBase64(
                            item.url.replace("data:image/png;base64,", "")
                                .replace("data:image/jpeg;base64,", "")
                                .substringAfter(",")
                        )
                        FileOutputStream(file).use { output ->
                            IOUtils.write(bytes, output)
                        }
                    } else {
                        FileUtils.copyInputStreamToFile(URL(item.url).openStream(), file)
                    }

                    // Each file is imported right after it is written, so items finished before a
                    // failure stay imported.
                    ImportViewModel.importFile(context, file.path, "BrowserFiles")
                    done++

                    progress.text = String.format(progressFormat, done, total)
                    // Integer division: 2 of 3 done gives 66.
                    progress.percent = done * 100 / total
                    // The same progress object is emitted each time; conflate lets the collector
                    // skip to the latest value if the UI falls behind.
                    emit(progress)
                }
            }.flowOn(Dispatchers.IO)
                .conflate()
                .onCompletion { error ->
                    alertDialog.dismiss()
                    if (error == null) {
                        AppUtils.showShortToast(context, R.string.download_complete)
                    } else {
                        AppUtils.showShortToast(context, R.string.download_failed)
                    }
                    SyncServiceWorker.scheduleSync(false, true)
                }
                .catch { }
                .collectLatest { progress ->
                    binding.firstText.text = progress.text
                    binding.secondText.text = "${progress.percent}%"
                }
        }

        // Dismissing mid-download ends the dialog's scope, which the isActive check in the loop
        // observes.
        binding.thirdText.setOnClickListener {
            alertDialog.dismiss()
        }
    }
}
