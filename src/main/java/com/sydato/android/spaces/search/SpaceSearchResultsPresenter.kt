/*
 * Drives paginated space search for a view. search stores the query and asks the view to refresh
 * its paginator, and the paginator callbacks fetch pages from SpacesApi. getFirstPage sends
 * currentQuery and raises loadingFirstPage, so the next onPageLoaded replaces the view's items
 * instead of appending. Later pages follow the URL the paginator hands to getNextPage.
 */
package com.sydato.android.spaces.search

import com.sydato.android.util.PaginatorHelper
import com.sydato.models.PaginatedResponse
import com.sydato.models.Subspace
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.ui.component.search.SearchViewPresenter
import retrofit2.Call

class SpaceSearchResultsPresenter(
        val view: View,
        val api: SpacesApi)
    : PaginatorHelper.PaginatorListener<Subspace>,
        SearchViewPresenter.SearchListener {

    interface Listener {
        fun onSpaceResultsLoaded()
    }

    interface View {
        fun addItems(items: List<Subspace>)
        fun clear()
        fun refreshPaginator()
        fun setItems(items: List<Subspace>)
    }

    /**
     * Must be assigned before a last page loads, or onPageLoaded throws on the uninitialized
     * property.
     */
    lateinit var listener: Listener
    var currentQuery = ""
    /**
     * Set by getFirstPage and cleared by the first onPageLoaded after it.
     */
    private var loadingFirstPage = false

    fun clear() {
        currentQuery = ""
        view.clear()
    }

    override fun getFirstPage(): Call<PaginatedResponse<Subspace>> {
        loadingFirstPage = true
        return api.searchSpaces(currentQuery)
    }

    override fun getNextPage(url: String?): Call<PaginatedResponse<Subspace>> {
        // Passes the paginator's next-page URL through unchanged.
        return api.searchSpacesNextPage(url)
    }

    override fun onBack() {
        clear()
    }

    override fun onClear() {
        clear()
    }

    override fun onPageLoadFailed(e: Throwable?) {
        // A failure is only logged. loadingFirstPage stays set, so the next successful page still
        // replaces the items.
        e?.printStackTrace()
    }

    /**
     * The first page replaces the shown items and later pages are appended; the listener is told only
     * once the last page arrives.
     */
    override fun onPageLoaded(items: MutableList<Subspace>, isLastPage: Boolean) {
        if (loadingFirstPage) {
            view.setItems(items)
        } else {
            view.addItems(items)
        }
        loadingFirstPage = false

        if (isLastPage) {
            listener.onSpaceResultsLoaded()
        }
    }

    override fun onQueryChanged(newQuery: String) {
        // Both query callbacks route to search.
        search(newQuery)
    }

    override fun onQuerySubmitted(newQuery: String) {
        search(newQuery)
    }

    /**
     * Stores the query and refreshes the paginated results.
     *
     * @param query   the search query
     */
    fun search(query: String) {
        currentQuery = query
        view.refreshPaginator()
    }
}
