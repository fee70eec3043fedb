/*
 * Sends a magic-link token to the attendance API without blocking and reports exactly one of three
 * outcomes to the listener. A successful response with a body goes to onTokenValid. An error
 * response whose body parses into the error model with a context goes to onTokenInvalid with the
 * guide ID and space UID. Every other case, including a transport failure in onFailure, goes to
 * onTokenFailureUnknown.
 */
package com.sydato.android.attendance.presenter

import com.google.gson.JsonParseException
import com.sydato.android.attendance.model.MagicLinkTokenErrorResponse
import com.sydato.android.attendance.model.ValidateMagicLinkTokenRequest
import com.sydato.android.attendance.model.ValidateMagicLinkTokenResponse
import com.sydato.android.attendance.util.AttendanceApi
import com.sydato.rest.rest.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ValidateMagicLinkPresenter(
    val api: AttendanceApi,
    val listener: Listener
) {
    fun validateToken(token : String) {
        api.validateMagicLinkToken(ValidateMagicLinkTokenRequest(token = token)).enqueue(
            object : Callback<ValidateMagicLinkTokenResponse> {
                override fun onResponse(
                    call: Call<ValidateMagicLinkTokenResponse>,
                    response: Response<ValidateMagicLinkTokenResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        // The !! relies on the null check of body() on the line above.
                        listener.onTokenValid(response.body()!!)
                    } else {
                        // A missing body, or one that is not the expected JSON error (a gateway's
                        // error page), is reported as an unknown failure.
                        val errorResult : MagicLinkTokenErrorResponse? = try {
                            // The error body can be read only once, here; a malformed body throws
                            // a JsonParseException subtype, which is caught below.
                            RetrofitProvider.getGson().fromJson(response.errorBody()?.string(), MagicLinkTokenErrorResponse::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }
                        // Gson can leave a field declared non-null as null when its key is missing
                        // from the JSON, so context is checked even though its type forbids null.
                        if (errorResult?.context == null) {
                            listener.onTokenFailureUnknown()
                        } else {
                            listener.onTokenInvalid(errorResult.context.guideId, errorResult.context.spaceUid)
                        }
                    }
                }

                override fun onFailure(call: Call<ValidateMagicLinkTokenResponse>, t: Throwable) {
                    listener.onTokenFailureUnknown()
                }
            }
        )
    }

    interface Listener {
        fun onTokenValid(response: ValidateMagicLinkTokenResponse)
        fun onTokenInvalid(guideId: Int, spaceUid: String)
        fun onTokenFailureUnknown()
    }

}
