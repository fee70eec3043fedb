package com.sydato.module_common.util

import android.view.View

/**
 * A SoftKeyboardHelper for a fragment's root view: it stops watching when that view leaves the
 * window, so a fragment whose view is gone is not called any more.
 */
class FragmentSoftKeyboardHelper(view: View, listener: Listener) : SoftKeyboardHelper(view, listener) {

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                stop()
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }
}
