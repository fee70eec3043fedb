/*
 * Wraps three asynchronous requests, each tied to the guideId and spaceUid given at construction,
 * and turns their outcomes into Listener calls. The access check goes through GuideAccessManager.
 * The address check and the link request go straight to AttendanceApi through Retrofit's enqueue,
 * so their results arrive later through the callbacks and nothing is known when a method returns.
 */
package com.sydato.android.attendance.ui

import com.sydato.android.attendance.model.SendMagicLinkBody
import com.sydato.android.attendance.model.ValidateEmailBody
import com.sydato.android.attendance.util.AttendanceApi
import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.models.User
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The invite-only gate's requests for one guide of one space: whether the signed-in user has
 * access, whether an e-mail address was invited, and the sign-in link sent to it.
 */
class InviteViewInteractor(
    private val api: AttendanceApi,
    private val listener: Listener,
    private val guideAccessManager: GuideAccessManager,
    val spaceUid: String,
    val guideId: Int
) {

    /**
     * Each response or failure that the callbacks below handle is passed to exactly one of these
     * methods.
     */
    interface Listener {
        fun onUserVerified()
        fun onUserNotVerified()
        fun onUserVerificationError()
        fun onUserOnWhitelist(email: String)
        fun onUserNotOnWhitelist()
        fun onUserWhitelistBadData()
        fun onUserWhitelistUnknownError()
        fun onSendInviteSucess(email: String, guideId: Int, spaceUid: String, isResend: Boolean)
        fun onSendInviteBadData()
        fun onSendInviteUnknownFailure()
    }

    /**
     * Asks the server (not the cache) whether the user may open the guide.
     */
    fun verifyUser(user: User?) {
        guideAccessManager.checkGuideAccess(guideId, false, object : GuideAccessManager.GuideAccessCallback {
            override fun onUserAccessResult(hasAccess: Boolean, fromCache: Boolean) {
                // A yes or no from the access check becomes verified or not verified whether or
                // not it came from cache; only an error goes to onUserVerificationError.
                if (hasAccess) listener.onUserVerified() else listener.onUserNotVerified()
            }

            override fun onUserAccessError() {
                listener.onUserVerificationError()
            }
        })
    }

    fun verifyEmailAddress(email: String) {
        api.validateAttendeeEmail(guideId, ValidateEmailBody(email)).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Any 2xx means the address was invited, and 400 means the request was rejected.
                // 401, 403 and 404 all mean the address is not on the guide's list, and any other
                // code, for example 500, is an unknown error.
                when {
                    response.isSuccessful -> listener.onUserOnWhitelist(email)
                    response.code() == HttpURLConnection.HTTP_BAD_REQUEST -> listener.onUserWhitelistBadData()
                    response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN || response.code() == HttpURLConnection.HTTP_NOT_FOUND -> listener.onUserNotOnWhitelist()
                    else -> listener.onUserWhitelistUnknownError()
                }
            }

            // A network or conversion failure is reported the same way as an unexpected status
            // code.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                listener.onUserWhitelistUnknownError()
            }
        })
    }

    fun sendMagicLinkEmail(email: String, appId: Int, isResend: Boolean) {
        // The app id goes out as a decimal string, e.g. 42 as "42"; isResend is sent and also
        // echoed back to the listener on success.
        api.sendMagicLinkEmail(SendMagicLinkBody(email, appId.toString(), isResend)).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                when {
                    response.isSuccessful -> listener.onSendInviteSucess(email, guideId, spaceUid, isResend)
                    // Only 400 is told apart here; unlike the address check, every other non-2xx
                    // status counts as an unknown failure.
                    response.code() == HttpURLConnection.HTTP_BAD_REQUEST -> listener.onSendInviteBadData()
                    else -> listener.onSendInviteUnknownFailure()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                listener.onSendInviteUnknownFailure()
            }
        })
    }
}
