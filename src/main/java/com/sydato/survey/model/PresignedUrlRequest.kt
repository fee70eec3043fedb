/*
 * Gson turns a filename and an integer album into JSON.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class PresignedUrlRequest(
    @SerializedName("filename") val filename: String,
    @SerializedName("album") val album: Int,
)
