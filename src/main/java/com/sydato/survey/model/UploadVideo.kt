/*
 * Gson request body that pairs a filename with an album number.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class UploadVideo(
        @SerializedName("filename")
        val filename: String,
        @SerializedName("album")
        val album: Int
)
