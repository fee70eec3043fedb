package com.sydato.android.home.searchcontainer

import com.sydato.android.R

/**
 * Defines the current space guide search item
 */
class CurrentSpaceGuideSearchItem
    : SearchPageItem(R.string.THIS_SPACE, R.layout.view_guide_search_current_space_page)
