package com.sydato.android.home.searchcontainer

/**
 * Hears when a SearchPage's search ended.
 */
interface SearchPageListener {
    fun onLoadingComplete(hasItems: Boolean)
    fun onLoadingError()
}
