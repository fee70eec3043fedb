/*
 * The client holds at most one full-screen view and its callback at a time. onShowCustomView finds
 * the activity by unwrapping the context and adds the page's view to the activity's decor view.
 * onHideCustomView takes the view back out and tells the page through the stored callback.
 */
package com.sydato.android.app.activity.video

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * Lets a page's video go full screen: the view the page hands over covers the activity's window
 * until the page or the user leaves full screen.
 */
class FullScreenWebChromeClient(private val context: Context) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    /**
     * Walks down the ContextWrapper chain to the first Activity; a context with no Activity
     * anywhere in its chain gives null.
     */
    private fun findActivity(): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second show while a view is still up hides the first, so its callback hears of it and
        // only one view covers the window.
        if (customView != null) {
            onHideCustomView()
        }
        val decorView = findActivity()?.window?.decorView as? ViewGroup
        // With no window to cover, the page is told at once that full screen has ended, so it
        // doesn't wait for a hide that never comes.
        if (decorView == null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        decorView.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        // The view is cleared before the callback runs, so a hide re-entered from inside the
        // callback returns at the first line.
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
