package com.sydato.android.rest.api

import com.sydato.rest.rest.BuilderAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Search of a guide's content held on the server (such as the text of its files) by a query and
 * a content type; the session token goes as the Authorization header.
 */
interface GuideContentSearchAPI {

    @BuilderAPI
    @GET("service/v5/guides/{guide_id}/content-search/")
    fun liveSearch(
        @Path("guide_id") guideId: String?,
        @Query("query") query: String?,
        @Query("type") type: String?,
        @Header("Authorization") token: String?
    ): Call<List<GuideContentSearchResult>>?
}
