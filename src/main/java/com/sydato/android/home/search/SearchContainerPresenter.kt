/*
 * Turns search-field events into calls on its View while tracking whether a search is running and
 * which query is current. A typed or submitted non-empty query marks searching, shows loading and
 * asks the view to search; an empty one clears the query and results. onLoadingComplete ends
 * loading, re-evaluates the empty state and allows scrolling only while more pages remain.
 */
package com.sydato.android.home.search

import com.sydato.android.home.searchcontainer.SearchContainerListener
import com.sydato.ui.component.search.SearchViewPresenter

class SearchContainerPresenter(val view : View) :
        SearchViewPresenter.SearchListener,
        SearchContainerListener {

    interface View {
        fun search(query: String)
        fun clear()
        fun setLoading(isLoading: Boolean)
        fun setEmptyState(isEmptyState: Boolean)
        fun finishActivity()
        fun onError()
        fun setScrollFlags(scrollable: Boolean)
    }

    private var searching: Boolean = false
    private var isEmptyState: Boolean = true
    private var currentQuery: String = ""

    override fun onQueryChanged(newQuery: String) {
        if (newQuery.isNotEmpty()) {
            search(newQuery)
        } else {
            onClear()
        }
    }

    override fun onQuerySubmitted(newQuery: String) {
        if (newQuery.isNotEmpty()) {
            search(newQuery)
        } else {
            onClear()
        }
    }

    override fun onClear() {
        currentQuery = ""
        updateEmptyState()
        view.clear()
        view.setLoading(false)
    }

    override fun onBack() {
        view.finishActivity()
    }

    /**
     * isLast true means no further pages, so scrolling flags are turned off.
     */
    override fun onLoadingComplete(isLast: Boolean) {
        searching = false
        updateLoading()
        updateEmptyState()
        view.setScrollFlags(!isLast)
    }

    override fun onLoadingError() {
        view.onError()
    }

    private fun search(query: String) {
        searching = true
        currentQuery = query
        updateLoading()
        view.search(query)
    }

    private fun updateLoading() {
        view.setLoading(searching)
    }

    private fun updateEmptyState() {
        // Called from onClear and onLoadingComplete. After onClear the empty query gives true.
        // After onLoadingComplete for "ab", searching is already false, so the result is false and
        // the empty state hides.
        val newEmptyState = currentQuery.isEmpty() || !isEmptyState && currentQuery.isNotBlank() && searching
        isEmptyState = newEmptyState
        view.setEmptyState(newEmptyState)
    }

}
