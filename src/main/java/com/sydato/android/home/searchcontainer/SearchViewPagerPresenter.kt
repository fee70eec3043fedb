/*
 * Coordinates all registered search pages as one search: it cancels and restarts every page on
 * each query and counts page completions down to a single combined result. setMode must match the
 * number of pages that will report, because that count decides when the container listener is
 * told.
 */
package com.sydato.android.home.searchcontainer

class SearchViewPagerPresenter : SearchViewPagerContract, SearchPageListener {

    /**
     * Number of completions awaited per search, 2 for FIND_GUIDES and 1 otherwise.
     */
    private var pageCount = 1
    private var loadingCount = 0
    private var anyHasItems = false
    private var listener: SearchContainerListener? = null
    private val pages = ArrayList<SearchPage>()

    /**
     * Each page gets this presenter as its listener, so its completions and errors feed the
     * counters below.
     */
    fun addPage(page: SearchPage) {
        pages.add(page)
        page.setListener(this)
    }

    override fun getSearchPageCount(): Int {
        return pageCount
    }

    override fun setListener(listener: SearchContainerListener) {
        this.listener = listener
    }

    fun setMode(mode: SearchContainer.MODE) {
        pageCount = when (mode) {
            SearchContainer.MODE.FIND_GUIDES -> 2
            SearchContainer.MODE.SPACE_SEARCH, SearchContainer.MODE.CURRENT_SPACE_GUIDES_ONLY -> 1
        }
    }

    /**
     * Pages are cancelled before the counter and flag reset, then searched.
     */
    override fun search(query: String) {
        pages.forEach { it.cancel() }
        loadingCount = getSearchPageCount()
        anyHasItems = false

        pages.forEach { it.search(query) }
    }

    override fun clear() {
        pages.forEach { it.clear() }
    }

    /**
     * With FIND_GUIDES, loadingCount starts at 2: a page reporting false leaves 1, a second
     * reporting true reaches 0 and the listener receives true.
     */
    override fun onLoadingComplete(hasItems: Boolean) {
        --loadingCount
        anyHasItems = anyHasItems || hasItems
        // Reports whether any page had items once the last page finishes.
        if (loadingCount == 0) {
            listener?.onLoadingComplete(anyHasItems)
        }
    }

    /**
     * Errors pass straight through and do not change loadingCount.
     */
    override fun onLoadingError() {
        listener?.onLoadingError()
    }
}
