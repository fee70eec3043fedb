package com.sydato.android.network;

import org.json.JSONObject;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Retrofit 1 interface (built by ApiUtil.newApi) that registers this device's push token for a
 * set of channels.
 */
public interface GcmPushSubscriptionApi {

    /**
     * channels is the channel list as "[a,b]".
     */
    @FormUrlEncoded
    @POST("/service/v2/push-subscriptions/")
    JSONObject subscribe(@Header("Authorization") String gbToken,
                         @Field("device_id") String deviceId,
                         @Field("registration_id") String registrationId,
                         @Field("channels") String channels,
                         @Field("bundle") String bundleId,
                         @Field("timestamp") long timestamp);
}
