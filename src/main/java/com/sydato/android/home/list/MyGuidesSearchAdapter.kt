/*
 * Filters the current space's locally stored guides for a search and binds each match to a search
 * row. getResultSet walks the space's guide set and keeps guides whose name contains the query,
 * ignoring case. The private delegate binds each HomeGuide to a GuideSearchItemView and indents
 * the divider on every row but the last.
 */
package com.sydato.android.home.list

import com.sydato.android.R
import com.sydato.android.home.search.GuideSearchItemView
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.home.HomeGuide
import java.util.Locale

class MyGuidesSearchAdapter : DelegateAdapter<HomeGuide>(MyGuidesRowDelegate()) {
    fun getResultSet(query: String, currentSpaceUid: String): List<HomeGuide> {
        val resultSet = mutableListOf<HomeGuide>()

        // Return a filtered list of my guides that match the search prompt.
        val guideSet = GuideSet.forSpace(currentSpaceUid)
        val myGuidesList = guideSet.homeIterator
        while (myGuidesList.hasNext()) {
            val guide = myGuidesList.next()
            // Both sides are lowercased with the default locale, so the query "par" matches
            // "Paris". An empty query matches every guide, since contains("") is true.
            if (guide.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                resultSet.add(guide)
            }
        }

        return resultSet
    }

    private class MyGuidesRowDelegate : Delegate<HomeGuide, GuideSearchItemView>(
        HomeGuide::class.java,
        GuideSearchItemView::class.java, R.layout.view_my_guides_search_item
    ) {
        override fun onBindViewHolder(
            holder: BindableViewHolder<HomeGuide, GuideSearchItemView>?,
            homeGuide: HomeGuide?,
            position: Int,
            totalNumItems: Int
        ) {
            super.onBindViewHolder(holder, homeGuide, position, totalNumItems)
            // With 3 items, rows 0 and 1 get the indented keyline and row 2 gets a zero margin.
            holder!!.itemView.setKeylineMargin(position < totalNumItems - 1)
        }
    }
}
