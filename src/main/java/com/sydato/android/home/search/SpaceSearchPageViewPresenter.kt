/*
 * Runs one search page that lists subspaces by feeding a paginator the spaces API calls for the
 * stored query and passing loaded pages to the view. search stores the query before asking the
 * view to refresh its paginator, so any first-page call made after that uses the new query. Only
 * reset loads report completion to the page listener, and failures are reported as errors.
 */
package com.sydato.android.home.search

import com.sydato.android.home.searchcontainer.SearchPage
import com.sydato.android.home.searchcontainer.SearchPageListener
import com.sydato.android.util.PaginatorHelper
import com.sydato.models.PaginatedResponse
import com.sydato.models.Subspace
import com.sydato.persistence.spaces.update.SpacesApi
import retrofit2.Call

class SpaceSearchPageViewPresenter(val api : SpacesApi) : PaginatorHelper.PaginatorListener<Subspace>, SearchPage {

    interface View {
        fun clear()

        fun setItems(items : List<Subspace>)

        fun addItems(items: List<Subspace>)

        fun refreshPaginator()

        fun cancelPaginator()
    }

    /**
     * Must be assigned before clear, search, cancel or any page callback runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View
    var currentQuery : String = ""

    var searchPageListener: SearchPageListener? = null

    override fun clear() {
        currentQuery = ""
        view.clear()
    }

    override fun getFirstPage(): Call<PaginatedResponse<Subspace>> {
        return api.searchSpaces(currentQuery)
    }

    /**
     * The next page is fetched by the url the paginator passes in, not by currentQuery.
     */
    override fun getNextPage(url: String?): Call<PaginatedResponse<Subspace>> {
        return api.searchSpacesNextPage(url)
    }

    override fun onPageLoadFailed(e: Throwable?) {
        e?.printStackTrace()
        searchPageListener?.onLoadingError()
    }

    /**
     * A reset load replaces the list and tells the listener whether it was non-empty, so an empty
     * first page sends onLoadingComplete(false). Appended pages are added without notifying the
     * listener.
     */
    override fun onPageLoaded(items: MutableList<Subspace>, reset: Boolean) {
        if (reset) {
            view.setItems(items)
            searchPageListener?.onLoadingComplete(!items.isEmpty())
        } else {
            view.addItems(items)
        }
    }

    override fun search(query: String) {
        currentQuery = query
        view.refreshPaginator()
    }

    override fun cancel() {
        view.cancelPaginator()
    }

    override fun setListener(listener: SearchPageListener) {
        this.searchPageListener = listener
    }
}
