/*
 * Declares the Retrofit endpoints for verifying attendance at a guide's sessions: listing,
 * searching, direct URL fetches, check-and-create from a scan, manual verification, unverifying
 * and capacity lookups. Every method carries BuilderAuthAPI and requires GUIDE_VERIFY_ATTENDEE.
 * Each takes the guide's product identifier as a path segment, or a full URL, plus a nullable
 * GB-SPACEUID header, which Retrofit leaves out of the request when it is null. All but one return
 * a Call that the caller executes or enqueues; one capacity method returns an RxJava Observable.
 */
package com.sydato.android.session_verification.util

import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.models.AttendanceRecordResponse
import com.sydato.android.session_verification.models.ManualVerificationBody
import com.sydato.android.session_verification.models.ManualVerificationResponse
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.models.GBPermission
import com.sydato.models.PaginatedResponse
import com.sydato.models.scanning.ScanAttendeeBody
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.rest.rest.BuilderAuthAPI
import com.sydato.rest.rest.UsesGuidePermissions
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SessionAttendanceApi {

    /**
     * Returns a PaginatedResponse of items, unlike the unfiltered listing. The search text and the
     * session id are both sent as query parameters.
     */
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [ GBPermission.GUIDE_VERIFY_ATTENDEE ])
    @GET("/service/v5/guides/{product_identifier}/attendance-verifications/")
    fun searchAttendanceRecordForSession(
            @Path("product_identifier") productIdentifier : String,
            @Query("session") sessionId : Long,
            @Query("search") query : String,
            @Header("GB-SPACEUID") spaceUid: String?): Call<PaginatedResponse<AttendanceRecordItem>>

    /**
     * The ordering parameter is fixed inside the relative URL, and Retrofit appends the session
     * query after it. The leading minus asks for descending order of the last verification action
     * timestamp.
     */
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [ GBPermission.GUIDE_VERIFY_ATTENDEE ])
    @GET("/service/v5/guides/{product_identifier}/attendance-verifications/?ordering=-last_verification_action_timestamp")
    fun getAttendanceRecordForSession(
        @Path("product_identifier") productIdentifier : String,
        @Query("session") sessionId : Long,
        @Header("GB-SPACEUID") spaceUid: String?): Call<AttendanceRecordResponse>

    /**
     * Overload that requests the given URL exactly as passed. It adds no product identifier,
     * session or ordering, so the URL itself must already contain them.
     */
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [ GBPermission.GUIDE_VERIFY_ATTENDEE ])
    @GET
    fun getAttendanceRecordForSession(
            @Url url: String,
            @Header("GB-SPACEUID") spaceUid: String?): Call<AttendanceRecordResponse>

    /**
     * Sends the ScanAttendeeBody as the request body to the check-and-create-attendance endpoint,
     * which both checks the attendee and creates attendance in one call.
     */
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    @POST("/service/v5/guides/{product_identifier}/attendance-verifications/check-and-create-attendance/")
    fun checkAttendee(@Path("product_identifier") productIdentifier : String,
                      @Body checkAttendeeBody: ScanAttendeeBody,
                      @Header("GB-SPACEUID") spaceUid: String?): Call<ScanAttendeeResponse>

    /**
     * Deletes a single verification by its id. The method string is passed through unchanged as a
     * query parameter.
     */
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [ GBPermission.GUIDE_VERIFY_ATTENDEE ])
    @DELETE("/service/v5/guides/{product_identifier}/attendance-verifications/{attendance_verification_id}/")
    fun unverifyAttendee(
            @Path("product_identifier") productIdentifier : String,
            @Path("attendance_verification_id") attendanceVerificationId : Long,
            @Query("method") method : String,
            @Header("GB-SPACEUID") spaceUid: String?): Call<UnverifyResponse>

    /**
     * Hits the same endpoint as getCapacityForSessionRx but returns a Call. The Rx variant only
     * works if an RxJava call adapter is registered on the Retrofit instance.
     */
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    @GET("/service/v5/guides/{product_identifier}/attendance-verifications/session-capacity/{session_id}/")
    fun getCapacityForSession(@Path("product_identifier") productIdentifier: String,
                              @Path("session_id") sessionId: Long,
                              @Header("GB-SPACEUID") spaceUid: String?): Call<SessionCapacityUpdate>

    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    @GET("/service/v5/guides/{product_identifier}/attendance-verifications/session-capacity/{session_id}/")
    fun getCapacityForSessionRx(@Path("product_identifier") productIdentifier: String,
                                @Path("session_id") sessionId: Long,
                                @Header("GB-SPACEUID") spaceUid: String?): Observable<SessionCapacityUpdate>

    /**
     * The body comes before the path parameter here. Retrofit binds parameters by their
     * annotations, so this order does not change the request.
     */
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [ GBPermission.GUIDE_VERIFY_ATTENDEE ])
    @POST("/service/v5/guides/{product_identifier}/attendance-verifications/")
    fun manuallyVerifyAttendee(
            @Body manualVerificationBody: ManualVerificationBody,
            @Path("product_identifier") productIdentifier : String,
            @Header("GB-SPACEUID") spaceUid: String?): Call<ManualVerificationResponse>

}
