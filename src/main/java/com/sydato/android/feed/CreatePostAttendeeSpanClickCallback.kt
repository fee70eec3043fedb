/*
 * Passes a clicked user to CreatePostActivity's public-profile launcher; a launcher still null at
 * click time throws through the !! operator.
 */
package com.sydato.android.feed

import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.User

internal class CreatePostAttendeeSpanClickCallback(val activity: CreatePostActivity) :
    PublicProfileLauncher.OnUserClickedCallback {
    public override fun onUserClicked(user: User) {
        activity.publicProfileLauncher!!.start(activity, user)
    }
}
