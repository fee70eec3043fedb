/*
 * Gson model of an album listing: a count and its photo entries.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class AlbumData(
  @SerializedName("count")
  val count: Int,
  @SerializedName("results")
  val results : List<AlbumPhotoList>
)
