/*
 * Lets the user browse folders, tick individual files and import them into the folder given by the
 * "folderId" intent extra. The view model owns the screen state, the path title, the stack of
 * visited folders and the selection map keyed by file path. The activity only observes these and
 * redraws rows, the progress bar and the button count. Tapping the button opens an import dialog,
 * and the activity finishes with RESULT_OK once this host is told an import has completed.
 */
package piano.vault.hide.photos.videos.privacy.locker.mediaChooser.customPicker

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.nativead.NativeAdManager.loadNative as showNativeAd
import com.bumptech.glide.Glide
import app.binding.MediaCardBinding2 as MediaCardBinding
import app.binding.ScreenToolbarBinding
import app.importdialog.ImportProgressDialog
import app.media.ScanItem as ImportItem
import operation.OperationType
import piano.vault.hide.photos.videos.privacy.R
import app.delete2.BackupHost
import app.delete2.TransferStatus
import app.vault.ui.BaseActivity
import app.vault.ui.FilePickerItem
import app.vault.ui.UiState
import app.vault.ui.ViewListAdapter
import utils.AppUtils
import app.cloud.drive.MediaTypes
import viewmodel.FilePickerViewModel

class FilePickerActivity : BaseActivity(), BackupHost {

    /**
     * Selection and the folder stack live here, so ticked files stay ticked while the user moves
     * between folders.
     */
    private val viewModelDelegate by viewModels<FilePickerViewModel>()
    private lateinit var binding: ScreenToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenToolbarBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        showNativeAd(this, binding.container, "pickFile")
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        val listAdapter = createAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = listAdapter
        // Sets the button text before any list arrives, so it shows the count from the start.
        updateSelectedCount()

        // Loading and error both clear the list. The empty-state text shows on error, or on
        // success when the list is empty, such as an empty folder.
        viewModelDelegate.state.observe(this) { state ->
            if (state == UiState.LoadingState) {
                binding.titleText.visibility = View.GONE
                binding.progressIndicator.show()
                listAdapter.submitList(null)
            } else if (state is UiState.SuccessState) {
                binding.titleText.visibility =
                    if ((state.data as List<*>).isEmpty()) View.VISIBLE else View.GONE
                binding.progressIndicator.hide()
                listAdapter.submitList(state.data as List<FilePickerItem>)
            } else if (state is UiState.ErrorState) {
                binding.titleText.visibility = View.VISIBLE
                binding.progressIndicator.hide()
                listAdapter.submitList(null)
            }
        }

        viewModelDelegate.title.observe(this) { title ->
            showTitle(title)
        }

        // Goes back to the previous folder; closes the screen once there is none left.
        onBackPressedDispatcher.addCallback {
            try {
                // Back presses are ignored while a folder is loading, so the stack is not popped
                // while a load is still in progress.
                if (viewModelDelegate.state.value is UiState.LoadingState) return@addCallback
                // Removing from an empty stack throws, and the catch below turns that into closing
                // the screen. Any other exception here also closes it.
                val request = viewModelDelegate.pathStack.removeLast()
                viewModelDelegate.navigate(request, 2)
            } catch (ex: Exception) {
                finish()
            }
        }

        binding.actionButton.setOnClickListener(::onDoneClick)
    }

    private fun createAdapter(): ViewListAdapter<FilePickerItem> {
        return ViewListAdapter.create(this, R.layout.item_file_picker) { item: FilePickerItem, vh: RecyclerView.ViewHolder ->
            bindItem(item, vh)
        }
    }

    private fun showTitle(title: String) {
        binding.subtitleText.text = title
        // Posting waits for the new text to be laid out, so the scroll uses its updated width and
        // the deepest part of the path stays in view.
        binding.subtitleText.post {
            scrollToEnd()
        }
        updateSelectedCount()
    }

    private fun scrollToEnd() {
        binding.scrollView.smoothScrollTo(binding.subtitleText.width, 0)
    }

    private fun bindItem(item: FilePickerItem, vh: RecyclerView.ViewHolder) {
        val binding = MediaCardBinding.bind(vh.itemView)
        binding.footerText.text = item.file.name
        binding.subtitleText.text = AppUtils.formatDate(item.file.lastModified(), "d MMMM")
            ?: "-"
        val items = item.list
        // A non-null child list marks a folder row. It shows the child count, for example "12
        // items", and opens the folder on click. Rows without a list are selectable files.
        if (items != null) {
            binding.titleText.text = String.format("%s items", items.size)
            binding.titleText.visibility = View.VISIBLE
            binding.image.visibility = View.GONE
            binding.shapeImage.setImageResource(R.drawable.ic_folder)
            binding.root.setOnClickListener { onItemClick(item, it) }
        } else {
            val file = item.file
            // Membership is checked by path, so a recycled row always shows the tick state stored
            // in the view model.
            val isSelected = viewModelDelegate.selected[file.path] != null
            binding.titleText.visibility = View.GONE
            binding.image.visibility = View.VISIBLE
            binding.image.setImageResource(
                if (isSelected) R.drawable.ic_check_on else R.drawable.ic_check_off
            )
            val type = MediaTypes.detectType(file.name, null)
            val resource = MediaTypes.getPlaceholder(type)
            binding.shapeImage.setImageResource(resource)
            // Only the first three media types are previewed from the file itself.
            Glide.with(this).load(if (type in 0..2) file else resource)
                .centerCrop()
                .placeholder(resource)
                .into(binding.shapeImage)
            binding.root.setOnClickListener { onCheckClick(item, binding, it) }
        }
    }

    private fun onItemClick(item: FilePickerItem, view: View) {
        viewModelDelegate.navigate(item.file, 1)
    }

    private fun onCheckClick(item: FilePickerItem, viewBinding: MediaCardBinding, view: View) {
        // The two-argument remove deletes the entry only if the path maps to this same file. It
        // returns true when the file was ticked, which makes one tap untick and the next tap tick
        // again.
        if (viewModelDelegate.selected.remove(item.file.path, item.file)) {
            viewBinding.image.setImageResource(R.drawable.ic_check_off)
        } else {
            viewModelDelegate.selected[item.file.path] = item.file
            viewBinding.image.setImageResource(R.drawable.ic_check_on)
        }
        updateSelectedCount()
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun onDoneClick(view: View) {
        if (viewModelDelegate.selected.isNotEmpty()) {
            // Yields -1 when the starting intent carries no folder id.
            val id = intent.getLongExtra("folderId", -1)
            val sources =
                viewModelDelegate.selected.map { ImportItem(-1, null, it.key, null) }
            ImportProgressDialog.newInstance(sources, id, false, false)
                .show(supportFragmentManager, null)
        } else {
            AppUtils.showShortToast(this, R.string.no_files_selected)
        }
    }

    private fun updateSelectedCount() {
        binding.actionButton.text =
            getString(R.string.import_selected_count, viewModelDelegate.selected.size)
    }

    override fun onStatusChanged(type: OperationType, status: TransferStatus) {
        // Other operation types and unfinished statuses are ignored, so the screen stays open
        // until an import completes.
        if (type == OperationType.IMPORT && status.isCompleted()) {
            setResult(RESULT_OK)
            finish()
        }
    }

}
