package com.sydato.android.home.searchcontainer

/**
 * Searches all pages of a SearchContainer with one query.
 */
interface SearchViewPagerContract {
    fun getSearchPageCount(): Int
    fun setListener(listener: SearchContainerListener)
    fun search(query: String)
    fun clear()
}
