/*
 * Keeps the three login values given through its setters and passes them unchanged to
 * AccountApi.login. Any setter not called before execute leaves its argument null.
 */
package com.sydato.android.network;

import com.sydato.android.model.UserSignInResponse;

/**
 * Sign-in with a provider's credentials (their query form) for this app's bundle id.
 */
public class LoginRequest extends ApiRequest<UserSignInResponse> {

    private String credentials;
    private String provider;
    private String bundleId;

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    /**
     * Nothing is checked or converted here: the reply or RetrofitError comes straight from
     * AccountApi.login.
     */
    @Override
    public UserSignInResponse execute(AccountApi api) {
        return api.login(credentials, provider, bundleId);
    }
}
