package com.sydato.android.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.User;

/**
 * A token for the signed-in user (the Authorization value, scheme included), the user, and
 * whether the token has passed two-factor verification.
 */
public class GetJwtResponse {

    @SerializedName("jwt")
    private String jwt;
    @SerializedName("user")
    private User user;
    @SerializedName("jwt_two_factor_verified")
    private boolean jwtTwoFactorVerified;

    public String getJwt() {
        return jwt;
    }

    public User getUser() {
        return user;
    }

    public boolean isJwtTwoFactorVerified() {
        return jwtTwoFactorVerified;
    }
}
