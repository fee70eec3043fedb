package com.sydato.android.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads a list the server gives out in pages: refresh loads the first page, and once the attached
 * list is scrolled to within [pageSize] rows of its end, the page the last one names as next. The
 * [adapter] makes the requests and reads the pages; subclasses hear of each page and failure.
 */
abstract class BasePaginator<PAGE, ITEM>(
    private val adapter: PaginatorAdapter<PAGE, ITEM>,
    private val pageSize: Int
) {

    interface PaginatorAdapter<PAGE, ITEM> {
        fun getFirstPage(): Call<PAGE>
        fun getNextPage(url: String): Call<PAGE>
        fun adaptPage(page: PAGE): List<ITEM>
        fun getNextUrl(page: PAGE): String?
    }

    private var call: Call<PAGE>? = null
    private var nextUrl: String? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 - pageSize) {
                loadNextPage()
            }
        }
    }

    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
    }

    /** Drops what is loading and loads the first page again. */
    fun refresh() {
        call?.cancel()
        call = null
        nextUrl = null
        load(adapter.getFirstPage(), true)
    }

    private fun loadNextPage() {
        if (call != null) return
        val url = nextUrl ?: return
        load(adapter.getNextPage(url), false)
    }

    private fun load(newCall: Call<PAGE>, isRefresh: Boolean) {
        call = newCall
        newCall.enqueue(object : Callback<PAGE> {
            override fun onResponse(call: Call<PAGE>, response: Response<PAGE>) {
                if (this@BasePaginator.call !== newCall) return
                this@BasePaginator.call = null
                val page = response.body()
                if (response.isSuccessful && page != null) {
                    nextUrl = adapter.getNextUrl(page)
                    onPageLoaded(page, adapter.adaptPage(page), isRefresh)
                } else {
                    onPageLoadFailed(IllegalStateException("HTTP " + response.code()))
                }
            }

            override fun onFailure(call: Call<PAGE>, t: Throwable) {
                if (this@BasePaginator.call !== newCall) return
                this@BasePaginator.call = null
                onPageLoadFailed(t)
            }
        })
    }

    protected abstract fun onPageLoaded(page: PAGE, items: List<ITEM>, isRefresh: Boolean)

    protected abstract fun onPageLoadFailed(e: Throwable?)
}
