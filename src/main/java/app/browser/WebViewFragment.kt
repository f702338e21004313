/*
 * Hosts one browser tab, which shows either a grid of saved shortcuts (home) or a live page in a
 * BrowserView, switching by toggling the visibility of two layout sections. Page navigation
 * reaches the tab through loadUrlWithTitle or the shortcut grid; the WebViewClient and
 * WebChromeClient inner classes then report progress, titles, icons and history back into the
 * shared PageState and the toolbar. The hosting activity, cast to WebHost in onAttach, gets told
 * about page changes and fullscreen. Shortcut changes sent from page scripts arrive as JSON
 * through a conflated channel. Downloads and saved images go through a rename dialog and a storage
 * permission request.
 */
package app.browser

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.view.drawToBitmap
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

import java.util.concurrent.atomic.AtomicBoolean

import app.adblock.AdBlockSettings
import ads.nativead.NativeAdManager
import app.download.BrowserListener
import app.download.BrowserMode
import app.download.BrowserUtils
import app.download.ConfirmDialogHelper
import app.download.PageState
import app.download.WebHost
import app.vault.ui.PermissionHelper
import app.vault.ui.ViewListAdapter
import app.binding.EllipseImageCardBinding
import app.binding.ListBinding
import app.binding.TextInputBinding2
import app.binding.TextInputFormBinding
import org.apache.commons.io.FilenameUtils as FileNames
import jsbridge.JavascriptBridge
import jsbridge.WebViewHelper
import logging.AppLogger
import app.home.shortcut.Bookmark
import app.home.shortcut.HomeShortcut
import model.ShortcutBackup as ShortcutEvent
import app.home.shortcut.ShortcutLink
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import theme.ThemeAttrs
import utils.AppUtils
import webview.BrowserView

/**
 * Displays a tab with browser (WebView).
 * There 2 states of tab: home (bookmarks) and webview.
 */
class WebViewFragment : Fragment(R.layout.fragment_web_view), BrowserView.BrowserViewCallback, BrowserListener {

    /**
     * View binding for the fragment layout; assigned in onViewCreated, so isAtHome checks that it
     * is initialized before reading it.
     */
    private lateinit var binding: ListBinding
    /**
     * Set while a page shows fullscreen content and cleared when it ends, so onStop can end
     * fullscreen if the fragment stops during it.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Incognito flag read from the arguments and changed by onModeChanged; isModeEnabled returns
     * it for INCOGNITO_MODE.
     */
    private var isIncognito = false
    /**
     * Current page view, or null before setupWebView first runs; setupWebView replaces it, for
     * example when incognito mode changes.
     */
    private var webView: BrowserView? = null
    /**
     * Launcher handed to each BrowserView for page file pickers; its result is routed back to the
     * current view by onFileResult.
     */
    private lateinit var filePickHelper: ActivityResultLauncher<Intent>
    /**
     * The hosting activity, which must implement WebHost; the cast in onAttach throws otherwise.
     */
    private lateinit var webHostInterface: WebHost
    /**
     * Carries JSON strings from the JavascriptBridge to observeBookmarks; CONFLATED keeps only the
     * newest unread message, so a burst of sends can deliver just the last one.
     */
    private val eventChannel = Channel<String>(Channel.CONFLATED)

    /**
     * Tracks the progress status (true: loading; false: finished).
     */
    private val loading = AtomicBoolean()
    /**
     * Holds the tab's url, host, title, icon and capture file name; the host reads it through
     * getPageStateHolder, and the ad-block check reads its host.
     */
    private val pageState = PageState()

    override fun onAttach(context: Context) {
        // The cast comes before super so the host is available to every later callback.
        webHostInterface = context as WebHost
        super.onAttach(context)
    }

