package com.sydato.android.registration;

import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.models.ErrorResponse;

/**
 * Receives the outcome of a CredentialsInteractor sign-in: format and server errors, the
 * follow-up steps the server asks for, and success.
 */
public interface CredentialsPresenter {

    /**
     * Posted on the EventBus when a follow-up screen of the sign-in flow should go back.
     */
    class BackEvent {
    }

    /**
     * Posted on the EventBus when the server has no account for the credentials and one must be
     * created.
     */
    class NeedCreateUserEvent {
    }

    void credentialsAuthenticationFailed(ErrorResponse.TYPE type, String extra);

    void credentialsFormatFailed(CredentialsInteractor.FORMAT_ERROR_TYPE type);

    void credentialsReceived(String providerName);

    void credentialsSuccessful();

    void needCompleteProfile(UserSignInResponse.Data data);

    void needCreateUser(CreateUserData userData);

    void needPasswordChange(UserSignInResponse.Data data, String password);

    void needVerify2FA(UserSignInResponse.Data data);

    void updateData(Boolean userInteractionRequired);
}
