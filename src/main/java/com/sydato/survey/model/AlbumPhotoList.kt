/*
 * Gson model of one photo entry: its id, album id and image renditions.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class AlbumPhotoList(
  @SerializedName("id")
  val id: Int,
  @SerializedName("album")
  val album: Int,
  @SerializedName("image")
  val image: AlbumPhoto
)
