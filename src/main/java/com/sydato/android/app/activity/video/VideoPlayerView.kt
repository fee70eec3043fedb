/*
 * Hosts a web-based video player in a FrameLayout, loading a page into a WebView and reporting
 * readiness or failure to a registered VideoListener. The WebViewClient routes load events, errors
 * and link navigation: gbplayer links become listener callbacks, same-host links stay in the view,
 * and other web links are blocked. Page scripts can open web links in another app through a
 * JavaScript bridge. The hosting screen has to wire lifeCycleObserver into its ActivityDelegate so
 * the WebView is paused, resumed, saved, restored and destroyed along with the screen.
 */
package com.sydato.android.app.activity.video

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import com.sydato.android.R
import com.sydato.android.databinding.ViewVideoPlayerBinding
import com.sydato.module_common.ActivityDelegate
import com.sydato.util.NetworkUtil

class VideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set once any page finishes loading; after that, errors no longer swap the player for the
     * offline view.
     */
    private var hasLoadedPage = false
    private var listener: VideoListener? = null
    /**
     * Host of the last URL passed to loadUrl, used to keep same-host navigation inside the view;
     * null until loadUrl runs.
     */
    private var originalUrl: Uri? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupWebViewSettings()

        // An Activity context is passed directly; otherwise the wrapper's base context is used,
        // and with neither no chrome client is set here.
        if (context is Activity) {
            binding.webView.webChromeClient = FullScreenWebChromeClient(context)
        } else if (context is ContextWrapper) {
            binding.webView.webChromeClient = FullScreenWebChromeClient((context as ContextWrapper).baseContext)
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                listener?.onLoaded()
                hasLoadedPage = true
            }

            // Below API 23, only this variant is called.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                listener?.onError()
                showEmptyStateIfNeeded()
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // API 23+ errors are forwarded to the legacy overload, so both paths notify the
                // listener and may show the offline view.
                onReceivedError(view, error.errorCode, error.description.toString(), request.url.toString())
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                // HTTP error statuses only toggle the offline view; the listener is not told.
                showEmptyStateIfNeeded()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return shouldOverrideUrlLoading(view, request.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                val scheme = uri.scheme
                if (scheme != null && scheme.startsWith("gbplayer")) {
                    when (uri.host) {
                        "onReady" -> listener?.onLoaded()
                        "onError" -> listener?.onError()
                    }
                    return true
                } else if (uri.scheme != "http" && uri.scheme != "https") {
                    // Non-web schemes fall through to the WebView's default handling.
                    return false
                } else {
                    // Hosts are compared case-insensitively; if loadUrl was never called, only a
                    // link with no host counts as same-domain.
                    val hasSameDomain = uri.host?.lowercase() == originalUrl?.host?.lowercase()
                    val isZoom = uri.host?.lowercase()?.startsWith("zoom.us") == true

                    if (hasSameDomain) return false
                    // Foreign hosts are never loaded: hosts starting with zoom.us are dropped
                    // silently, and the rest show an unsupported-feature toast.
                    if (!isZoom) Toast.makeText(context, R.string.UNSUPPORTED_FEATURE, Toast.LENGTH_SHORT).show()
                    return true
                }
            }
        }
    }

    private fun showEmptyStateIfNeeded() {
        // Only acts when offline and before any page has loaded; the WebView is destroyed and
        // nothing shown restores it, so this switch lasts for the view's lifetime.
        if (!NetworkUtil.isNetworkAvailable(context) && !hasLoadedPage) {
            binding.emptyWifiView.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE
            binding.webView.destroy()
        }
    }

    fun loadUrl(url: String) {
        // Stored before loading so that shouldOverrideUrlLoading can compare later navigations
        // against this host.
        originalUrl = Uri.parse(url)
        binding.webView.loadUrl(url)
    }

    fun registerListener(listener: VideoPlayerView.VideoListener) {
        this.listener = listener
    }

    @SuppressLint("JavascriptInterface")
    private fun setupWebViewSettings() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            setSupportMultipleWindows(false)
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // Scroll bars are hidden, and the touch listener below returns true only for ACTION_MOVE,
        // consuming drags while taps still reach the page.
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.isVerticalScrollBarEnabled = false
        // Attempt to keep the page from scrolling by disabling touch events.
        binding.webView.setOnTouchListener { v, event -> event.action == MotionEvent.ACTION_MOVE }

        // Exposed to page scripts as the object ok; performClick opens the URL with ACTION_VIEW
        // only when the scheme is http or https and some activity can handle it, otherwise it does
        // nothing.
        binding.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun performClick(url: String) {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)

                // The page chooses the link, so only web links are opened.
                if ((uri.scheme == "http" || uri.scheme == "https") && intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        }, "ok")
    }

    interface VideoListener {
        fun onError()
        fun onLoaded()
    }

    /**
     * Must be registered by the hosting screen; without it the WebView is not paused, saved or
     * destroyed along with the screen.
     */
    val lifeCycleObserver = object : ActivityDelegate.Observer() {
        override fun onPause() {
            super.onPause()
            binding.webView.onPause()
        }

        override fun onResume() {
            super.onResume()
            // A new chrome client is built on each resume from the view's own context, without the
            // unwrapping done in onFinishInflate.
            binding.webView.webChromeClient = FullScreenWebChromeClient(context)
            binding.webView.onResume()
        }

        override fun onRestoreInstanceState(inState: Bundle) {
            super.onRestoreInstanceState(inState)
            binding.webView.restoreState(inState)
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            binding.webView.saveState(outState)
        }

        override fun onDestroy() {
            super.onDestroy()
            // Passing true also removes disk-cached files; the WebView is destroyed right after
            // and should not be used again.
            binding.webView.clearCache(true)
            binding.webView.destroy()
        }
    }
}
