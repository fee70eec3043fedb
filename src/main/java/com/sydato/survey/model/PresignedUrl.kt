/*
 * Gson maps a JSON object holding a url and its nested signing fields.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class PresignedUrl(
    @SerializedName("url") val url: String,
    @SerializedName("fields") val fields: PresignedUrlFields
)
