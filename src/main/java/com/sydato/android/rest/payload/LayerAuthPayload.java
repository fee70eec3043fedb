/*
 * Gson-mapped body that holds a user id and a nonce under the JSON keys user_id and nonce, with a
 * getter and setter for each.
 */
package com.sydato.android.rest.payload;

import com.google.gson.annotations.SerializedName;

public class LayerAuthPayload {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("nonce")
    private String nonce;

    public LayerAuthPayload(String userId, String nonce) {
        this.userId = userId;
        this.nonce = nonce;
    }

    /**
     * Leaves both fields null; under a default Gson, null fields are omitted, so such a payload
     * serializes as an empty object until the setters are called.
     */
    public LayerAuthPayload() {}

    public String getNonce() {
        return nonce;
    }

    public String getUserId() {
        return userId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
