/*
 * Declares the Retrofit endpoints the attendance code calls: attendee registration, guide access
 * and email validation, password change, and magic link request and token consumption. Each method
 * returns a Call that the caller must enqueue or execute, and every request is a POST.
 */
package com.sydato.android.attendance.util;

import com.sydato.android.attendance.model.AuthResponse;
import com.sydato.android.rest.payload.ChangePasswordBody;
import com.sydato.android.attendance.model.RegisterUserBody;
import com.sydato.android.attendance.model.RegisterUserResponse;
import com.sydato.android.attendance.model.SendMagicLinkBody;
import com.sydato.android.attendance.model.ValidateEmailBody;
import com.sydato.android.attendance.model.ValidateMagicLinkTokenRequest;
import com.sydato.android.attendance.model.ValidateMagicLinkTokenResponse;
import com.sydato.rest.rest.BuilderAPI;
import com.sydato.rest.rest.BuilderAuthAPI;
import com.sydato.rest.rest.IgnoreUnauthorized;
import com.sydato.rest.rest.Retry;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AttendanceApi {
    /**
     * registerUser is the only endpoint here that also carries a Retry annotation, set to count 3,
     * delay 5 and backoff 4.
     */
    @BuilderAuthAPI
    @Retry(
            count = 3,
            delay = 5L,
            backoff = 4
    )
    @POST("/service/v2/register-user/")
    Call<RegisterUserResponse> registerUser(@Body RegisterUserBody body);

    /**
     * The guide_id placeholder in the path is filled from guideId. The body is a raw ResponseBody,
     * so callers such as GuideAccessManager decide the outcome from the status code alone (200,
     * 401 or 404).
     */
    @BuilderAuthAPI
    @IgnoreUnauthorized
    @POST("/api/guides/{guide_id}/validate-attendee/")
    Call<ResponseBody> validateAttendee(@Path("guide_id") int guideId);

    /**
     * Unlike the other endpoints, the caller passes the Authorization header value directly.
     */
    @BuilderAPI
    @POST("/api/auth/change-password/")
    Call<AuthResponse> changePassword(@Header("Authorization") String accessToken,
                                      @Body ChangePasswordBody changePasswordBody);

    @BuilderAPI
    @IgnoreUnauthorized
    @POST("/api/guides/{guide_id}/validate-attendee-email/")
    Call<ResponseBody> validateAttendeeEmail(@Path("guide_id") int guideId, @Body ValidateEmailBody body);

    @BuilderAPI
    @POST("/service/v5/request-magic-link/")
    Call<ResponseBody> sendMagicLinkEmail(@Body SendMagicLinkBody body);

    @BuilderAPI
    @POST("/service/v5/consume-token/")
    Call<ValidateMagicLinkTokenResponse> validateMagicLinkToken(@Body ValidateMagicLinkTokenRequest body);
}