    /**
     * Order matters here: the file picker launcher is registered before setupWebView because
     * BrowserView takes it in its constructor, and the view exists before loadFromArguments tries
     * to load a URL.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ListBinding.bind(view)
        val arguments = requireArguments()
        isIncognito = arguments.getBoolean(ARG_IS_FROM_INCOGNITO, false)
        registerFilePicker()
        observeBookmarks()
        setupWebView()
        // A fresh creation loads the argument URL; after recreation the page comes back through
        // onViewStateRestored, so the host is only told that the page changed.
        if (savedInstanceState == null) {
            loadFromArguments(arguments)
        } else {
            webHostInterface.notifyPageChanged(this)
        }
        binding.toolbar.setNavigationOnClickListener { webHostInterface.onToolbarNavigationClick() }
        binding.imageThird.setOnClickListener { reloadOrStop() }
        binding.subtitleText.setOnClickListener { webHostInterface.showAddressBar(pageState.url) }
        binding.cardView.setOnClickListener { webHostInterface.showAddressBar(pageState.url) }
        setupShortcuts()
        // The header ad is loaded into frameHeader and tagged with this fragment's key.
        NativeAdManager.loadNativeInFragment(this, binding.frameHeader, "webViewFragment")
    }

    /**
     * Loads the URL from the arguments when URLUtil accepts it; a missing or invalid URL leaves
     * the home grid in place and just notifies the host.
     */
    private fun loadFromArguments(arguments: Bundle) {
        val url = arguments.getString(ARG_URL)
        val title = arguments.getString(ARG_TITLE)
        if (URLUtil.isValidUrl(url)) {
            loadUrlWithTitle(url, title)
        } else {
            webHostInterface.notifyPageChanged(this)
        }
    }

