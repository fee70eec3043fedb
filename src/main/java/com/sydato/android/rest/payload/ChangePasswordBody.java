package com.sydato.android.rest.payload;

import com.google.gson.annotations.SerializedName;

/**
 * A password change: the current and the new password, and whether the reply should carry a new
 * token for the session.
 */
public class ChangePasswordBody {

    @SerializedName("old_password")
    private final String oldPassword;
    @SerializedName("new_password")
    private final String newPassword;
    @SerializedName("issue_new_jwt")
    private final boolean issueNewJwt;

    public ChangePasswordBody(String oldPassword, String newPassword, boolean issueNewJwt) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.issueNewJwt = issueNewJwt;
    }
}
