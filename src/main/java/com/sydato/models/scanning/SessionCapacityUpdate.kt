/*
 * Gson-mapped payload carrying a session's maximum capacity and verified count.
 */
package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

data class SessionCapacityUpdate (
    @SerializedName("max_capacity")
    val maxCapacity: Int,
    @SerializedName("num_verified")
    val numVerified: Int
)
