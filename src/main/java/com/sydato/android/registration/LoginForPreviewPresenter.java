/*
 * Drives the guide-preview login for LoginForPreviewView as a CredentialsPresenter. It owns a
 * CredentialsInteractor with format checks off and forwards provider picks and email/password
 * sign-ins to it. It then turns each outcome into UI. Errors become string-resource messages.
 * Success is tracked and launches the guide. Extra steps (2FA, password change, profile
 * completion) start child screens under request codes 22, 19 and 21, and
 * LoginForPreviewActivity.onActivityResult handles their results. launchGuide opens the guide's
 * URI and closes the preview screen with the given result code.
 */
package com.sydato.android.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.network.AccountApi;
import com.sydato.android.registration.create_user.CompleteCreateUserActivity;
import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;
import com.sydato.rest.ApiUtil;
import com.sydato.rest.Settings;
import com.sydato.util.router.UriLauncher;

public class LoginForPreviewPresenter implements CredentialsPresenter {

    private LoginForPreviewView loginForPreviewView;
    private CredentialsInteractor interactor;

    private Activity activity;
    public LoginForPreviewPresenter(LoginForPreviewView loginForPreviewView) {
        this.loginForPreviewView = loginForPreviewView;
        // Passing false turns off format validation, so submitted email and password go to the
        // server unchecked.
        this.interactor  = new CredentialsInteractor(
                loginForPreviewView.getContext(), this, ApiUtil.newApi(loginForPreviewView.getContext(), AccountApi.class), false);
        // The view's context must itself be an Activity here, or the cast throws.
        this.activity = (Activity) loginForPreviewView.getContext();
    }

    /**
     * The event is sent only when the interactor has a current provider. Otherwise it is dropped.
     */
    private void trackUserLogin() {
        TrackerEvent login = new TrackerEventBuilder()
                .setEvent("GuideUserLogin")
                .build();
        Provider provider = interactor.getCurrentProvider();
        if (login != null && provider != null) {
            login.addProperty("service_provider", provider.getProvider());
            login.addProperty("context", "guide_preview_login");
            AnalyticsTrackerUtil.trackEvent(login);
        }
    }

    @Override
    public void credentialsReceived(String provider) {

    }

    @Override
    public void credentialsSuccessful() {
        trackUserLogin();
        // A successful sign-in closes the preview screen with RESULT_OK after starting the guide.
        launchGuide(Activity.RESULT_OK);
    }

    /**
     * Called from the view's activity observer. Only RESULT_OK for request 20 acts here, and it
     * launches the guide but closes with RESULT_CANCELED.
     */
    public void handleResult(int requestCode, int resultCode) {
        switch (requestCode) {
            case 20: {
                if(resultCode == Activity.RESULT_OK) {
                    launchGuide(Activity.RESULT_CANCELED);
                }
                break;
            }
        }
    }

    @Override
    public void credentialsAuthenticationFailed(ErrorResponse.TYPE errorType, String message) {
        // INVALID_CREDENTIALS and NOT_AUTHORIZED share one message. A null type and any type not
        // listed both fall back to UNKNOWN_ERROR.
        if(errorType != null) {

            if (errorType == ErrorResponse.TYPE.NETWORK_ERROR) {
                loginForPreviewView.showError(R.string.ERROR_CHECK_CONNECTION);
            } else if (errorType == ErrorResponse.TYPE.INVALID_CREDENTIALS || errorType == ErrorResponse.TYPE.NOT_AUTHORIZED) {
                loginForPreviewView.showError(R.string.INCORRECT_CREDENTIALS);
            } else if (errorType == ErrorResponse.TYPE.INVALID_INPUT) {
                loginForPreviewView.showError(R.string.INVALID_INPUT);
            } else {
                loginForPreviewView.showError(R.string.UNKNOWN_ERROR);
            }
        } else {
            loginForPreviewView.showError(R.string.UNKNOWN_ERROR);
        }
    }

    @Override
    public void credentialsFormatFailed(CredentialsInteractor.FORMAT_ERROR_TYPE formatErrorType) {
        // A null format error type shows nothing.
        if(formatErrorType == CredentialsInteractor.FORMAT_ERROR_TYPE.EMAIL) {
            loginForPreviewView.showError(loginForPreviewView.getContext().getString(R.string.BAD_EMAIL_FORMAT));
        } else if (formatErrorType == CredentialsInteractor.FORMAT_ERROR_TYPE.PASSWORD) {
            loginForPreviewView.showError(loginForPreviewView.getContext().getString(R.string.PASSWORD_REQUIREMENTS_TEXT));
        }
    }

    @Override
    public void updateData(Boolean isLoading) {
        loginForPreviewView.updateLoading(isLoading);
    }

    @Override
    public void needVerify2FA(UserSignInResponse.Data data) {
        // The loading overlay is hidden before handing off, because the sign-in now waits on a
        // child screen.
        loginForPreviewView.updateLoading(false);
        // Request code 22 matches a case in LoginForPreviewActivity.onActivityResult, where
        // RESULT_OK launches the guide.
        WebViewActivity.startForResult(
                this.activity, Settings.getAPIHost(this.activity) + "/two-factor-verification-webview/","",Boolean.TRUE, data, 22 );
    }

    @Override
    public void needPasswordChange(UserSignInResponse.Data data, String password) {
        loginForPreviewView.updateLoading(false);
        // Request code 19 is handled the same way as 22 in
        // LoginForPreviewActivity.onActivityResult.
        TermsAgreementActivity.startForResult(
                this.activity,
                CompleteCreateUserActivity.makeIntentTemporaryPassword(
                        this.activity,data.getUser(), data.getJwt(), SignUpMetrics.SignUpFlow.IGNORE),
                19, SignUpMetrics.SignUpFlow.IGNORE);
    }

    @Override
    public void needCompleteProfile(UserSignInResponse.Data data) {
        loginForPreviewView.updateLoading(false);
        // Request code 21 is handled the same way as 22 in
        // LoginForPreviewActivity.onActivityResult.
        TermsAgreementActivity.startForResult(activity, CompleteCreateUserActivity.makeIntentCompleteProfile(
                activity, data.getUser(), data.getJwt(), SignUpMetrics.SignUpFlow.IGNORE), 21, SignUpMetrics.SignUpFlow.IGNORE);
    }

    @Override
    public void needCreateUser(CreateUserData data) {

    }

    public void onSelectProvider(Provider provider) {
        interactor.requestProviderCredentials(provider);
    }

    public void onSelectSignIn(Provider provider, String email, String password) {
        interactor.submitCredentials(provider, email, password);
    }

    public void launchGuide(int resultCode) {
        Context context = loginForPreviewView.getContext();

        Intent launchIntent = UriLauncher.getIntent( loginForPreviewView.getLaunchString(), context);

        Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_from_bottom, R.anim.hold).toBundle();
        // The guide is started before closeView finishes this activity. It slides in from the
        // bottom while the screen below holds.
        ContextCompat.startActivity(loginForPreviewView.getActivity(), launchIntent, bundle);
        loginForPreviewView.closeView(resultCode);
    }
}
