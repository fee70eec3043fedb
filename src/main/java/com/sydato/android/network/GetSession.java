/*
 * Signs a user in with credentials through a provider, then sends the outcome to an optional
 * Listener. The request carries the credentials as a query, the provider name and the app's
 * package name. On success, GuidebookCredentials may lead to a follow-up step (password change,
 * profile completion or a two-factor check); otherwise the signed-in user is recorded and
 * completion is reported. On error, the error is passed on, or, when the account does not exist,
 * the listener receives data for creating one.
 */
package com.sydato.android.network;

import android.content.Context;

import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.CreateUserDataImpl;
import com.sydato.android.model.Credentials;
import com.sydato.android.model.GuidebookCredentials;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.util.AppStateUtil;
import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;

public class GetSession extends ApiRequestAsync<UserSignInResponse> {

    private final Credentials credentials;
    private final Provider provider;
    private final Listener listener;
    private final Context context;

    public GetSession(Credentials credentials, Provider provider, Listener listener, Context context) {

        this.credentials = credentials;
        this.provider = provider;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Takes the provider from the field rather than a parameter, and uses the context's package
     * name as the bundle id.
     */
    private LoginRequest makeRequest(Credentials credentials) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setCredentials(credentials.toQuery());
        loginRequest.setProvider(provider.getProvider());
        loginRequest.setBundleId(context.getPackageName());
        return loginRequest;
    }

    /**
     * Bundles the provider, the original credentials and any initial data into one object, which
     * the listener uses to continue to account creation.
     */
    private CreateUserDataImpl makeUserData(ErrorResponse.ErrorDoesNotExistData.InitialData initialData) {
        CreateUserDataImpl userData = new CreateUserDataImpl();
        userData.setProvider(provider);
        userData.setCredentials(credentials);
        userData.setData(initialData);
        return userData;
    }

    @Override
    protected ApiRequest<UserSignInResponse> getRequest() {
        return makeRequest(credentials);
    }

    @Override
    protected void onCancel() {
        // Cancelling ends the flow through onFinished, the same callback that a completed sign-in
        // uses.
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    protected void onError(ErrorResponse error) {
        if (listener == null) {
            return;
        }

        // For the guidebook provider, DOES_NOT_EXIST starts account creation with empty initial
        // data, and every other error type is passed to onError.
        if (provider.getProvider().equals("guidebook")) {
            if (error.getType() == ErrorResponse.TYPE.NOT_AUTHORIZED ||
                    error.getType() == ErrorResponse.TYPE.INVALID_INPUT) {
                listener.onError(error);
            } else if (error.getType() == ErrorResponse.TYPE.DOES_NOT_EXIST) {
                listener.onNeedCreateUser(makeUserData(new ErrorResponse.ErrorDoesNotExistData.InitialData()));
            } else {
                listener.onError(error);
            }
        } else {
            // Other providers can also receive DOES_NOT_EXIST_DATA, whose payload prefills the new
            // account; the cast depends on that type always being an ErrorDoesNotExistData.
            if (error.getType() == ErrorResponse.TYPE.DOES_NOT_EXIST) {
                listener.onNeedCreateUser(makeUserData(new ErrorResponse.ErrorDoesNotExistData.InitialData()));
            } else if (error.getType() == ErrorResponse.TYPE.DOES_NOT_EXIST_DATA) {
                listener.onNeedCreateUser(makeUserData(((ErrorResponse.ErrorDoesNotExistData)error).getData()));
            } else {
                listener.onError(error);
            }
        }
    }

    @Override
    protected void onStart() {}

    @Override
    protected void onSuccess(UserSignInResponse userSignInResponse) {

        boolean isPasswordChangeNeeded = userSignInResponse.getData().isPasswordChangeNeeded();
        boolean isProfileCompleteNeeded = userSignInResponse.getData().isCompleteProfileNeeded();
        boolean is2FANeeded = userSignInResponse.getData().isTwoFactorAuthEnabled();

        // The flags are checked in priority order, so a password change comes before profile
        // completion and profile completion comes before two-factor, and only one callback fires.
        // Credentials of any other kind skip these steps even when flags are set.
        if (credentials instanceof GuidebookCredentials && (isPasswordChangeNeeded || isProfileCompleteNeeded || is2FANeeded) ) {
            if (listener != null) {
                if (isPasswordChangeNeeded) {
                    listener.onNeedPasswordChange(userSignInResponse.getData(),
                            ((GuidebookCredentials) credentials).getPassword());
                } else if (isProfileCompleteNeeded) {
                    listener.onNeedCompleteProfile(userSignInResponse.getData());
                } else if (is2FANeeded){
                    listener.onNeedVerify2FA(userSignInResponse.getData());
                }
            }
        } else {
            // Sign-in state is saved before the listener hears onFinished, and it is saved even
            // when no listener is attached.
            AppStateUtil.onUserSignedIn(userSignInResponse.getData(), context);
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    public interface Listener {
        void onFinished();
        void onError(ErrorResponse errorResponse);
        void onNeedCompleteProfile(UserSignInResponse.Data data);
        void onNeedVerify2FA(UserSignInResponse.Data data);
        void onNeedPasswordChange(UserSignInResponse.Data data, String password);
        void onNeedCreateUser(CreateUserData createUserData);
    }
}
