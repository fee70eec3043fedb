/*
 * Carries a sign-in request from a presenter to the server and reports each outcome back to that
 * presenter. There are two ways in. requestProviderCredentials asks a provider for credentials,
 * and the provider answers through onCredentialsReceived. submitCredentials can first check the
 * email and password format, then wraps them in GuidebookCredentials and calls
 * onCredentialsReceived itself. In both cases a GetSession request is started with this object as
 * its listener. Its outcomes (error, finish, cancel, password change, 2FA, profile completion,
 * user creation) are passed one-to-one to the presenter. currentProvider holds the provider used
 * last, so the presenter can read it once sign-in succeeds.
 */
package com.sydato.android.registration;

import android.content.Context;

import com.sydato.android.controller.ProviderListener;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.Credentials;
import com.sydato.android.model.GuidebookCredentials;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.network.AccountApi;
import com.sydato.android.network.GetSession;
import com.sydato.android.util.AccountUtil;
import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;

public class CredentialsInteractor implements ProviderListener, GetSession.Listener {

    public static final int FORMAT_ERROR_TYPE_EMAIL = 100;
    public static final int FORMAT_ERROR_TYPE_PASSWORD = 200;

    private Provider currentProvider;

    private Context context;
    private CredentialsPresenter presenter;
    private AccountApi api;

    /**
     * When false, validateFormat accepts any email and password without checking them.
     */
    private boolean validateCredentials;

    public CredentialsInteractor(Context context, CredentialsPresenter presenter, AccountApi api, boolean validateCredentials) {
        this.context = context;
        this.presenter = presenter;
        this.api = api;
        this.validateCredentials = validateCredentials;
    }

    /**
     * Returns true when validation is off or both checks pass. Otherwise it reports the first
     * failing field to the presenter and returns false. The email is checked first, so input that
     * has both fields bad reports only EMAIL.
     */
    private boolean validateFormat(String email, String password) {

        if(validateCredentials) {

            if (!AccountUtil.validateEmail(email)) {
                presenter.credentialsFormatFailed(FORMAT_ERROR_TYPE.EMAIL);
                return false;
            }

            // The password needs 12 to 64 characters with at least one uppercase letter, one
            // lowercase letter, one digit and one of !@#$%^&*. For example, "Abcdefgh1!xy" passes,
            // while "abcdefgh1!xy" fails for lack of an uppercase letter. A null password throws
            // here when validation is on.
            if (!password.matches("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!@#$%^&*]).{12,64}$")) {
                presenter.credentialsFormatFailed(FORMAT_ERROR_TYPE.PASSWORD);
                return false;
            }
        }

        return true;
    }
    public enum FORMAT_ERROR_TYPE {
        EMAIL,
        PASSWORD
    }

    public Provider getCurrentProvider() {
        return currentProvider;
    }

    @Override
    public void onError(ErrorResponse.TYPE type, String message) {
        presenter.credentialsAuthenticationFailed(type, message);
    }

    @Override
    public void onError(ErrorResponse response) {
        onError(response.getType(), response.getMessage());
    }

    @Override
    public void onCancelled() {
        // Don't do anything - this is fine
    }

    @Override
    public void onFinished() {
        presenter.credentialsSuccessful();
    }

    @Override
    public void onNeedPasswordChange(UserSignInResponse.Data data, String temporaryPassword) {
        presenter.needPasswordChange(data, temporaryPassword);
    }

    @Override
    public void onNeedVerify2FA(UserSignInResponse.Data data) {
        presenter.needVerify2FA(data);
    }

    @Override
    public void onNeedCompleteProfile(UserSignInResponse.Data data) {
        presenter.needCompleteProfile(data);
    }

    @Override
    public void onCredentialsReceived(Provider provider, Credentials credentials) {
        // With a null context nothing happens and the presenter is not told.
        if (context != null ) {
            presenter.credentialsReceived(provider.getProvider());

            // The session result comes back to this object through the GetSession.Listener
            // callbacks above.
            new GetSession(credentials, provider, this, context.getApplicationContext()).execute(api);
        }
    }

    @Override
    public void onNeedCreateUser(CreateUserData data) {
        presenter.needCreateUser(data);
    }

    /**
     * Request credentials from a provider
     */
    public void requestProviderCredentials(Provider provider) {
        // Recorded before the request so that getCurrentProvider returns this provider by the time
        // the callbacks arrive.
        currentProvider = provider;
        provider.getCredentials(this);
    }

    /**
     * Submit credentials to server
     */
    public void submitCredentials(Provider provider, String email, String password) {
        // validations
        if (validateFormat(email, password)) {
            // The provider is recorded only after validation passes. A rejected submit leaves the
            // previous provider in place.
            currentProvider = provider;
            onCredentialsReceived(provider, new GuidebookCredentials(email, password));
        }
    }
}
