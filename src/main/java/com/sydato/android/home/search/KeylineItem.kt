package com.sydato.android.home.search

/**
 * The keyline row of the guide search list, drawn by KeylineItemView.
 */
class KeylineItem
