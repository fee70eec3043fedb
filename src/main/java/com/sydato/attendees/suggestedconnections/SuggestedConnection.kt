package com.sydato.attendees.suggestedconnections

import com.google.gson.annotations.SerializedName
import com.sydato.models.Attendee

/**
 * An attendee the server suggests the current user connect with, and the interests they share.
 */
class SuggestedConnection(
    @SerializedName("user")
    var user: Attendee,
    @SerializedName("matching_interests")
    val matchingInterests: List<String>,
)
