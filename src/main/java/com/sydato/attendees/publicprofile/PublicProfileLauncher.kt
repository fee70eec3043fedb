/*
 * Opens PublicProfileActivity with the user stored under the "user" parcelable extra. It does this
 * only while the current guide has connect enabled, and otherwise start does nothing.
 */
package com.sydato.attendees.publicprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sydato.models.User
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject

class PublicProfileLauncher @Inject constructor(
        private val currentGuideManager: CurrentGuideManager) {

    fun start(context: Context, user: User?) {
        if (currentGuideManager.isConnectEnabled) {
            val intent = Intent(context, PublicProfileActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("user", user)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * A single-method callback, so callers can supply it as a lambda.
     */
    fun interface OnUserClickedCallback {
        fun onUserClicked(user: User)
    }

}
