package com.sydato.android.schedule.adhoc.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydato.android.registration.SignUpForkActivity
import com.sydato.android.schedule.adhoc.activity.CreateAdHocEventActivity
import com.sydato.persistence.BaseSessionState
import com.sydato.util.router.UriLauncher

class CreateMeetingUriLauncher(uriString: String) : UriLauncher<Uri>(uriString) {

    private val KEY_USER = "user"
    private val KEY_GUIDE_ID = "guideId"

    /**
     * The checks run in order: scheme, host, at least one parameter present, then the format of
     * each one. The first failure throws a ValidationException.
     */
    override fun validateInternal(uriString: String, context: Context) {
        val uri = Uri.parse(uriString)
        if (uri.scheme != "gb") {
            throw ValidationException(
                "Incorrect scheme, expected: \"gb\" actual: \"${uri.scheme}\""
            )
        }
        if (uri.host != "meeting") {
            throw ValidationException(
                "Incorrect host, expected: \"meeting\" actual \"${uri.host}\""
            )
        }
        if (uri.getQueryParameter(KEY_USER) == null && uri.getQueryParameter(KEY_GUIDE_ID) == null) {
            throw ValidationException("\"user\" or \"guideId\" query param is required!")
        }
        if (uri.getQueryParameter(KEY_USER) != null) {
            try {
                uri.getQueryParameter(KEY_USER)!!.toLong()
            } catch (nfe: NumberFormatException) {
                throw ValidationException("Value of \"user\" query param must be a long!")
            }
        }
        if (uri.getQueryParameter(KEY_GUIDE_ID) != null) {
            try {
                // guideId must fit in an Int, so "3000000000" fails here, while the same value is
                // accepted for user, which parses as a Long.
                uri.getQueryParameter(KEY_GUIDE_ID)!!.toInt()
            } catch (nfe: NumberFormatException) {
                throw ValidationException("Value of \"guideId\" query param must be an int!")
            }
        }
    }

    override fun getLaunchIntent(launchObject: Uri, context: Context): Intent {
        var guideId = -1
        var userId = -1L

        if (launchObject.getQueryParameter(KEY_GUIDE_ID) != null) {
            guideId = launchObject.getQueryParameter(KEY_GUIDE_ID)!!.toInt()
        }
        if (launchObject.getQueryParameter(KEY_USER) != null) {
            userId = launchObject.getQueryParameter(KEY_USER)!!.toLong()
        }
        var createAdhocIntent = CreateAdHocEventActivity.makeIntent(context, guideId, userId)
        // The login state is read when the intent is built, not during validation.
        if (BaseSessionState.getInstance().isUserLoggedIn) {
            return createAdhocIntent
        } else {
            return SignUpForkActivity.getIntent(context, createAdhocIntent)
        }    }

    override fun parseLaunchObject(uriString: String, context: Context): Uri {
        return Uri.parse(uriString)
    }


}
