/*
 * A ViewPager whose child views must be search pages, each handed to a presenter that fans
 * searches, clears and completion reporting out over them. The mode picks both the page count the
 * presenter waits for and the adapter that inflates the page layouts, and the container's contract
 * methods simply delegate to that presenter.
 */
package com.sydato.android.home.searchcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Contains [SearchPage]s and allows consumer to search across all [SearchPage]s
 */
class SearchContainer(
        context: Context,
        attrs: AttributeSet?,
        val presenter: SearchViewPagerPresenter
) : SearchViewPagerContract, ViewPager(context, attrs){

    enum class MODE {
        FIND_GUIDES,
        SPACE_SEARCH,
        CURRENT_SPACE_GUIDES_ONLY
    }

    /**
     * Two-argument form used for layout inflation; it creates its own presenter.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, SearchViewPagerPresenter())

    /**
     * The presenter's expected page count is set before the adapter for the same mode is
     * installed, keeping the two in step.
     */
    fun setMode(mode: MODE) {
        presenter.setMode(mode)
        setAdapter(SearchViewPagerAdapter(context, mode))
    }

    /**
     * Any non-SearchPage child throws. Each accepted child is also registered with the presenter,
     * so later searches reach every page view added this way.
     */
    override fun addView(child: View?) {
        if (child !is SearchPage) {
            throw RuntimeException("Children of SearchContainer must implement SearchPage!")
        }
        super.addView(child)
        presenter.addPage(child)
    }

    override fun getSearchPageCount(): Int {
        return presenter.getSearchPageCount()
    }

    override fun clear() {
        presenter.clear()
    }

    override fun setListener(listener: SearchContainerListener) {
        presenter.setListener(listener)
    }

    override fun search(query: String) {
        presenter.search(query)
    }

}
