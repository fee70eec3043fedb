/*
 * Drives guide search by turning the current query and current space into page requests and
 * routing loaded pages to its view. The view's paginator asks for the first and next pages and
 * reports results back, while search stores the query before triggering a refresh so the
 * first-page request reads it.
 */
package com.sydato.android.home.search

import com.sydato.android.home.feed.HomeFeedApi
import com.sydato.android.home.searchcontainer.SearchPage
import com.sydato.android.home.searchcontainer.SearchPageListener
import com.sydato.android.util.PaginatorHelper
import com.sydato.models.PaginatedResponse
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager

import retrofit2.Call

class GuideSearchPageViewPresenter(
    val api: HomeFeedApi,
    val isGlobal: Boolean) : PaginatorHelper.PaginatorListener<HomeGuide>, SearchPage {

    /**
     * Must be assigned before any search or page callback, or reading it throws.
     */
    lateinit var view: View
    var currentQuery = ""
    var searchPageListener: SearchPageListener? = null

    interface View {
        fun setItems(guides: List<HomeGuide>)
        fun addItems(guides: List<HomeGuide>)
        fun clear()
        fun refreshPaginator()
        fun cancelPaginator()
    }

    override fun getFirstPage(): Call<PaginatedResponse<HomeGuide>> {
        return api.searchGuides(currentQuery, SpacesManager.get().getCurrentSpace().getUid(), isGlobal)
    }

    override fun getNextPage(url: String?): Call<PaginatedResponse<HomeGuide>> {
        return api.searchGuidesNextPage(url)
    }

    /**
     * A first page replaces the list and tells the listener whether anything matched; later pages
     * only append.
     */
    override fun onPageLoaded(items: MutableList<HomeGuide>, isFirstPage: Boolean) {
        if (isFirstPage) {
            view.setItems(items)
            searchPageListener?.onLoadingComplete(items.isNotEmpty())
        } else {
            view.addItems(items)
        }

    }

    /**
     * Failures only log and notify the listener; the items already shown stay.
     */
    override fun onPageLoadFailed(error: Throwable?) {
        error?.printStackTrace()
        searchPageListener?.onLoadingError()
    }

    override fun setListener(listener: SearchPageListener) {
        searchPageListener = listener
    }

    override fun search(query: String) {
        currentQuery = query
        view.refreshPaginator()
    }

    override fun clear() {
        currentQuery = ""
        view.clear()
    }

    override fun cancel() {
        view.cancelPaginator()
    }
}
