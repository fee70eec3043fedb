/*
 * Declares the two multipart profile endpoints used by the presenter through RetrofitProvider: a
 * POST that creates a user from provider, credentials and names, and a PATCH that updates the
 * profile of a JWT-authorized user.
 */
package com.sydato.android.registration.create_user

import com.sydato.rest.rest.BuilderAPI
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

interface CreateUserApi {

    /**
     * Retrofit skips null parts, so only bundle is always sent with the request.
     */
    @BuilderAPI
    @POST("/service/v5/profile/")
    @Multipart
    fun createUser(
        @Part("provider") provider: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("credentials") credentials: RequestBody?,
        @Part("bundle") bundle: RequestBody,
        @Part avatar: MultipartBody.Part?,
        @Part("app_profile") appProfile: RequestBody?
    ): Call<CreateUserResponse>

    /**
     * The JWT goes in the Authorization header; issueNewJwt is a required part, and every other
     * part is omitted when null.
     */
    @BuilderAPI
    @PATCH("/service/v5/profile/")
    @Multipart
    fun saveProfile(
        @Header("Authorization") jwtHeader: String,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part avatar: MultipartBody.Part?,
        @Part("app_profile") appProfile: RequestBody?,
        @Part("new_password") newPassword: RequestBody?,
        @Part("issue_new_jwt") issueNewJwt: RequestBody
    ): Call<CreateUserResponse>
}
