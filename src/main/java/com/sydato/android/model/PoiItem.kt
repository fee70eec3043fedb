package com.sydato.android.model

/**
 * One row of a guide's POI list (a cursor row of its POI query): the POI's id, name, label, an
 * optional snippet, its thumbnail file name and whether it can be added to the to-do list.
 */
data class PoiItem(
    val poiId: Long,
    val name: String?,
    val label: String,
    val snippet: String?,
    val thumb: String?,
    val hasTodo: Boolean
) {
    val poiName: String?
        get() = name

    val poiLabel: String
        get() = label

    val isCanAddTodo: Boolean
        get() = hasTodo
}
