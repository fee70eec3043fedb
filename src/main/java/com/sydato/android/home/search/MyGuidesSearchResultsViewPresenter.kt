/*
 * Turns search field callbacks into calls on its View: a changed or submitted query shows results
 * without appending, an empty query clears them by passing an empty string, and back resets the
 * view and then expands the app bar.
 */
package com.sydato.android.home.search

import com.sydato.ui.component.search.SearchViewPresenter

class MyGuidesSearchResultsViewPresenter(
        val view: View
) : SearchViewPresenter.SearchListener {

    override fun onBack() {
        view.resetView()
        view.expandAppBar()
    }

    override fun onClear() {
        view.setSearchResults("", false)
    }

    override fun onQueryChanged(query: String) {
        runQuery(query)
    }
    override fun onQuerySubmitted(query: String) {
       runQuery(query)
    }

    private fun runQuery(query: String) {
        if (query.isNotEmpty()) search(query) else onClear()
    }

    fun search(query: String) {
        view.setSearchResults(query, false)
    }

    interface View {
        fun setSearchResults(query: String, append: Boolean)
        fun setActiveStateIndicator(active: Boolean)
        fun expandAppBar()
        fun resetView()
    }
}
