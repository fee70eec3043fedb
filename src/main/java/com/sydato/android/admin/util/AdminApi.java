/*
 * Retrofit endpoints for a guide, addressed by its numeric id. Two GETs on the same path read the
 * reply either as a PublishStatus or as a ServiceLevel, and a POST to its publish path returns the
 * raw response body.
 */
package com.sydato.android.admin.util;

import com.sydato.rest.rest.BuilderAuthAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AdminApi {

    @BuilderAuthAPI
    @GET("api/guides/{id}")
    Call<PublishStatus> getPublishStatus(@Path("id") int change);

    @BuilderAuthAPI
    @GET("api/guides/{id}")
    Call<ServiceLevel> getSubscriptionLevel(@Path("id") int change);

    @BuilderAuthAPI
    @POST("api/guides/{id}/publish/")
    Call<ResponseBody> publish(@Path("id") int change);
}
