/*
 * Holds an email and password and turns them into the account service's JSON query text, or into a
 * Parcel so they can pass between Android components. writeToParcel and the Parcel constructor
 * must keep the same field order: email, then password.
 */
package com.sydato.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Credentials of an account of the app's own service: an email and a password; parcelled and
 * serialised as JSON for queries.
 */
public class GuidebookCredentials implements Credentials {
    private final String email;
    private final String password;

    public GuidebookCredentials(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toQuery() {
        try {
            JSONObject queryJson = new JSONObject();
            // With a null value, org.json's put removes the key, so a null email or password
            // leaves that key out of the JSON.
            queryJson.put("email", email);
            queryJson.put("password", password);
            return queryJson.toString();
        } catch (JSONException e) {
            // The keys are fixed literals and the values are strings, so put is not expected to
            // fail; rethrowing unchecked keeps the checked exception out of toQuery's signature.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.password);
    }

    protected GuidebookCredentials(Parcel in) {
        this.email = in.readString();
        this.password = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances; newArray only
     * allocates an empty array.
     */
    public static final Parcelable.Creator<GuidebookCredentials> CREATOR = new Parcelable.Creator<GuidebookCredentials>() {
        @Override
        public GuidebookCredentials createFromParcel(Parcel source) {
            return new GuidebookCredentials(source);
        }

        @Override
        public GuidebookCredentials[] newArray(int size) {
            return new GuidebookCredentials[size];
        }
    };
}
