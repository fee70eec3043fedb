/*
 * Holds an access token and an optional email as Credentials, turns them into a JSON query string,
 * and carries them across Android parcels. The Parcel constructor reads the two strings in the
 * same order that writeToParcel writes them.
 */
package com.sydato.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenCredentials implements Credentials {
    private final String accessToken;
    private final String email;

    @Override
    public int describeContents() {
        return 0;
    }

    public AccessTokenCredentials(String accessToken, @Nullable String email) {
        this.accessToken = accessToken;
        this.email = email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    @Nullable
    public String getEmail() {
        return email;
    }

    @Override
    public String toQuery() {
        // Android's JSONObject.put removes the key when the value is null, so a null email leaves
        // "email" out entirely: token "abc" with no email gives {"access_token":"abc"}. Any
        // JSONException is rethrown as an unchecked RuntimeException.
        try {
            JSONObject queryJson = new JSONObject();
            queryJson.put("access_token", accessToken);
            queryJson.put("email", email);
            return queryJson.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor; swapping one side
        // alone would swap token and email after unparceling.
        dest.writeString(this.accessToken);
        dest.writeString(this.email);
    }

    protected AccessTokenCredentials(Parcel in) {
        this.accessToken = in.readString();
        this.email = in.readString();
    }

    public static final Parcelable.Creator<AccessTokenCredentials> CREATOR = new Parcelable.Creator<AccessTokenCredentials>() {
        @Override
        public AccessTokenCredentials createFromParcel(Parcel source) {
            return new AccessTokenCredentials(source);
        }

        @Override
        public AccessTokenCredentials[] newArray(int size) {
            return new AccessTokenCredentials[size];
        }
    };
}
