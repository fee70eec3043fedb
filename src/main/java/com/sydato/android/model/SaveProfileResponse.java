package com.sydato.android.model;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.User;

/**
 * Reply to saving the signed-in user's profile: the user as stored.
 */
public class SaveProfileResponse {

    @SerializedName("current_user")
    private User currentUser;

    public User getCurrentUser() {
        return currentUser;
    }
}
