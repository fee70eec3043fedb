package com.sydato.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The home screen's pager (My guides, Explore, Find guides): pages that implement HomePage hear
 * when they are shown and hidden.
 */
class HomeStackViewPager(
    context: Context,
    attrs: AttributeSet
) : StackViewPager(context, attrs) {

    /**
     * The view of the page shown now, or null before the adapter made the pages.
     */
    val currentPageView: View?
        get() = getChildAt(pageIndexToViewIndex(currentPage))

    override fun onPageHidden(page: View) {
        if (page is HomePage) {
            page.onPageHidden()
        }
    }

    override fun onPageVisible(page: View) {
        if (page is HomePage) {
            page.onPageVisible()
        }
    }
}
