package com.sydato.android.home.view

/**
 * A page of the home screen's pager that reacts to being shown and hidden.
 */
interface HomePage {
    fun onPageHidden()
    fun onPageVisible()
}
