/*
 * Gson model of a named media item with its id and url string.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class Media(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("url")
        val url: String
)
