/*
 * Runs a function once, on the view's next global layout, through a listener that removes itself
 * before making the call.
 */
package com.sydato.util.view

import android.view.View
import android.view.ViewTreeObserver

fun View.afterLayout(function: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            function()
        }
    })
}
