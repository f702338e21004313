/*
 * Runs a search overlay for a browser host: it prefills and focuses a text field, shows suggestion
 * chips for the current query and lists browsing history below. Each edit cancels any pending
 * suggestion fetch and starts a new one on the IO dispatcher, so chips always follow the latest
 * text. Queries, chip taps and history taps all end in calls on the host's WebHost, which loads
 * the URL and then closes the overlay. The chosen search engine is kept in PreferenceStore under
 * "searchEngine" as an index, read both for the field's icon and for the engine dialog.
 */
package app.browser

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import utils.AppUtils
import app.cloud.drive.KeyboardHelper
import android.text.TextUtils
import app.binding.CardItemBinding
import app.binding.ChipSearchBinding
import app.binding.ScrollTextBinding
import androidx.core.content.ContextCompat as ServiceLocator
import app.download.BrowserUtils
import app.home.shortcut.Bookmark
import app.res.DrawableRes as Drawables
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.vault.ui.ViewListAdapter
import app.download.WebHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/**
 * Shown by the host through newInstance, which is the only place ARG_INPUT_TEXT is written.
 */
class SearchFragment : Fragment(ResourceIdsPrimary.fragmentSearch) {
    
    /**
     * Bound in onViewCreated, so it may only be read between that call and the end of
     * onDestroyView.
     */
    private lateinit var binding: ChipSearchBinding
    /**
     * Set in onAttach, before any view exists, so every click handler can rely on it.
     */
    private lateinit var webHostInterface: WebHost
    /**
     * Holds only the most recent suggestion fetch, so a newer query can cancel it.
     */
    private var searchJob: Job? = null
    
    
    override fun onAttach(context: Context) {
        // The hosting context must implement WebHost; any other host makes this cast throw
        // ClassCastException when the fragment attaches.
        webHostInterface = context as WebHost
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Runs before super so the binding still refers to the live text field.
        KeyboardHelper.hideEditTextKeyboard(requireContext(), binding.editText)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding = ChipSearchBinding.bind(view)
        val ctx = requireContext()
        
        // Null and empty are treated alike: the field stays blank and the clear button stays
        // hidden.
        val inputText = requireArguments().getString(ARG_INPUT_TEXT)
        if (!TextUtils.isEmpty(inputText)) {
            // Appending to the empty field leaves the cursor after the prefilled text.
            binding.editText.append(inputText)
            binding.secondImage.visibility = View.VISIBLE
        }
        
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires after every change, including setText calls from chip taps and the clear
                // button, so each edit starts a fresh fetch.
                loadSuggestions(ctx, s.toString())
                val hasText = AppUtils.getTextOrEmpty(binding.editText).isNotEmpty()
                binding.secondImage.visibility = if (hasText) View.VISIBLE else View.GONE
            }
        })
        
        binding.editText.requestFocus()
        KeyboardHelper.showKeyboard(ctx, binding.editText)
        
        val savedEngine = PreferenceStore.getInt("searchEngine", 0)
        val engines = BrowserUtils.getSearchEngines(ctx)
        // The stored index selects an engine from the list, and that engine's resName is turned
        // into the drawable shown beside the field.
        binding.fifthImage.setImageResource(AppUtils.getDrawableResId(ctx, engines[savedEngine].resName))

        
        binding.editText.setOnKeyListener { v, keyCode, event ->
            onSearchKey(ctx, v, keyCode, event)
        }
        
        // Default tokens fill the chip row until the first suggestion fetch completes.
        addChipViews(ctx, BrowserUtils.STRIP_TOKENS)
        
        binding.firstImage.setOnClickListener { webHostInterface.closeSearch() }
        binding.fourthImage.setOnClickListener { performSearch() }
        binding.frameLayout.setOnClickListener { showEngineDialog() }
        binding.secondImage.setOnClickListener { binding.editText.setText("") }
        binding.thirdImage.setOnClickListener { showClearDialog() }
        // Swallows clicks so they don't reach the views below
        binding.root.setOnClickListener { }
        
        setupSuggestions()
    }
    
    private fun onSearchKey(ctx: Context, v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Enter and Search are consumed on both down and up, so neither event reaches other
        // handlers, but only ACTION_DOWN searches, so one press searches once.
        return if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                performSearch()
                KeyboardHelper.hideEditTextKeyboard(ctx, binding.editText)
            }
            true
        } else {
            false
        }
    }
    
    // Replaces the chips with suggestions for the query, or the default tokens when none come back
    private fun loadSuggestions(ctx: Context, query: String) {
        
        // Cancelling first keeps stale results out. For example, typing "ab" then "abc" cancels
        // the "ab" fetch, and only the "abc" chips appear.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { BrowserUtils.fetchSuggestions(query, 7) }
            }
            // On failure nothing is changed, so the previous chips stay visible.
            result.onSuccess { suggestions ->
                binding.chipGroup.removeAllViews()
                // An empty result restores the default tokens rather than leaving the row blank.
                val items = if (suggestions.isEmpty()) BrowserUtils.STRIP_TOKENS else suggestions
                addChipViews(ctx, items)
            }
        }
    }
    
    private fun addChipViews(ctx: Context, items: List<String>) {
        items.forEach { text ->
            val chip = Chip(ctx).apply {
                this.text = text
                setOnClickListener { view -> onChipClicked(this, view) }
            }
            binding.chipGroup.addView(chip)
        }
    }
    
    private fun onChipClicked(chip: Chip, v: View) {
        val currentText = AppUtils.getTextOrEmpty(binding.editText)
        val chipText = chip.text
        
        // A first tap copies the chip text into the field, and a second tap on the same chip, now
        // matching the field, runs the search.
        if (TextUtils.equals(currentText, chipText)) {
            performSearch()
        } else {
            // Clearing and then appending triggers two text-change events; the second cancels the
            // empty-query fetch started by the first.
            binding.editText.setText("")
            binding.editText.append(chipText)
        }
    }
    
    private fun performSearch() {
        val query = AppUtils.getTextOrEmpty(binding.editText)
        
        if (!TextUtils.isEmpty(query)) {
            // Text that URLUtil accepts as a URL is opened directly; anything else is turned into
            // a search URL.
            if (URLUtil.isValidUrl(query)) {
                webHostInterface.loadUrl(query, "Loading...")
            } else {
                val searchUrl = BrowserUtils.buildSearchUrl(query)
                webHostInterface.loadUrl(searchUrl, null)
            }
        }
        
        // Runs even for an empty query, so submitting nothing just closes the overlay.
        webHostInterface.closeSearch()
    }
    
    private fun showEngineDialog() {
        val ctx = requireContext()
        val dialogLayout = ScrollTextBinding.inflate(LayoutInflater.from(ctx))
        
        val savedEngine = PreferenceStore.getInt("searchEngine", 0)
        // The stored engine index is used as a child position in the dialog's container, so the
        // row order must match the indices below.
        var selectedView = dialogLayout.container.getChildAt(savedEngine) as MaterialTextView
        
        var compoundDrawables = selectedView.compoundDrawables
        val endDrawable = ServiceLocator.getDrawable(ctx, Drawables.icSelected)
        // Only the end drawable is replaced with the check mark; the start, top and bottom
        // drawables are kept.
        selectedView.setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawables[0], compoundDrawables[1], endDrawable, compoundDrawables[3]
        )
        
        val dialog = MaterialAlertDialogBuilder(ctx)
            .setView(dialogLayout.root)
            .show()
        
        // Saves the index, then copies the chosen row's start drawable into the field's icon, so
        // the icon comes from the dialog row rather than from the engine list.
        val onEngineSelected = { engineIndex: Int ->
            dialog.dismiss()
            PreferenceStore.putInt("searchEngine", engineIndex)
            val engineView = dialogLayout.container.getChildAt(engineIndex) as MaterialTextView
            compoundDrawables = engineView.compoundDrawables
            binding.fifthImage.setImageDrawable(compoundDrawables[0])
        }
        
        // Each row passes its child position. The views are named out of order, but the indices 0
        // to 4 must follow the container's child order.
        dialogLayout.thirdText.setOnClickListener { onEngineSelected(0) }
        dialogLayout.firstText.setOnClickListener { onEngineSelected(1) }
        dialogLayout.fifthText.setOnClickListener { onEngineSelected(2) }
        dialogLayout.fourthText.setOnClickListener { onEngineSelected(3) }
        dialogLayout.secondText.setOnClickListener { onEngineSelected(4) }
    }
    
    private fun showClearDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(ResourceIdsTertiary.clearDialogTitle)
            .setMessage(ResourceIdsTertiary.clearDialogMessage)
            .setPositiveButton(ResourceIdsTertiary.confirm) { _, _ ->
                BrowserDatabase.getBrowserDao().deleteAllHistory()
            }
            .setNegativeButton(ResourceIdsTertiary.cancel, null)
            .show()
    }
    
    private fun setupSuggestions() {
        val ctx = requireContext()
        
        // Items arrive as Any and are cast to Bookmark, so the list given to submitList must hold
        // only Bookmark entries.
        val adapter = ViewListAdapter.factory.create<Any>(ctx, ResourceIdsPrimary.itemSuggestion) { item, holder ->
            bindSuggestionItem(item as Bookmark, holder)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(ctx)
        binding.recyclerView.adapter = adapter
        
        
        ItemTouchHelper(createSwipeCallback(adapter)).attachToRecyclerView(binding.recyclerView)
        
        
        val liveData = BrowserDatabase.getBrowserDao().getHistory()
        // Tied to the view lifecycle, so updates stop when the view is destroyed. Deletions reach
        // the screen only through this observer; no code here removes adapter items itself.
        liveData.observe(viewLifecycleOwner) { websites ->
            adapter.submitList(websites)
            // The clear-history button is shown only while at least one entry exists.
            binding.thirdImage.visibility = if (websites.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
    
    private fun bindSuggestionItem(item: Bookmark, holder: RecyclerView.ViewHolder) {
        val cardBinding = CardItemBinding.bind(holder.itemView)
        cardBinding.title.text = item.title
        cardBinding.subtitle.text = item.url
        cardBinding.icon.setImageResource(Drawables.icDelete)
        // Listeners capture this item, and a recycled holder gets new ones when it is bound again.
        cardBinding.icon.setOnClickListener { view -> onDeleteClicked(item, view) }
        cardBinding.root.setOnClickListener { view -> onSuggestionClicked(item, view) }
    }
    
    private fun onDeleteClicked(item: Bookmark, v: View) {
        
        BrowserDatabase.getBrowserDao().deleteHistory(item)
    }
    
    private fun onSuggestionClicked(item: Bookmark, v: View) {
        // The URL is passed as both arguments to loadUrl.
        webHostInterface.loadUrl(item.url, item.url)
        webHostInterface.closeSearch()
    }
    
    // Swiping an entry left or right deletes it
    private fun createSwipeCallback(adapter: ViewListAdapter<Any>): ItemTouchHelper.SimpleCallback {
        return object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            /**
             * Dragging is turned off: the drag flags are 0 and onMove always refuses.
             */
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, viewHolder1: RecyclerView.ViewHolder): Boolean = false
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                try {
                    // A holder without a position yields NO_POSITION (-1); the list lookup then
                    // throws, and the catch shows a toast instead.
                    val position = viewHolder.absoluteAdapterPosition
                    val websites = adapter.currentList
                    val website = websites[position] as Bookmark
                    BrowserDatabase.getBrowserDao().deleteHistory(website)
                } catch (e: Exception) {
                    AppUtils.showShortToast(requireContext(), ResourceIdsTertiary.errorMessage)
                }
            }
        }
    }
    
    companion object {
        private const val ARG_INPUT_TEXT = "inputText"
        
        /**
         * A null inputText is stored as is and treated like empty text when the view is created.
         */
        fun newInstance(inputText: String?): SearchFragment {
            val bundle = Bundle()
            bundle.putString(ARG_INPUT_TEXT, inputText)
            val fragment = SearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
