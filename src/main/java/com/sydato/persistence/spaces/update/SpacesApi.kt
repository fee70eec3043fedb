package com.sydato.persistence.spaces.update

import com.sydato.models.PaginatedResponse
import com.sydato.models.Subspace
import com.sydato.persistence.Space
import com.sydato.rest.rest.BuilderAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Spaces of the app's API: one space by uid, and a paged search of spaces by name.
 */
interface SpacesApi {

    @BuilderAPI
    @GET("api/spaces/{space_uid}/")
    fun getSpace(@Path("space_uid") spaceUid: String?): Call<Space>

    @BuilderAPI
    @GET("api/spaces/")
    fun searchSpaces(@Query("search") query: String?): Call<PaginatedResponse<Subspace>>

    @BuilderAPI
    @GET
    fun searchSpacesNextPage(@Url url: String?): Call<PaginatedResponse<Subspace>>
}
