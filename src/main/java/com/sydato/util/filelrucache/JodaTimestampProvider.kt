package com.sydato.util.filelrucache

import org.joda.time.DateTimeUtils

/**
 * The current time from Joda-Time's clock.
 */
class JodaTimestampProvider : TimestampProvider {
    override fun getCurrentTimeMillis(): Long = DateTimeUtils.currentTimeMillis()
}
