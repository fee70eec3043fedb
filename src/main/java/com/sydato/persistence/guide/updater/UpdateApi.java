/*
 * Retrofit description of the guide bundle endpoints. The v5 calls fetch a guide's bundle manifest
 * or one named bundle file, both scoped by the space_uid query, and the v2 call fetches version
 * info. Each returns a Call for the caller to execute or enqueue.
 */
package com.sydato.persistence.guide.updater;

import com.sydato.rest.rest.BuilderAPI;
import com.sydato.rest.rest.BuilderAuthAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UpdateApi {

    @BuilderAuthAPI
    @GET("/service/v5/guides/{product_identifier}/bundle/manifest.json")
    Call<GuideManifest> getManifest(@Path("product_identifier") String productIdentifier, @Query("space_uid") String spaceUid);

    @BuilderAuthAPI
    @GET("/service/v5/guides/{product_identifier}/bundle/{filename}")
    Call<ResponseBody> getFile(@Path("product_identifier") String productIdentifier, @Path("filename") String fileName, @Query("space_uid") String spaceUid);

    @BuilderAPI
    @GET("/service/v2/guides/{product_identifier}/version/")
    Call<UpdateResponse> getVersionInfo(@Path("product_identifier") String productIdentifier);

}
