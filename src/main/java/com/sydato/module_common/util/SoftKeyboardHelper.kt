package com.sydato.module_common.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches a view's window and tells the listener when the soft keyboard comes up over it or goes
 * away. The keyboard counts as up while it covers more than a quarter of the window's height.
 */
open class SoftKeyboardHelper(
    private val view: View,
    private val listener: Listener,
) : ViewTreeObserver.OnGlobalLayoutListener {

    interface Listener {
        fun onKeyboardDeployed()

        fun onKeyboardDismissed()
    }

    private var keyboardDeployed = false

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val windowHeight = view.rootView.height
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val deployed = windowHeight - visible.bottom > windowHeight / 4
        if (deployed != keyboardDeployed) {
            keyboardDeployed = deployed
            if (deployed) listener.onKeyboardDeployed() else listener.onKeyboardDismissed()
        }
    }

    /**
     * Stops watching; the listener hears nothing more.
     */
    fun stop() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
