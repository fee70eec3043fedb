/*
 * Retrofit interface for the account endpoints: reading the profile, starting a password reset,
 * getting a JWT, asking for an email verification, saving the profile as multipart form data and
 * changing the password. Each method returns a Call that does nothing until the caller executes or
 * enqueues it. Most calls take the Authorization value as an argument, while resetPassword and
 * changePassword carry their data only in the request body.
 */
package com.sydato.android.rest.api;

import com.sydato.android.feature.user.profile.edit_settings.RequestBodyAppProfile;
import com.sydato.android.model.SaveProfileResponse;
import com.sydato.android.rest.payload.ChangePasswordBody;
import com.sydato.android.rest.response.GetJwtResponse;
import com.sydato.android.rest.response.GetUserProfileResponse;
import com.sydato.rest.rest.BuilderAPI;
import com.sydato.rest.rest.BuilderAuthAPI;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface AccountApi {

    /**
     * Joined at compile time into the profile and reset URLs; with no leading slash, Retrofit
     * resolves them under the base URL's path.
     */
    String PATH = "ua/v1/";

    @BuilderAPI
    @GET(PATH + "profile/")
    Call<GetUserProfileResponse> getUserProfile(@Header("Authorization") String basicAuthString);

    /**
     * The email goes as a single multipart form field named email.
     */
    @BuilderAPI
    @Multipart
    @POST(PATH + "startresetpassword/")
    Call<ResponseBody> resetPassword(@Part("email") RequestBody body);

    @BuilderAPI
    @POST("api/auth/get-jwt-for-auth-user/")
    Call<GetJwtResponse> getJwt(@Header("Authorization") String basicAuthString);

    @BuilderAPI
    @POST("api/auth/send-email-verification/")
    Call<ResponseBody> sendEmailVerification(@Header("Authorization") String token);

    @Multipart
    @PUT("/api/profiles/{user_id}/")
    Call<SaveProfileResponse> saveProfile(@Path("user_id") Integer userId,
                                          @Header("Authorization") String token,
                                          @Part MultipartBody.Part profile_image,
                                          @Part("first_name") RequestBody firstName,
                                          @Part("last_name") RequestBody lastName,
                                          @Part("phone_number") RequestBody phoneNumber,
                                          @Part("app_profile") RequestBodyAppProfile profileFields);

    @BuilderAuthAPI
    @POST("api/auth/change-password/")
    Call<GetJwtResponse> changePassword(@Body ChangePasswordBody params);

}
