package com.sydato.android.model;

import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;

/**
 * What account creation starts from after a sign-in found no account: the provider and the
 * credentials that were tried, and the profile fields the server already knows.
 */
public interface CreateUserData {

    Credentials getCredentials();

    Provider getProvider();

    ErrorResponse.ErrorDoesNotExistData.InitialData getInitialData();
}
