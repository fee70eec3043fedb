/*
 * Forwards page lifecycle and activity results to the child view of the current page, but only
 * when that child implements IdentityPage; other children are skipped.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.sydato.android.home.view.StackViewPager

class IdentityStackViewPager(
    context: Context,
    attrs: AttributeSet
) : StackViewPager(context, attrs) {

    /**
     * Makes repeated onResume calls notify the current page only once until the next onPause.
     */
    private var resumed = false

    fun onPause() {
        // onPause is not guarded, so each call hides the current page again.
        resumed = false
        onPageHidden(getChildAt(pageIndexToViewIndex(currentPage)))
    }

    fun onResume() {
        if (resumed) {
            return
        }
        resumed = true
        onPageVisible(getChildAt(pageIndexToViewIndex(currentPage)))
    }

    /**
     * Only the current page receives the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val child = getChildAt(pageIndexToViewIndex(currentPage))

        if (child is IdentityPage) {
            child.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPageHidden(page: View) {
        if (page is IdentityPage) {
            page.onPageHidden()
        }
    }

    override fun onPageVisible(page: View) {
        if (page is IdentityPage) {
            page.onPageVisible()
        }
    }

    /**
     * Child views in this StackViewPager should implement IdentityPage so that they can exercise
     * responsibility in their Identity related tasks
     */
    interface IdentityPage {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onPageHidden()
        fun onPageVisible()
    }
}
