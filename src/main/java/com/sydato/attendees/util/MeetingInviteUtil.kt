package com.sydato.attendees.util

import android.content.Context
import com.sydato.util.router.UriLauncher

class MeetingInviteUtil {
    companion object {
        /**
         * Routes through a deep link; both ids go into the query string unencoded.
         */
        fun inviteToMeet(context: Context, guideId: Int, userId: Int) {

            UriLauncher.launch("gb://meeting/?user=${userId}&guideId=${guideId}", context)
        }
    }
}
