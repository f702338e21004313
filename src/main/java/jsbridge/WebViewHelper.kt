package jsbridge

import android.webkit.WebView

/** Prepares a page for the AndroidJs bridge. */
object WebViewHelper {

    /** Collects the page's image addresses (img src, absolute) and hands them to AndroidJs. */
    private const val IMAGE_LINKS_SCRIPT =
        "(function(){var l=[];var im=document.images;for(var i=0;i<im.length;i++){if(im[i].src)l.push(im[i].src);}" +
            "if(window.AndroidJs)AndroidJs.onImageLinks(JSON.stringify(l));})()"

    fun prepare(webView: WebView?) {
        JavascriptBridge.imageLinks.clear()
        webView?.evaluateJavascript(IMAGE_LINKS_SCRIPT, null)
    }

    /** Runs the collecting script again once the page has loaded its images. */
    fun collectImages(webView: WebView?) {
        webView?.evaluateJavascript(IMAGE_LINKS_SCRIPT, null)
    }
}
