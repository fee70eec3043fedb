package com.sydato.ui.component.filter

/**
 * One choice of a filter list: its id, its title and the colour shown beside it, as a hex string.
 */
interface FilterItem {
    val id: Long
    val title: String
    val colorHexValue: String
}
