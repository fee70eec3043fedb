package com.sydato.android.home.searchcontainer

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

/**
 * A page of the search container: its tab title and the layout of its view.
 */
open class SearchPageItem(
    @StringRes val title: Int,
    @LayoutRes val layout: Int
)
