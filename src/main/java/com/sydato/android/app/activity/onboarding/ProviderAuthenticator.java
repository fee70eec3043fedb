/*
 * Runs sign-in through an external Provider. startAuthentication asks the provider for
 * credentials, and when they arrive a GetSession request runs against the account API. Results
 * come back through the ProviderListener and GetSession.Listener callbacks and are passed on to
 * one Listener, most of them together with onLoading(false) to end the busy state. Errors reported
 * by type also show a centered toast. A listener must be set before credentials arrive, because
 * onCredentialsReceived uses it directly.
 */
package com.sydato.android.app.activity.onboarding;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.controller.ProviderListener;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.Credentials;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.network.AccountApi;
import com.sydato.android.network.GetSession;
import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ApiUtil;
import com.sydato.util.ToastUtil;

public class ProviderAuthenticator implements ProviderListener, GetSession.Listener {

    private final Context context;

    private Listener authListener;
    private final AccountApi api;
    private Provider provider;

    /**
     * Callbacks for the screen driving sign-in. onLoading brackets the request: true when
     * credentials arrive, false on success, failure, error or a need to create a user.
     */
    public interface Listener {
        void onCredentialsReceived(Provider provider);
        void onNeedCompleteProfile(UserSignInResponse.Data data);
        void onSuccess(Provider provider);
        void onNeedCreateUser(CreateUserData data);
        void onError(ErrorResponse error);
        void onFailure();
        void onLoading(boolean loading);
        void onNeedVerify2FA(UserSignInResponse.Data data);
        void onNeedPasswordChange(UserSignInResponse.Data data, String password);
    }

    public ProviderAuthenticator(Context context, Provider provider) {
        this.context = context;
        this.provider = provider;
        // The API is built with the application context so it does not hold on to the caller's
        // context.
        this.api = ApiUtil.newApi(context.getApplicationContext(), AccountApi.class);
    }

    public void setAuthListener(Listener listener) {
        authListener = listener;
    }

    public void startAuthentication() {
        // This object is passed as the ProviderListener, so the provider reports back through
        // onCredentialsReceived or onCancelled.
        provider.getCredentials(this);
    }

    @Override
    public void onCredentialsReceived(Provider provider, Credentials credentials) {

        if (authListener != null) {
            authListener.onLoading(true);
        }
        authListener.onCredentialsReceived(provider);

        // GetSession reports back to this object through onFinished, the onNeed callbacks or
        // onError.
        GetSession listener = new GetSession(credentials, provider, this, context.getApplicationContext());
        listener.execute(api);
    }

    @Override
    public void onNeedCompleteProfile(UserSignInResponse.Data data) {
        if (authListener != null) {
            authListener.onNeedCompleteProfile(data);
        }
    }

    @Override
    public void onFinished() {
        // Success is reported only when a current user has been set. Otherwise nothing is passed
        // on and loading is not cleared.
        if (GlobalsUtil.CURRENT_USER != null){
            if (authListener != null) {
                authListener.onSuccess(provider);
                authListener.onLoading(false);
            }
        }
    }

    @Override
    public void onNeedCreateUser(CreateUserData data) {
        if (authListener != null) {
            authListener.onNeedCreateUser(data);
            authListener.onLoading(false);
        }
    }

    @Override
    public void onNeedVerify2FA(UserSignInResponse.Data data) {
        // Unlike the failure paths, this callback does not call onLoading(false), so the listener
        // handles the loading state.
        if (authListener != null) {
            authListener.onNeedVerify2FA(data);
        }
    }

    @Override
    public void onNeedPasswordChange(UserSignInResponse.Data data, String accessCode) {
        if (authListener != null) {
            // The value received as accessCode is passed on as the listener's password argument.
            authListener.onNeedPasswordChange(data, accessCode);
        }
    }

    @Override
    public void onError(ErrorResponse.TYPE type, String message) {

        // NETWORK_ERROR gets the check-connection toast. Any other type, or a null type, gets the
        // unknown-error toast. Either way the listener is then told of the failure.
        if (type != null){
            switch(type){
                case NETWORK_ERROR:
                    ToastUtil.showToastCenter(context, R.string.ERROR_CHECK_CONNECTION);
                    break;
                default:
                    ToastUtil.showToastCenter(context, R.string.UNKNOWN_ERROR);
                    break;
            }
        }
        else{
            ToastUtil.showToastCenter(context, R.string.UNKNOWN_ERROR);
        }

        if (authListener != null) {
            authListener.onFailure();
            authListener.onLoading(false);
        }
    }

    @Override
    public void onError(ErrorResponse error) {

        if (authListener != null) {
            authListener.onError(error);
            authListener.onLoading(false);
        }
    }

    @Override
    public void onCancelled() {

        // A cancelled provider login is reported as a plain failure, without a toast.
        if (authListener != null) {
            authListener.onFailure();
            authListener.onLoading(false);
        }
    }
}
