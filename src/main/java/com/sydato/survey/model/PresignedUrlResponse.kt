/*
 * Gson maps id, album, video_file and a nested presigned_url object read as PresignedUrl.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class PresignedUrlResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("album") val album: Int,
    @SerializedName("video_file") val videoFile: String,
    @SerializedName("presigned_url") val presignedUrl: PresignedUrl
)
