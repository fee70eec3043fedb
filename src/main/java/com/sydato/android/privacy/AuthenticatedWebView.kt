package com.sydato.android.privacy

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sydato.rest.ApiUtils

/**
 * A web view of pages on the API host that need the signed-in user: every page it loads carries
 * the app's authenticated request headers. The listener hears when the page finished loading,
 * when the page itself failed, and when the page closed its window.
 */
class AuthenticatedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    interface Listener {
        fun onLoadingComplete()
        fun onError()
        fun onCloseWindow()
    }

    private var listener: Listener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                listener?.onLoadingComplete()
            }

            // Only a failure of the page itself counts; a failed image or script does not.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    listener?.onError()
                }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView) {
                listener?.onCloseWindow()
            }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url, HashMap(ApiUtils.getSecureHeaders()))
    }
}
