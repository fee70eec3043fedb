package com.sydato.android.home.searchcontainer

import com.sydato.android.R

/**
 * Defines the global guide search item
 */
class GlobalGuideSearchItem
    : SearchPageItem(R.string.EVERYWHERE, R.layout.view_global_search_guides_page)
