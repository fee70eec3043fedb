/*
 * Holds an OAuth 1 token, its secret and an email as Credentials, renders them as a JSON query
 * string, and moves them across parcels. writeToParcel and the Parcel constructor must keep the
 * same token, secret, email order.
 */
package com.sydato.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuth1Credentials implements Credentials {
    private final String token;
    private final String secret;
    private final String email;

    public OAuth1Credentials(String token, String secret, String email) {
        this.token = token;
        this.secret = secret;
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toQuery() {
        // Android's JSONObject.put drops a key whose value is null, so a null secret or email is
        // left out of the string instead of written as null. Any JSONException becomes an
        // unchecked RuntimeException.
        try {
            JSONObject queryJson = new JSONObject();
            queryJson.put("oauth_token", token);
            queryJson.put("oauth_token_secret", secret);
            queryJson.put("email", email);
            return queryJson.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings in a fixed order; adding a field means adding its write and its read at
        // the same position on both sides.
        dest.writeString(this.token);
        dest.writeString(this.secret);
        dest.writeString(this.email);
    }

    protected OAuth1Credentials(Parcel in) {
        this.token = in.readString();
        this.secret = in.readString();
        this.email = in.readString();
    }

    public static final Parcelable.Creator<OAuth1Credentials> CREATOR = new Parcelable.Creator<OAuth1Credentials>() {
        @Override
        public OAuth1Credentials createFromParcel(Parcel source) {
            return new OAuth1Credentials(source);
        }

        @Override
        public OAuth1Credentials[] newArray(int size) {
            return new OAuth1Credentials[size];
        }
    };
}
