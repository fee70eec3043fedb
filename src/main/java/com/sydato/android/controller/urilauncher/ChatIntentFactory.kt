/*
 * Chooses the first screen for a chat link by login state alone and ignores the URI: signed-in
 * users get the profile activity with tab argument 0, and everyone else gets the login-for-chat
 * activity.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import com.sydato.android.app.activity.LoginForChatActivity
import com.sydato.android.feature.user.profile.UserProfileActivity
import com.sydato.persistence.util.GlobalsUtil

class ChatIntentFactory : ModuleIntentFactory() {
    override fun createBaseIntent(uri: GuideUri?, context: Context?): Intent {
        return if (GlobalsUtil.CURRENT_USER != null) {
            // Opens the messages page of the profile
            UserProfileActivity.getIntent(context, 0)
        } else {
            LoginForChatActivity.getIntent(context!!)
        }
    }
}
