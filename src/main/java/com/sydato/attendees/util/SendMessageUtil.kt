package com.sydato.attendees.util

import android.content.Context
import com.sydato.util.router.UriLauncher

class SendMessageUtil {

    companion object {
        /**
         * Deep link to the chat screen.
         * If the guide id is greater than zero, then the open chat request is assumed to be coming from the guide profile screen.
         * Else, the request is assumed to be coming from the user profiles notification center page.
         */
        fun sendMessage(userId: Int, guideId: Long, context: Context) {
            var messageDeepLink = "gb://chat/?user=$userId"

            if (guideId > 0) {
                messageDeepLink += "&chatContext=guide_profile_view"
                messageDeepLink += "&guideId=${guideId}"
            } else {
                messageDeepLink += "&chatContext=notification_center_connections"
            }

            UriLauncher.launch(messageDeepLink, context)
        }
    }

}
