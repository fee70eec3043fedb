/*
 * Filters a guide's locations by a search query and drives the empty states of the location
 * picker. setLocations replaces the stored list and reruns an empty search. Each search shows or
 * hides a custom-location entry that carries the query, and it filters names without regard to
 * case. It then orders the matches by where the query appears, sets the empty states and pushes
 * the result to the adapter.
 */
package com.sydato.android.schedule.adhoc.presenter

import com.sydato.android.schedule.adhoc.adapter.AdHocLocationSelectAdapter
import com.sydato.persistence.guide.GuideLocation

class AdHocLocationSelectPresenter(val adapter: AdHocLocationSelectAdapter,
                                   val view: View) {

    private val guideLocations = mutableListOf<GuideLocation>()

    interface View {
        fun shouldShowNoLocationsEmptyState(shouldShow: Boolean)
        fun shouldShowSearchResultsEmptyState(shouldShow: Boolean, query: String)

        fun updateCustomLocation(text: String, visible: Boolean)
        fun shouldShowResulsHeader(shouldShow: Boolean)
    }

    private fun setEmptyStates(query: String, guideLocations: MutableList<GuideLocation>) {
        // Checks the full stored list rather than the search result, which tells a guide with no
        // locations apart from a search with no matches.
        if (this.guideLocations.isEmpty()) {
            // guide has no locations
            view.shouldShowNoLocationsEmptyState(true)
            view.shouldShowResulsHeader(false)
            view.shouldShowSearchResultsEmptyState(false, "")
        } else {
            // guide has locations
            view.shouldShowNoLocationsEmptyState(false)
            if (guideLocations.isEmpty()) {
                // no search results
                view.shouldShowResulsHeader(false)
                view.shouldShowSearchResultsEmptyState(true, query)
            } else {
                // showing search results
                view.shouldShowResulsHeader(true)
                view.shouldShowSearchResultsEmptyState(false, "")
            }
        }
    }

    private fun reset() {
        search("")
    }

    fun search(query: String) {
        if (query.isEmpty()) {
            view.updateCustomLocation("", false)
        } else {
            view.updateCustomLocation(query, true)
        }

        val search = guideLocations.filter { it.name.contains(query, true) }.toMutableList()
        // Sorts by the position of the first case-insensitive match, so earlier matches come
        // first. Example: the query "room" puts "Room A" (index 0) before "Board room" (index 6).
        // sortBy is stable, so ties keep their stored order.
        search.sortBy {
            it.name.indexOf(query, 0, true)
        }
        setEmptyStates(query, search)
        adapter.setItems(search.toList())
    }

    fun setLocations(list: List<GuideLocation>) {
        guideLocations.clear()
        guideLocations.addAll(list)
        reset()
    }

}
