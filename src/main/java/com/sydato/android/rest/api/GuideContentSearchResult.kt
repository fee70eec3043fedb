/*
 * Holds one guide content search hit parsed by Gson; the JSON field description is read into
 * label, and only id, name and label are declared non-null.
 */
package com.sydato.android.rest.api

import com.google.gson.annotations.SerializedName

data class GuideContentSearchResult(
    @SerializedName("id")           val id: String,
    @SerializedName("name")         val name: String,
    @SerializedName("description")  val label: String,
    @SerializedName("snippet")      val snippet: String?,
    @SerializedName("type")         val type: String?,
    @SerializedName("gb_url")       val gbUrl: String?,
    @SerializedName("gated_lists")  val gatedLists: ArrayList<Int>?
)
