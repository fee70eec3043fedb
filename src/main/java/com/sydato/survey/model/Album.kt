/*
 * Gson model of an album holding its id and its guide value.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class Album(
        @SerializedName("id")
        val id: Int,
        @SerializedName("guide")
        val guide: Int
)
