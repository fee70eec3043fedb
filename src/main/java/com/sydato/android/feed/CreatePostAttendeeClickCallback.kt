/*
 * Passes a clicked user to the activity's public-profile launcher, which must already be set
 * because the !! operator throws on null.
 */
package com.sydato.android.feed

import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.User

internal class CreatePostAttendeeClickCallback(val activity: CreatePostActivity) :
    PublicProfileLauncher.OnUserClickedCallback {
    public override fun onUserClicked(user: User) {
        activity.publicProfileLauncher!!.start(activity, user)
    }
}
