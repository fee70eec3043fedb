package com.sydato.attendees.interest

import com.sydato.models.Interest

/**
 * Receives the guide's interests once InterestHelper has loaded them.
 */
interface Listener {
    fun onInterestDataFetched(data: List<Interest>)
}
