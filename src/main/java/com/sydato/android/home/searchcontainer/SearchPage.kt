package com.sydato.android.home.searchcontainer

/**
 * A page of a SearchContainer: it searches for a query and tells its listener when its results
 * are in.
 */
interface SearchPage {
    fun search(query: String)
    fun clear()

    /**
     * Drops a search still loading, so its results do not come in after a newer one's.
     */
    fun cancel()
    fun setListener(listener: SearchPageListener)
}
