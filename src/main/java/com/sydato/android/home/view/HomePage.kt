package com.sydato.android.home.view

import com.sydato.module_common.util.SoftKeyboardHelper

/**
 * A page of the home screen's pager that reacts to being shown and hidden, to back presses and to
 * the soft keyboard.
 */
interface HomePage : SoftKeyboardHelper.Listener {
    fun onPageHidden()
    fun onPageVisible()

    /**
     * True when the page handled the back press itself.
     */
    fun onBackPressed(): Boolean
}
