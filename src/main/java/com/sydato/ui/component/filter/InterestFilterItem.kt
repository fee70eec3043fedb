/*
 * Adapts an Interest to FilterItem, and every instance reports the same fixed color string.
 */
package com.sydato.ui.component.filter

import com.sydato.models.Interest

class InterestFilterItem(interest: Interest) : FilterItem {
    override val id: Long = interest.id
    override val title: String = interest.name
    override val colorHexValue: String = "#ff0000"
}
