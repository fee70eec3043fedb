package com.sydato.android.app.activity.minapp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Whether this app (by its app id, and its version from the shared headers) may still be used: a
 * 400 answer, with a message, says it must be updated first.
 */
public interface CompatibilityApi {

    @GET("service/v5/apps/{app_id}/compatibility/")
    Call<Compatibility> isAppCompatible(@Path("app_id") String appId);
}
