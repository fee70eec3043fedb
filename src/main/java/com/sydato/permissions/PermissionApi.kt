package com.sydato.permissions

import com.sydato.models.PermissionResponse
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The permissions that users hold in a guide, asked for from a space; a 403 answer means the
 * signed-in user holds none there.
 */
interface PermissionApi {

    @BuilderAuthAPI
    @GET("api/guides/{product_identifier}/permissions/")
    fun getPermissionsForGuide(
        @Path("product_identifier") productIdentifier: String,
        @Query("space_uid") spaceUid: String
    ): Call<PermissionResponse>
}
