/*
 * Supplies one or two identity pages to a ViewPager, depending on login state. When logged in,
 * page 0 shows the user's own code and page 1 the scanner; otherwise the scanner is the only page.
 * Each page is inflated on demand, given the guide, added to the container and returned as its own
 * key.
 */
package com.sydato.android.identity.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.sydato.android.R
import com.sydato.android.identity.view.IdentityMyCodeView
import com.sydato.android.identity.view.IdentityScanView
import com.sydato.persistence.guideset.guide.Guide

class IdentityPagerAdapter(
        val guide: Guide,
        private val loggedIn: Boolean,
) : PagerAdapter() {

    override fun getCount(): Int = if (loggedIn) 2 else 1

    /**
     * Pages are keyed by the view itself, so a view matches only the object that instantiateItem
     * returned for it.
     */
    override fun isViewFromObject(view: View, key: Any): Boolean = view == key

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)

        val result: View
        when {
            // First page when logged in is the My Code page
            loggedIn && position == 0 -> {
                val view = inflater.inflate(R.layout.identity_page_my_code_item, container, false) as IdentityMyCodeView
                view.setGuide(guide)
                result = view
            }
            // Otherwise show the scan page
            else -> {
                val view = inflater.inflate(R.layout.identity_page_scan_item, container, false) as IdentityScanView
                view.setGuide(guide)

                // Pad the scanner view by the toolbar height when logged in
                if (loggedIn) {
                    val toolbarHeight = view.resources.getDimensionPixelSize(R.dimen.toolbar_height)
                    view.setInsetBottom(toolbarHeight)
                }
                view.loggedIn = loggedIn
                result = view
            }
        }

        // The view must be added here as well as returned, because PagerAdapter leaves attaching
        // pages to the adapter.
        container.addView(result)

        return result
    }
}
