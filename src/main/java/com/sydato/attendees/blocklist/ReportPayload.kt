/*
 * Gson request body carrying the guide and account ids as strings under snake_case keys. The
 * secondary constructor converts numeric ids.
 */
package com.sydato.attendees.blocklist

import com.google.gson.annotations.SerializedName

data class ReportPayload(
    @SerializedName("guide_id")
    var guideId: String,
    @SerializedName("account_id")
    var accountId: String
) {
    constructor(guideId: Long, accountId: Int): this(guideId.toString(), accountId.toString())
}
