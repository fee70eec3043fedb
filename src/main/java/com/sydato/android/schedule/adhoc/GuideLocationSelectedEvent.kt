/*
 * Carries a selected GuideLocation in a read-only property, as an event.
 */
package com.sydato.android.schedule.adhoc

import com.sydato.persistence.guide.GuideLocation

class GuideLocationSelectedEvent (val location: GuideLocation)
