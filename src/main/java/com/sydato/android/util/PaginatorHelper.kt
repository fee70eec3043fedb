/*
 * Drives page-by-page loading: the listener builds each request, and at most one is tracked in
 * call at a time, so scroll events while a page is in flight start nothing. Each successful reply
 * stores the next page's URL for the scroll listener; a null URL stops further loading until
 * refresh. Replies to a request that has since been cancelled or replaced are dropped by an
 * identity check.
 */
package com.sydato.android.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.models.PaginatedResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads a paginated list page by page: refresh loads the first page, and once the attached list is
 * scrolled to within [threshold] rows of its end, the page the last reply names as next.
 */
class PaginatorHelper<T>(private val listener: PaginatorListener<T>, private val threshold: Int) {

    interface PaginatorListener<T> {
        fun getFirstPage(): Call<PaginatedResponse<T>>
        fun getNextPage(url: String?): Call<PaginatedResponse<T>>
        fun onPageLoaded(items: MutableList<T>, isFirstPage: Boolean)
        fun onPageLoadFailed(error: Throwable?)
    }

    private var call: Call<PaginatedResponse<T>>? = null
    private var nextUrl: String? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // With 50 items and a threshold of 5, the next page is requested once the last visible
            // position reaches 44 (50 - 1 - 5).
            if (lastVisible >= layoutManager.itemCount - 1 - threshold) {
                loadNextPage()
            }
        }
    }

    private var recyclerView: RecyclerView? = null

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    /** Stops following the attached list's scrolling; a page already loading still comes in. */
    fun detach() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }

    /** Drops what is loading and loads the first page again. */
    fun refresh() {
        cancel()
        // Cleared so that, if the first page fails, scrolling does not fetch the old list's next
        // page.
        nextUrl = null
        load(listener.getFirstPage(), true)
    }

    fun cancel() {
        call?.cancel()
        call = null
    }

    private fun loadNextPage() {
        // Does nothing while a page is loading, and also before the first reply or after the last
        // page, when nextUrl is null.
        if (call == null && nextUrl != null) {
            load(listener.getNextPage(nextUrl), false)
        }
    }

    private fun load(pageCall: Call<PaginatedResponse<T>>, isFirstPage: Boolean) {
        call = pageCall
        pageCall.enqueue(object : Callback<PaginatedResponse<T>> {
            override fun onResponse(c: Call<PaginatedResponse<T>>, response: Response<PaginatedResponse<T>>) {
                // A reply to a request that refresh or cancel has replaced is ignored, so it can't
                // overwrite nextUrl or deliver a stale page.
                if (call !== c) return
                call = null
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    nextUrl = body.next
                    // A reply without results is delivered as an empty page.
                    listener.onPageLoaded(body.results?.toMutableList() ?: mutableListOf(), isFirstPage)
                } else {
                    listener.onPageLoadFailed(retrofit2.HttpException(response))
                }
            }

            override fun onFailure(c: Call<PaginatedResponse<T>>, t: Throwable) {
                if (call !== c) return
                call = null
                if (!c.isCanceled) {
                    listener.onPageLoadFailed(t)
                }
            }
        })
    }
}
