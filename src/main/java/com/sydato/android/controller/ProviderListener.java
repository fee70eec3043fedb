package com.sydato.android.controller;

import com.sydato.android.model.Credentials;
import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;

/**
 * Hears how a {@link Provider}'s request for credentials ended.
 */
public interface ProviderListener {

    void onCredentialsReceived(Provider provider, Credentials credentials);

    void onError(ErrorResponse.TYPE type, String message);

    void onCancelled();
}
