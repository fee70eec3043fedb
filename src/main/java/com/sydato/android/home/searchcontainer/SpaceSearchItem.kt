package com.sydato.android.home.searchcontainer

import com.sydato.android.R

/**
 * Defines the space search item
 */
class SpaceSearchItem : SearchPageItem(R.string.SPACES, R.layout.view_search_spaces_page)
