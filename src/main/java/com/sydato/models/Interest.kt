package com.sydato.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A topic that attendees of a guide can mark as one of their interests.
 */
class Interest(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String
) : Serializable
