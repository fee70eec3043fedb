/*
 * Supplies the ViewPager with the pages for a search mode: each entry carries a title string
 * resource and a layout resource. Pages are inflated when the pager asks for them, and the
 * inflated view itself is the key the pager compares.
 */
package com.sydato.android.home.searchcontainer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.ui.util.AppThemeUtil

class SearchViewPagerAdapter(val context: Context, val mode: SearchContainer.MODE) : PagerAdapter() {

    private var pages: Array<SearchPageItem>

    /**
     * FIND_GUIDES builds two pages and puts the global page first when the current space is a
     * guidebook space, otherwise the current-space page first. The other modes build one page
     * each.
     */
    init {
        pages = when (mode) {
            SearchContainer.MODE.FIND_GUIDES -> {
                if (AppThemeUtil.isGuidebookSpace(context, SpacesManager.get().currentSpace)) {
                    arrayOf(GlobalGuideSearchItem(), CurrentSpaceGuideSearchItem())
                } else {
                    arrayOf(CurrentSpaceGuideSearchItem(), GlobalGuideSearchItem())
                }
            }
            SearchContainer.MODE.SPACE_SEARCH -> arrayOf(SpaceSearchItem())
            SearchContainer.MODE.CURRENT_SPACE_GUIDES_ONLY -> arrayOf(CurrentSpaceGuideSearchItem())
        }
    }


    override fun getCount(): Int {
        return pages.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * The inflated view is added to the container and returned as its own key, which is why
     * isViewFromObject compares the view to the object directly.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = pages[position].layout
        val viewObject = LayoutInflater.from(container.context).inflate(layout, container, false)
        container.addView(viewObject)
        return viewObject
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Title is resolved from the page's string resource at call time.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(pages[position].title)
    }

}