    /**
     * The lambda passes the fragment along so the result reaches whichever BrowserView is current
     * when the picker returns, not the view that existed at registration.
     */
    private fun registerFilePicker() {
        filePickHelper = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onFileResult(this, it)
        }
    }

    private fun onFileResult(fragment: WebViewFragment, result: ActivityResult) {
        // If the view is gone by the time the result arrives, the result is dropped.
        val webView = fragment.webView ?: return
        webView.handleFileResult(result.resultCode, result.data)
    }

    /**
     * Turns the channel into a flow: each string is parsed into a shortcut event on the IO
     * dispatcher, while onEach, placed after flowOn, hands results to the host on the
     * lifecycleScope dispatcher. runCatching turns a parse failure into null, which mapNotNull
     * then skips.
     */
    private fun observeBookmarks() {
        val gson = Gson()
        eventChannel.receiveAsFlow()
            .mapNotNull { runCatching { gson.fromJson(it, ShortcutEvent::class.java) }.getOrNull() }
            // Messages that cannot be parsed are dropped.
            .catch { }
            .flowOn(Dispatchers.IO)
            .onEach { webHostInterface.onBookmarkChanged(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * Builds a fresh BrowserView, releasing any previous one first, and installs it as the only
     * child of frameBody. The page script interface is exposed under the name AndroidJs and feeds
     * eventChannel.
     */
    private fun setupWebView() {
        if (webView != null) {
            webView!!.stopLoading()
            webView!!.release()
        }
        binding.frameBody.removeAllViews()
        val context = requireContext()
        val webView = BrowserView(context, filePickHelper, this)
        webView.webChromeClient = ChromeClient()
        webView.webViewClient = ViewClient()
        webView.settings.setSupportMultipleWindows(true)
        webView.addJavascriptInterface(JavascriptBridge(eventChannel), "AndroidJs")
        // isModeEnabled still reads the old view here, because this.webView is reassigned only at
        // the end, so desktop mode carries over from the replaced view; on the first setup there
        // is no view and it starts off.
        webView.setDesktopMode(isModeEnabled(BrowserMode.DESKTOP_MODE))
        // In incognito the new view skips the cache, starts with empty history and cache, and
        // starts Safe Browsing only when the WebView build supports that feature.
        if (isModeEnabled(BrowserMode.INCOGNITO_MODE)) {
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.clearHistory()
            webView.clearCache(true)
            if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
                WebViewCompat.startSafeBrowsing(context) { logSafeBrowsing(it) }
            }
        }
        binding.frameBody.addView(
            webView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Registering the view makes long presses reach onCreateContextMenu, which reads the
        // view's hit test result.
        registerForContextMenu(webView)
        this.webView = webView
    }

    /**
     * Fills the home grid with four columns of shortcuts and resubmits the list whenever the
     * stored shortcuts change, for as long as the view lifecycle is alive.
     */
    private fun setupShortcuts() {
        val context = requireContext()
        val adapter = ViewListAdapter.create<HomeShortcut>(
            context,
            R.layout.ellipse_image_card
        ) { item, holder -> bindBookmarkItem(this, context, item, holder) }
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
        BrowserDatabase.getBrowserDao().observeShortcuts()
            .observe(viewLifecycleOwner) { shortcuts -> adapter.submitList(shortcuts) }
    }

    /**
     * A null item is drawn as the add tile; otherwise Glide loads the item's tag when it is
     * non-empty, or else the drawable resource looked up by the item's resName.
     */
    private fun bindBookmarkItem(
        fragment: WebViewFragment,
        context: Context,
        item: HomeShortcut?,
        holder: RecyclerView.ViewHolder
    ) {
        val binding = EllipseImageCardBinding.bind(holder.itemView)
        val isAdd = item == null
        binding.root.setOnClickListener { onBookmarkClick(isAdd, fragment, context, item, it) }
        binding.root.setOnLongClickListener { onBookmarkLongClick(isAdd, fragment, context, item, it) }
        if (item == null) {
            binding.ellipseImage.setImageResource(R.drawable.ic_add)
            binding.titleText.setText(R.string.add_shortcut)
        } else {
            binding.titleText.text = item.title
            Glide.with(fragment)
                .load(if (!TextUtils.isEmpty(item.tag)) item.tag else
                    AppUtils.getDrawableResId(context, item.resName))
                .into(binding.ellipseImage)
        }
    }

    /**
     * Tapping the add tile opens the new-shortcut dialog; tapping a shortcut loads its URL in this
     * tab.
     */
    private fun onBookmarkClick(
        isAdd: Boolean,
        fragment: WebViewFragment,
        context: Context,
        item: HomeShortcut?,
        v: View
    ) {
        if (isAdd) {
            fragment.showBookmarkDialog(context)
        } else {
            fragment.loadUrlWithTitle(item!!.url, item.title)
        }
    }

    /**
     * Long pressing a real shortcut asks whether to delete it; returning true consumes the event
     * on the add tile as well, so nothing else reacts there.
     */
    private fun onBookmarkLongClick(
        isAdd: Boolean,
        fragment: WebViewFragment,
        context: Context,
        item: HomeShortcut?,
        v: View
    ): Boolean {
        if (!isAdd) {
            fragment.showDeleteDialog(context, item!!)
        }
        return true
    }

    /**
     * The positive button gets a null listener here and is replaced in setupAddDialog, so the
     * dialog does not close on its own; only onSaveBookmarkClick dismisses it, and only after the
     * form is valid.
     */
    private fun showBookmarkDialog(context: Context) {
        val binding = TextInputFormBinding.inflate(layoutInflater)
        // Chips already defined in the layout get the same insert-at-cursor handler as the chips
        // added later by loadSuggestions.
        for (i in 0 until binding.chipGroup.childCount) {
            binding.chipGroup.getChildAt(i).setOnClickListener { onSuggestionClick(binding, it) }
        }
        val addDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.add_shortcut)
            .setView(binding.root)
            .setPositiveButton(R.string.add, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Lets the dialog receive focus and show the soft keyboard.
        addDialog.window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        LeakHelper.bindDialogWithCallbacks(this, addDialog, {
            setupAddDialog(addDialog, binding, this, context)
        }, null)
        addDialog.show()
    }

    /**
     * Wires the Add button, shows the suggestion chips only while the URL field has focus, and
     * adds the token chips within the dialog's lifecycle.
     */
    private fun setupAddDialog(
        dialog: AlertDialog,
        binding: TextInputFormBinding,
        fragment: WebViewFragment,
        context: Context
    ) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            onSaveBookmarkClick(binding, fragment, context, dialog, it)
        }
        binding.secondInput.setOnFocusChangeListener { view, hasFocus ->
            onUrlFocusChange(binding, view, hasFocus)
        }
        dialog.lifecycleScope.launch { loadSuggestions(binding, context) }
    }

    /**
     * Validates both fields, showing an error on each one that fails, and saves only when every
     * check passes. A title or URL made only of spaces or control characters counts as empty.
     */
    private fun onSaveBookmarkClick(
        binding: TextInputFormBinding,
        fragment: WebViewFragment,
        context: Context,
        dialog: AlertDialog,
        v: View
    ) {
        binding.firstLayout.isErrorEnabled = false
        binding.secondLayout.isErrorEnabled = false
        var isValidForm = true
        val title = AppUtils.getTextOrEmpty(binding.firstInput)
        var url = AppUtils.getTextOrEmpty(binding.secondInput)
        if (title.trim { it <= ' ' }.isEmpty()) {
            binding.firstLayout.error = fragment.getString(R.string.error_title_empty)
            isValidForm = false
        }
        if (url.trim { it <= ' ' }.isEmpty()) {
            binding.secondLayout.error = fragment.getString(R.string.error_url_empty)
            isValidForm = false
        } else {
            // Input without a scheme that contains a dot is given to URLUtil.guessUrl to complete,
            // for example by adding a scheme; text without a dot is left as typed and fails the
            // next check.
            if (!URLUtil.isValidUrl(url) &&
                !url.startsWith("http") &&
                url.contains(".")
            ) {
                url = URLUtil.guessUrl(url)
            }
            if (!URLUtil.isValidUrl(url)) {
                binding.secondLayout.error = fragment.getString(R.string.error_url_invalid)
                isValidForm = false
            }
        }
        if (isValidForm) {
            // New shortcuts are stored with the globe drawable's resource name as their icon and
            // no tag.
            val resName = AppUtils.getResourceName(context, R.drawable.ic_globe)
            val shortcut = HomeShortcut(title, url, resName, null, null)
            BrowserDatabase.getBrowserDao().insertBookmark(shortcut)
            dialog.dismiss()
        }
    }

    /** The dialog's chips: the address tokens, each inserted at the cursor of the address field. */
    private fun loadSuggestions(binding: TextInputFormBinding, context: Context) {
        for (token in BrowserUtils.STRIP_TOKENS) {
            val chip = Chip(context)
            chip.text = token
            chip.setOnClickListener { onSuggestionClick(binding, it) }
            binding.chipGroup.addView(chip)
        }
    }

    /** Saves the page as drawn into the icons folder under the tab's file name (a bookmark's icon). */
    private suspend fun saveBitmapFromPage(context: Context, bitmap: Bitmap) {
        // The name is created once per tab and then stored in pageState, so later captures of the
        // same tab overwrite the same file; the PNG is written on the IO dispatcher.
        val fileName = pageState.fileName ?: "${System.currentTimeMillis()}.png".also { pageState.fileName = it }
        withContext(Dispatchers.IO) {
            FileOutputStream(BrowserUtils.getIconFile(context, fileName)).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }

    /**
     * Inserts the chip text at the cursor and moves the cursor past it. Example: with "ab" in the
     * field, the cursor at 1 and a chip ".com", the field becomes "a.comb" with the cursor at 5; a
     * selectionStart of -1 (no cursor) is treated as 0.
     */
    private fun onSuggestionClick(binding: TextInputFormBinding, v: View) {
        val text = (v as Chip).text
        val urlText = AppUtils.getTextOrEmpty(binding.secondInput)
        val selectionStart = binding.secondInput.selectionStart.coerceAtLeast(0)
        val result = StringBuilder(urlText)
        result.insert(selectionStart, text)
        binding.secondInput.setText(result.toString())
        binding.secondInput.setSelection(selectionStart + text.length)
    }

    private fun onUrlFocusChange(
        binding: TextInputFormBinding,
        view: View,
        hasFocus: Boolean
    ) {
        binding.chipGroup.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }

    /**
     * Rejects an empty name or one that contains any character from FORBIDDEN_FILE_CHARS; the scan
     * stops at the first match. Otherwise it stores the new name on the item and asks for storage
     * permission, and the save runs from the permission callback.
     */
    private fun onRenameConfirm(
        binding: TextInputBinding2,
        fragment: WebViewFragment,
        item: ShortcutLink,
        dialog: AlertDialog,
        context: Context,
        v: View
    ) {
        val urlTitle = AppUtils.getTextOrEmpty(binding.input)
        val forbiddenCharacters = BrowserUtils.FORBIDDEN_FILE_CHARS
        var hasForbiddenChars = false
        val length = forbiddenCharacters.size
        var i = 0
        while (!hasForbiddenChars && i < length) {
            if (urlTitle.contains(forbiddenCharacters[i])) {
                hasForbiddenChars = true
            }
            ++i
        }
        if (TextUtils.isEmpty(urlTitle) || hasForbiddenChars) {
            binding.inputLayout.error = fragment.getString(R.string.error_file_name_invalid)
        } else {
            item.name = urlTitle
            PermissionHelper.requestFromFragment(
                fragment,
                { saveDownload(item, context) },
                null,
                PermissionHelper.storagePermission
            )
            // The dialog closes once the name is valid, whatever the permission request later
            // returns.
            dialog.dismiss()
        }
    }

    private fun saveDownload(item: ShortcutLink, context: Context) {
        BrowserUtils.saveDownloadedIcon(item)
        AppUtils.showShortToast(context, R.string.download_started)
    }

    /**
     * Confirming removes the shortcut from the database; the grid then updates through its
     * observer in setupShortcuts.
     */
    private fun showDeleteDialog(context: Context, shortcut: HomeShortcut) {
        val deleteDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.delete)
            .setMessage(R.string.delete_shortcut_message)
            .setPositiveButton(R.string.delete) { p1: DialogInterface, p2: Int ->
                onDeleteConfirm(shortcut, p1, p2)
            }
            .setNegativeButton(R.string.no, null)
            .show()
        LeakHelper.bindDialogToLifecycle(viewLifecycleOwner, deleteDialog)
    }

    private fun onDeleteConfirm(shortcut: HomeShortcut, dialog: DialogInterface, which: Int) {
        BrowserDatabase.getBrowserDao().deleteBookmark(shortcut)
    }

    /**
     * Ends a fullscreen custom view through its callback when the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        if (customViewCallback != null) {
            customViewCallback!!.onCustomViewHidden()
        }
    }

    override fun onDestroy() {
        if (webView != null) {
            webView!!.release()
        }
        super.onDestroy()
    }

    /**
     * A tab hidden by a fragment transaction pauses its WebView, and resumes it when shown again,
     * in the same way onPause and onResume do.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (webView == null) {
            return
        }
        if (hidden) {
            webView!!.onPause()
        } else {
            webView!!.onResume()
        }
    }

    override fun onPause() {
        if (webView != null) {
            webView!!.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (webView != null) {
            webView!!.onResume()
        }
    }

    /**
     * Stores whether home is showing, and the WebView's back-forward list when a view exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ARG_AT_HOME, isAtHome())
        if (webView != null) {
            webView!!.saveState(outState)
        }
    }

    /**
     * Restores the WebView history and leaves home if it has entries, then applies the saved home
     * flag; that flag is applied last, so it decides which section is visible in the end.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val savedState = savedInstanceState ?: return
        if (webView != null) {
            val history = webView!!.restoreState(savedState)
            if (history != null && history.size > 0) {
                showHome(false)
            }
        }
        showHome(savedState.getBoolean(ARG_AT_HOME))
    }

    /**
     * Only images, including linked images, and plain links get a menu; other hit types, or a
     * result with no extra URL, return early. The item order fixes the indexes used by
     * onContextMenuItem: 0 opens a new tab, 1 copies, and 2 downloads an image or shares a link.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val hitTestResult = webView!!.hitTestResult
        val url = hitTestResult.extra ?: return
        val result = hitTestResult.type
        val context = requireContext()
        val isImage = result == WebView.HitTestResult.IMAGE_TYPE ||
                result == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        val isLink = !isImage && result == WebView.HitTestResult.SRC_ANCHOR_TYPE
        if (!isImage && !isLink) {
            return
        }
        val items = arrayOf<CharSequence>(
            getString(if (isImage) R.string.open_image_in_new_tab else R.string.open_link_in_new_tab),
            getString(if (isImage) R.string.copy_image_url else R.string.copy_link),
            getString(if (isImage) R.string.download_image else R.string.share_link)
        )
        val contextMenu = MaterialAlertDialogBuilder(context)
            .setTitle(url)
            .setItems(items) { dl: DialogInterface?, which: Int ->
                onContextMenuItem(this, url, context, isImage, dl, which)
            }
            .show()
        LeakHelper.bindDialogToLifecycle(viewLifecycleOwner, contextMenu)
    }

    private fun onContextMenuItem(
        fragment: WebViewFragment,
        url: String,
        context: Context,
        isImage: Boolean,
        dl: DialogInterface?,
        which: Int
    ) {
        when (which) {
            // The new tab opens in the same incognito state as this one.
            0 -> fragment.webHostInterface.openUrl(url, null, fragment.isModeEnabled(BrowserMode.INCOGNITO_MODE))
            1 -> AppUtils.copyToClipboard(context, url)
            2 -> {
                if (isImage) {
                    // Check if the url is a data:image/png, base64 URL. A special handling is applied
                    // to get proper file name instead of a very long text.
                    val isDataUrl = BrowserUtils.isDataImageUrl(url)
                    val guessedName = if (isDataUrl)
                        "Image_" + System.currentTimeMillis() + ".png"
                    else URLUtil.guessFileName(url, null, "image/png")
                    // A blank guessed name falls back to a generated unique .png name.
                    val fileName = if (guessedName.isNullOrBlank()) {
                        AppUtils.generateUniqueFileName(".png")
                    } else guessedName
                    // Image downloads are built with order 0 and no cookies or user agent;
                    // showRenameDialog turns a .bin name into .png only for order 0.
                    val item = ShortcutLink(url, 0, fileName, null, null, null)
                    fragment.showRenameDialog(item)
                } else {
                    BrowserUtils.shareText(context, url)
                }
            }
        }
    }

    /**
     * Collects the cookies for both the download URL and the current page, along with the user
     * agent, into the link, then asks the user to confirm the file name before anything is saved.
     * A null file name falls back to a generated .bin name.
     */
    override fun onDownloadStart(
        url: String,
        fileName: String?,
        contentDisposition: String?,
        contentLength: Long,
        mimeType: String?,
        userAgent: String?
    ) {
        val name = fileName ?: AppUtils.generateUniqueFileName(".bin")
        val cookies = CookieManager.getInstance().getCookie(url)
        val pageUrl = webView!!.url
        val pageCookies = if (pageUrl == null) null
        else CookieManager.getInstance().getCookie(pageUrl)
        val link = ShortcutLink(
            url, 10,
            name, cookies, pageCookies, userAgent
        )
        showRenameDialog(link)
    }

    /**
     * Downloads the tab's current URL, guessing the file name from the URL alone; it does nothing
     * while no page URL is known.
     */
    override fun startDownload() {
        val url = pageState.url ?: return
        onDownloadStart(url, URLUtil.guessFileName(url, null, null), null, 0, null, webView?.settings?.userAgentString)
    }

    private fun showRenameDialog(item: ShortcutLink) {
        val context = requireContext()
        val renameBinding = TextInputBinding2.inflate(LayoutInflater.from(context))
        // Example: an order-0 item named "photo.bin" is shown as "photo.png".
        if (item.order == 0 && item.name.endsWith(".bin")) {
            item.name = FileNames.removeExtension(item.name) + ".png"
        }
        renameBinding.input.append(item.name)
        // Editing the name clears any previous error so it does not linger after a fix.
        renameBinding.input.doAfterTextChanged {
            renameBinding.inputLayout.isErrorEnabled = false
        }
        // As with the shortcut dialog, the positive button starts with a null listener and is
        // rebound in bindRenameDialog, so an invalid name keeps the dialog open.
        val renameDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.download)
            .setView(renameBinding.root)
            .setPositiveButton(R.string.download, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        LeakHelper.bindDialogWithCallbacks(this, renameDialog, {
            bindRenameDialog(renameDialog, renameBinding, this, item, context)
        }, null)
        renameDialog.show()
    }

    private fun bindRenameDialog(
        dialog: AlertDialog,
        binding: TextInputBinding2,
        fragment: WebViewFragment,
        item: ShortcutLink,
        context: Context
    ) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            onRenameConfirm(binding, fragment, item, dialog, context, it)
        }
    }

    /**
     * Resets the tab to a new empty page: a fresh WebView, the tinted globe icon, a cleared URL
     * and icon, and the new-tab title, then shows the home grid.
     */
    override fun showHomePage() {
        setupWebView()
        binding.imageFirst.setImageResource(R.drawable.ic_globe)
        val context = requireContext()
        @ColorInt val iconTint: Int = AppUtils.getThemeAttrData(context, ThemeAttrs.iconTint)
        ImageViewCompat.setImageTintList(binding.imageFirst, ColorStateList.valueOf(iconTint))
        pageState.icon = null
        pageState.url = null
        pageState.title = getString(R.string.new_tab)
        binding.subtitleText.text = pageState.title
        showHome(true)
    }

    /**
     * Switches sections only when the visible state differs, and notifies the host only on the
     * switch into home. Calling showHome(true) twice therefore notifies once.
     */
    fun showHome(show: Boolean) {
        val currentState = binding.linearSecond.visibility == View.VISIBLE
        if (show && !currentState) {
            binding.linearSecond.visibility = View.VISIBLE
            binding.linearThird.visibility = View.GONE
            webHostInterface.notifyPageChanged(this)
        } else if (!show && binding.linearThird.visibility != View.VISIBLE) {
            binding.linearSecond.visibility = View.GONE
            binding.linearThird.visibility = View.VISIBLE
        }
    }

    override fun isAtHome(): Boolean {
        return ::binding.isInitialized && binding.linearSecond.visibility == View.VISIBLE
    }

    /**
     * Records the URL, host and title before loading. The host is what shouldInterceptRequest
     * passes to the ad-block check, and a parse failure stores null there. With a null URL or no
     * view, the state and title still change and the loading indicator still shows, but nothing
     * loads.
     */
    override fun loadUrlWithTitle(url: String?, title: String?) {
        pageState.url = url
        pageState.host = try {
            Uri.parse(url).host
        } catch (ignored: Exception) {
            null
        }
        pageState.title = title
        binding.subtitleText.text = title
        if (url != null) {
            if (webView != null) {
                webView!!.loadUrl(url)
            }
        }
        showLoading()
        showHome(false)
    }

    override fun goBackIfPossible(): Boolean {
        return if (canGoBack()) {
            webView!!.goBack()
            true
        } else false
    }

    override fun goForwardIfPossible(): Boolean {
        return if (canGoForward()) {
            webView!!.goForward()
            true
        } else false
    }

    /**
     * Backs the toolbar button, whose icon showLoading and stopLoading switch between close and
     * refresh: while a load is in progress it stops it, otherwise it reloads the page.
     */
    fun reloadOrStop() {
        if (webView == null) {
            return
        }
        if (loading.get()) {
            webView!!.stopLoading()
        } else {
            webView!!.reload()
        }
    }

    /**
     * Desktop mode changes the user agent on the current view and reloads. Incognito rebuilds the
     * view so its cache and history settings apply, writes the flag into the arguments so a
     * recreated fragment keeps it, and reloads the current URL when there is one.
     */
    override fun onModeChanged(type: BrowserMode, enabled: Boolean) {
        if (type == BrowserMode.DESKTOP_MODE) {
            webView!!.setDesktopMode(enabled)
            webView!!.reload()
        } else if (type == BrowserMode.INCOGNITO_MODE) {
            val args = requireArguments()
            isIncognito = enabled
            args.putBoolean(ARG_IS_FROM_INCOGNITO, enabled)
            setupWebView()
            binding.imageSecond.visibility = if (enabled) View.VISIBLE else View.GONE
            if (pageState.url != null) {
                loadUrlWithTitle(pageState.url, pageState.title)
            }
        }
    }

    /**
     * Desktop mode is read from the live view and counts as off when there is none; incognito
     * comes from the flag; any other mode counts as off.
     */
    override fun isModeEnabled(type: BrowserMode): Boolean {
        return if (type == BrowserMode.DESKTOP_MODE) {
            webView != null && webView!!.isDesktopMode()
        } else if (type == BrowserMode.INCOGNITO_MODE) {
            return isIncognito
        } else {
            return false
        }
    }

    override fun getPageStateHolder(): PageState {
        return pageState
    }

    /**
     * The page is drawn to a bitmap on the calling thread, and the file write runs later in
     * lifecycleScope.
     */
    override fun onPageCapture() {
        val webView = webView ?: return
        val bitmap = webView.drawToBitmap()
        val context = requireContext()
        lifecycleScope.launch { saveBitmapFromPage(context, bitmap) }
    }

    /**
     * A load error ends the loading state just as a finished page does.
     */
    override fun onError(code: Int, description: String?, failingUrl: String?) {
        stopLoading()
    }

    override fun canGoBack(): Boolean {
        return webView != null && webView!!.canGoBack()
    }

    fun canGoForward(): Boolean {
        return webView != null && webView!!.canGoForward()
    }

    override fun onPageFinished2(url: String?) {
        stopLoading()
    }

    /**
     * Indicates that a page is started loading.
     */
    override fun onPageStarted(url: String?, icon: Bitmap?) {
        showHome(false)
        showLoading()
        WebViewHelper.prepare(webView)
    }

    /**
     * Shows the loading indicator to denote the screen is in loading state.
     */
    private fun showLoading() {
        // getAndSet makes the UI change only on the switch from idle to loading, so repeated start
        // signals show the indicator and close icon once.
        if (!loading.getAndSet(true)) {
            binding.imageThird.setImageResource(R.drawable.ic_close)
            binding.progressIndicator.show()
        }
    }

    /**
     * Hides the loading indicator to denote the screen is in loading state finished.
     */
    private fun stopLoading() {
        // Only the switch from loading to idle hides the indicator, resets its progress to 0 and
        // restores the refresh icon; further finish or error signals do nothing.
        if (loading.getAndSet(false)) {
            binding.progressIndicator.hide()
            binding.progressIndicator.setProgressCompat(0, true)
            binding.imageThird.setImageResource(R.drawable.ic_refresh)
        }
    }

    /**
     * Receives the result of the Safe Browsing start request made in setupWebView.
     */
    private fun logSafeBrowsing(safe: Boolean?) {
        AppLogger.log("SafeBrowsing -> %s", safe)
    }

    /**
     * Page-level WebView events: history updates notify the host, YouTube links are refused, and
     * form resubmission and SSL errors go to dialogs. Resource requests pass through the ad-block
     * filter.
     */
    private inner class ViewClient : WebViewClient() {
        override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            webHostInterface.notifyPageChanged(this@WebViewFragment)
        }

        /**
         * Returning true for a YouTube URL keeps the WebView from navigating; the snackbar tells
         * the user why.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val isYouTubeUrl = BrowserUtils.isYoutubeUrl(url)
            if (isYouTubeUrl) {
                val snackBar = Snackbar.make(
                    webView!!, R.string.youtube_not_supported, Snackbar.LENGTH_SHORT
                )
                snackBar.show()
                onPageFinished(view, "about:blank")
            }
            return isYouTubeUrl
        }

        /**
         * Exactly one of the two messages is sent, depending on the button, and the dialog cannot
         * be dismissed any other way, so the WebView always gets an answer. The loading indicator
         * follows the choice.
         */
        override fun onFormResubmission(view: WebView, cancel: Message, resend: Message) {
            val dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.confirm_resubmission)
                .setCancelable(false)
                .setMessage(R.string.resubmission_message)
                .setPositiveButton(R.string.resend) { dl: DialogInterface?, which: Int ->
                    showLoading()
                    resend.sendToTarget()
                }
                .setNegativeButton(R.string.cancel) { dl: DialogInterface?, which: Int ->
                    stopLoading()
                    cancel.sendToTarget()
                }
                .show()
            LeakHelper.bindDialogToLifecycle(viewLifecycleOwner, dialog)
        }

        /**
         * The handler gets either proceed or cancel from the confirm dialog; on cancel the tab
         * also goes back when it has history.
         */
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            val context = requireContext()
            ConfirmDialogHelper.showConfirmDialog(context, error.primaryError) { proceed ->
                if (proceed) {
                    handler.proceed()
                } else {
                    handler.cancel()
                    goBackIfPossible()
                }
            }
        }

        /**
         * With ad blocking off, every request goes through untouched. Otherwise requests that
         * AdBlockSettings matches against the current page host get its empty response instead of
         * the real resource.
         */
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            if (!AdBlockSettings.isEnabled()) {
                return super.shouldInterceptRequest(view, request)
            }
            val pageHost = pageState.host
            val requestUrl = request.url.toString()
            return if (AdBlockSettings.shouldBlock(pageHost, requestUrl)) {
                AdBlockSettings.getEmptyResponse()
            } else super.shouldInterceptRequest(view, request)
        }
    }

    /**
     * Browser-chrome events: progress, favicon, title, fullscreen, and page requests for device
     * permissions.
     */
    private inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressIndicator.setProgressCompat(newProgress, true)
        }

        /**
         * The tint is removed so the site icon keeps its own colors; showHomePage puts the tint
         * back for the globe icon.
         */
        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
            pageState.icon = icon
            ImageViewCompat.setImageTintList(binding.imageFirst, null)
            binding.imageFirst.setImageBitmap(icon)
        }

        /**
         * Each received title updates the toolbar and the page state, and is written to history
         * only outside incognito and only when the view has a URL.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            binding.subtitleText.text = title
            pageState.title = title
            val isIncognito = isModeEnabled(BrowserMode.INCOGNITO_MODE)
            val pageUrl = view.url
            if (!isIncognito && pageUrl != null) {
                val bookmark = Bookmark(title, pageUrl)
                BrowserDatabase.getBrowserDao().insertHistory(bookmark)
            }
        }

        /**
         * The page view is hidden while the host shows the custom view fullscreen; the callback is
         * kept so onStop can end it.
         */
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            binding.frameBody.visibility = View.GONE
            customViewCallback = callback
            webHostInterface.enterFullscreen(view, callback)
        }

        override fun onHideCustomView() {
            binding.frameBody.visibility = View.VISIBLE
            customViewCallback = null
            webHostInterface.exitFullscreen()
        }

        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
        }

        /**
         * Every page request for device resources such as the camera or microphone is denied.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            request.deny()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            // Location access is refused, and the final false means the refusal is not remembered,
            // so the page may ask again.
            callback.invoke(origin, false, false)
        }
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
        private const val ARG_IS_FROM_INCOGNITO = "isFromIncognito"
        private const val ARG_AT_HOME = "isAtHome"

        /**
         * The URL and title are loaded only on first creation and only when the URL is valid; a
         * null URL opens on the home grid.
         */
        fun newInstance(url: String?, title: String?, isIncognito: Boolean): WebViewFragment {
            val bundle = Bundle()
            bundle.putString(ARG_URL, url)
            bundle.putString(ARG_TITLE, title)
            bundle.putBoolean(ARG_IS_FROM_INCOGNITO, isIncognito)
            val fragment = WebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
