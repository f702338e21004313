/*
 * Wraps a WebView for the browser tab so that page and download events reach BrowserViewCallback
 * as well as the clients the tab sets. The two client setters install wrappers that forward to the
 * given clients and then report to the callback. The chrome wrapper also takes over file inputs,
 * holding the page's callback until handleFileResult answers it. setDesktopMode swaps in the user
 * agent captured at construction.
 */
package webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher

/**
 * The browser tab's WebView. The clients set on it are wrapped, so that the page's start, finish
 * and errors and its downloads reach the callback, and a page's file input opens the chooser
 * through the given launcher (its result comes back through handleFileResult).
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class BrowserView(
    context: Context,
    private val fileChooser: ActivityResultLauncher<Intent>,
    private val callback: BrowserViewCallback
) : WebView(context) {

    /**
     * Receives the events that the wrapper clients and the download listener forward; onError is
     * called only for main-frame failures.
     */
    interface BrowserViewCallback {
        fun onDownloadStart(url: String, fileName: String?, contentDisposition: String?, contentLength: Long, mimeType: String?, userAgent: String?)
        fun onPageCapture()
        fun onError(code: Int, description: String?, failingUrl: String?)
        fun onPageFinished2(url: String?)
        fun onPageStarted(url: String?, icon: Bitmap?)
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val mobileUserAgent: String
    private var desktopMode = false

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // Kept so that leaving desktop mode restores the WebView's own user agent.
        mobileUserAgent = settings.userAgentString ?: ""
        // The file name is guessed from the URL, Content-Disposition and MIME type before the
        // download is handed to the callback.
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            callback.onDownloadStart(url, URLUtil.guessFileName(url, contentDisposition, mimeType),
                contentDisposition, contentLength, mimeType, userAgent)
        }
    }

    fun isDesktopMode() = desktopMode

    /** Desktop mode sends a desktop user agent and lays the page out at its full width. */
    fun setDesktopMode(enabled: Boolean) {
        desktopMode = enabled
        settings.userAgentString = if (enabled) DESKTOP_USER_AGENT else mobileUserAgent
        // A wide viewport with overview mode lays the page out at its desktop width and zooms out
        // to fit it on screen.
        settings.useWideViewPort = enabled
        settings.loadWithOverviewMode = enabled
    }

    fun handleFileResult(resultCode: Int, data: Intent?) {
        // parseResult turns the launcher's result code and intent into the chosen URIs; the field
        // is cleared so each callback is answered once.
        filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        filePathCallback = null
    }

    /** Stops the page and frees the WebView; it is of no use afterwards. */
    fun release() {
        stopLoading()
        setDownloadListener(null)
        // A pending file input is answered with null so the page is not left waiting on it.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        (parent as? ViewGroup)?.removeView(this)
        removeAllViews()
        // destroy runs last, once the view is out of its parent and has no children.
        destroy()
    }

    override fun setWebViewClient(client: WebViewClient) {
        // The wrapper runs the given client first, then reports to the callback; events not
        // overridden here get WebViewClient's defaults, not the given client's.
        super.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                client.onPageStarted(view, url, favicon)
                callback.onPageStarted(url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                client.onPageFinished(view, url)
                callback.onPageFinished2(url)
                // Runs after the callback hears of the finish and before onPageCapture, so
                // onPageCapture follows the image collection on each finished page.
                jsbridge.WebViewHelper.collectImages(view)
                callback.onPageCapture()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                client.onReceivedError(view, request, error)
                // Failures of subresources such as images reach the given client but not the
                // callback.
                if (request.isForMainFrame) {
                    callback.onError(error.errorCode, error.description?.toString(), request.url.toString())
                }
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) =
                client.doUpdateVisitedHistory(view, url, isReload)

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                client.shouldOverrideUrlLoading(view, url)

            // The request form is funnelled into the URL form, so the given client decides every
            // navigation from its URL alone.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                client.shouldOverrideUrlLoading(view, request.url.toString())

            override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) =
                client.onFormResubmission(view, dontResend, resend)

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) =
                client.onReceivedSslError(view, handler, error)

            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                client.shouldInterceptRequest(view, request)
        })
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        if (client == null) return super.setWebChromeClient(null)
        // Only the events listed are forwarded; file choosing is handled here, so the given
        // client's onShowFileChooser is never reached.
        super.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) = client.onProgressChanged(view, newProgress)
            override fun onReceivedIcon(view: WebView, icon: Bitmap) = client.onReceivedIcon(view, icon)
            override fun onReceivedTitle(view: WebView, title: String) = client.onReceivedTitle(view, title)
            override fun onShowCustomView(view: View, callback: CustomViewCallback) = client.onShowCustomView(view, callback)
            override fun onHideCustomView() = client.onHideCustomView()
            override fun onCloseWindow(window: WebView) = client.onCloseWindow(window)
            override fun onPermissionRequest(request: PermissionRequest) = client.onPermissionRequest(request)
            override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) =
                client.onGeolocationPermissionsShowPrompt(origin, callback)

            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                // An earlier unanswered file input is cancelled with null before the new one is
                // held, so no callback is left unanswered.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                fileChooser.launch(params.createIntent())
                // True tells the WebView that the app shows the chooser and will answer the
                // callback.
                return true
            }
        })
    }

    companion object {
        private const val DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
    }
}
