package com.sydato.android.network;

import com.sydato.android.model.UserSignInResponse;
import com.sydato.models.ServerResponseImpl;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Retrofit 1 interface (built by ApiUtil.newApi) for signing in and out of the account service,
 * under the same ua/v1/ prefix as the Retrofit 2 account API. Calls run on the caller's thread
 * and throw RetrofitError on failure.
 */
public interface AccountApi {

    /**
     * credentials is the provider's credentials in their query form (Credentials.toQuery).
     */
    @FormUrlEncoded
    @POST("/ua/v1/login/")
    UserSignInResponse login(@Field("credentials") String credentials,
                             @Field("provider") String provider,
                             @Field("bundle") String bundleId);

    @POST("/ua/v1/logout/")
    ServerResponseImpl logout(@Header("Authorization") String jwt, @Body String body);
}
