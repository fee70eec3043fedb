package com.sydato.android.home.searchcontainer

/**
 * Hears when all pages of a SearchContainer have their results, or one of them failed.
 */
interface SearchContainerListener {
    fun onLoadingComplete(hasItems: Boolean)
    fun onLoadingError()
}
