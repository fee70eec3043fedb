package com.sydato.android.util

import com.sydato.models.MetadataPaginatedResponse

/**
 * A paginator whose pages also carry facts about the whole list (their metadata); the listener
 * hears of each page's metadata, then of its items.
 */
class PaginatorWithMetadata<PAGE : MetadataPaginatedResponse<ITEM, META>, ITEM, META>(
    private val listener: Listener<ITEM, META>,
    adapter: BasePaginator.PaginatorAdapter<PAGE, ITEM>,
    pageSize: Int
) : BasePaginator<PAGE, ITEM>(adapter, pageSize) {

    interface Listener<ITEM, META> {
        fun onPageLoaded(items: List<ITEM>, isRefresh: Boolean)
        fun onPageLoadFailed(e: Throwable?)
        fun onMetadataLoaded(update: META?)
    }

    override fun onPageLoaded(page: PAGE, items: List<ITEM>, isRefresh: Boolean) {
        listener.onMetadataLoaded(page.metadata)
        listener.onPageLoaded(items, isRefresh)
    }

    override fun onPageLoadFailed(e: Throwable?) {
        listener.onPageLoadFailed(e)
    }
}
