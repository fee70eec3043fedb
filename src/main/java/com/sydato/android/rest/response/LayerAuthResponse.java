/*
 * Holds the identity token that Gson reads from the JSON field identity_token, which the
 * SerializedName annotation maps onto identityToken.
 */
package com.sydato.android.rest.response;

import com.google.gson.annotations.SerializedName;

public class LayerAuthResponse {

    @SerializedName("identity_token")
    private String identityToken;

    public LayerAuthResponse(String identityToken) {
        this.identityToken = identityToken;
    }

    public String getIdentityToken() {
        return this.identityToken;
    }

    public void setIdentityToken(String identityToken) {
        this.identityToken = identityToken;
    }

    /**
     * Gson can create the object through this empty constructor and then set identityToken.
     */
    public LayerAuthResponse() {}
}
