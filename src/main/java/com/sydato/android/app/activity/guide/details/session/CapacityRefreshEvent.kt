/*
 * Wraps one GuideEvent as an event payload, with data-class equality and copy.
 */
package com.sydato.android.app.activity.guide.details.session

import com.sydato.persistence.guide.GuideEvent

data class CapacityRefreshEvent (
    val guideEvent: GuideEvent
)
