/*
 * Gson model holding five string renditions of one image, thumbnail through original, read from
 * matching JSON keys.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class AlbumPhoto(
  @SerializedName("thumbnail")
  val thumbnail : String,
  @SerializedName("small")
  val small: String,
  @SerializedName("medium")
  val medium: String,
  @SerializedName("large")
  val large: String,
  @SerializedName("original")
  val original: String
)
