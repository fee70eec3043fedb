/*
 * Retrofit interface for one server path: a POST sends a deferred-download body with an explicit
 * User-Agent header, and a DELETE on the same path returns its raw response body.
 */
package com.sydato.android.network;

import com.sydato.rest.rest.BuilderAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeferredDownloadApi {

    @POST("/api/fingerprint-device/")
    Call<ResponseBody> enqueueDeferredDownload(@Body DeferredDownloadBody body, @Header("User-Agent") String userAgent);

    @BuilderAPI
    @DELETE("/api/fingerprint-device/")
    Call<ResponseBody> getDeferredDownloadGuide();
}
