/*
 * Immutable value of three strings, built either directly or back from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor move the fields in the same order. toQuery turns them
 * into a JSON object string keyed access_token, provider and email.
 */
package com.sydato.android.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.sydato.android.model.Credentials;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Credentials from a third-party (custom) sign-in: the access token it issued, the provider that
 * issued it and an optional email; parcelled and serialised as JSON for queries.
 */
public class ThirdPartyAuthCredentials implements Credentials {
    private final String accessToken;
    private final String provider;
    private final String email;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public ThirdPartyAuthCredentials(String accessToken, String provider, @Nullable String email) {
        this.accessToken = accessToken;
        this.provider = provider;
        this.email = email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getProvider() {
        return provider;
    }

    @Override
    @Nullable
    public String getEmail() {
        return email;
    }

    @Override
    public String toQuery() {
        try {
            JSONObject queryJson = new JSONObject();
            queryJson.put("access_token", accessToken);
            queryJson.put("provider", provider);
            // org.json drops a key put with a null value, so a missing email is left out: token t
            // from provider p gives {"access_token":"t","provider":"p"}.
            queryJson.put("email", email);
            return queryJson.toString();
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked, so callers of toQuery need no handling
            // of their own.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor below.
        dest.writeString(this.accessToken);
        dest.writeString(this.provider);
        dest.writeString(this.email);
    }

    /**
     * Reads the fields in the order they were written; an email written as null reads back as
     * null.
     */
    protected ThirdPartyAuthCredentials(Parcel in) {
        this.accessToken = in.readString();
        this.provider = in.readString();
        this.email = in.readString();
    }

    public static final Parcelable.Creator<ThirdPartyAuthCredentials> CREATOR = new Parcelable.Creator<ThirdPartyAuthCredentials>() {
        @Override
        public ThirdPartyAuthCredentials createFromParcel(Parcel source) {
            return new ThirdPartyAuthCredentials(source);
        }

        @Override
        public ThirdPartyAuthCredentials[] newArray(int size) {
            return new ThirdPartyAuthCredentials[size];
        }
    };
}
