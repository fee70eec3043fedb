package com.sydato.android.model;

import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;

/**
 * The {@link CreateUserData} that a failed sign-in fills in; it is also posted as a sticky event
 * for the sign-up screen.
 */
public class CreateUserDataImpl implements CreateUserData {

    private Credentials credentials;
    private Provider provider;
    private ErrorResponse.ErrorDoesNotExistData.InitialData data;

    @Override
    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public ErrorResponse.ErrorDoesNotExistData.InitialData getInitialData() {
        return data;
    }

    public void setData(ErrorResponse.ErrorDoesNotExistData.InitialData data) {
        this.data = data;
    }
}
