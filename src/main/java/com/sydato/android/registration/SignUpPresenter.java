/*
 * Mediates between a sign-up view, reached through Listener, and a CredentialsInteractor. The view
 * calls onSelectSignUp or onSelectProvider. The interactor reports back through the
 * CredentialsPresenter callbacks. Those callbacks switch the loading indicator, turn error types
 * into messages, or open follow-up screens with SignUpView.SIGN_UP_REQUEST_CODE. Two pieces of
 * state shape the flow: the needCreateUser flag stops credentialsSuccessful from finishing the
 * view, and signUpFlow, set through setSignUpFlow, tags every metrics call.
 */
package com.sydato.android.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.DefaultMetrics;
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.greenrobot.eventbus.EventBus;

public class SignUpPresenter implements CredentialsPresenter {
    private final SignUpMetrics signUpMetrics = new SignUpMetrics(new DefaultMetrics());
    /**
     * Stays null until setSignUpFlow is called, and is passed to the metrics as-is.
     */
    private SignUpMetrics.SignUpFlow signUpFlow;
    private CredentialsInteractor interactor;

    private Listener view;
    /**
     * Once needCreateUser sets this to true, credentialsSuccessful returns early, and nothing here
     * resets it.
     */
    private boolean needCreateUser = false;
    private Activity activity;

    public interface Listener {
        void updateLoading(boolean loading);

        void showError(@StringRes int messageId);

        void showError(String message);

        void finish();

        void onNeedCreateUser(CreateUserData createUserData);

        void focusEmail();

        void focusPassword();
    }

    @Override
    public void credentialsReceived(String provider) {
        // Only the facebook provider turns loading on here; any other provider leaves the
        // indicator unchanged.
        if("facebook".equals(provider)) {
            view.updateLoading(true);
        }
    }

    @Override
    public void credentialsAuthenticationFailed(ErrorResponse.TYPE errorType, String errorMessage) {
        // Loading is cleared before the error is shown.
        view.updateLoading(false);

        // NETWORK_ERROR shows the connection message. NOT_AUTHORIZED and INVALID_CREDENTIALS share
        // the incorrect-credentials message, and INVALID_INPUT asks for a valid email and
        // password. Any other type, or a null type, shows the raw errorMessage.
        if (errorType != null) {
            switch (errorType) {
                case NETWORK_ERROR:
                    view.showError(R.string.ERROR_CHECK_CONNECTION);
                    break;
                case NOT_AUTHORIZED:
                case INVALID_CREDENTIALS:
                    view.showError(R.string.INCORRECT_CREDENTIALS);
                    break;
                case INVALID_INPUT:
                    view.showError(R.string.PLEASE_ENTER_A_VALID_EMAIL_ADDRESS_AND_PASSWORD);
                    break;
                default:
                    view.showError(errorMessage);
                    break;
            }
        } else {
            view.showError(errorMessage);
        }
    }

    @Override
    public void credentialsSuccessful() {
        if (needCreateUser) {
            return;
        }

        // The login is tracked and logged as a metric before the view closes with RESULT_OK
        // through finish.
        trackUserLogin();
        signUpMetrics.onUserLoggedIn(signUpFlow);

        view.updateLoading(false);
        view.finish();
    }

    @Override
    public void updateData(Boolean loading) {
        view.updateLoading(loading);
    }

    @Override
    public void needCreateUser(CreateUserData createUserData) {
        // Set first, so a credentialsSuccessful callback arriving later does not finish the view
        // while user creation is pending.
        needCreateUser = true;

        // publish the data on the event bus
        EventBus.getDefault().postSticky(createUserData);

        // The view then opens the create-user step; the data was also posted as a sticky event
        // just before.
        view.onNeedCreateUser(createUserData);
        view.updateLoading(false);
    }

    public SignUpPresenter(Context context, Listener view) {
        this.view = view;
        // The interactor takes this presenter as its callback target and a newly built AccountApi.
        this.interactor = new CredentialsInteractor(context, this, ApiUtil.newApi(context, AccountApi.class), true);

        // Cached so the follow-up screens can be launched from the hosting activity.
        activity = (Activity) FragmentComponentManager.findActivity(context);
    }

    public void onSelectProvider(Provider provider) {
        interactor.requestProviderCredentials(provider);
    }

    public void onSelectSignUp(Provider provider, String email, String password) {
        // Loading is shown before submitting; credentialsFormatFailed and
        // credentialsAuthenticationFailed both turn it off again.
        view.updateLoading(true);

        signUpMetrics.onCredentialsSubmitted(signUpFlow);

        interactor.submitCredentials(provider, email, password);
    }

    @Override
    public void credentialsFormatFailed(CredentialsInteractor.FORMAT_ERROR_TYPE formatErrorCode) {
        view.updateLoading(false);

        // An email error shows its message and focuses the email field; a password error does the
        // same for the password field. Any other code only clears loading.
        if (formatErrorCode == CredentialsInteractor.FORMAT_ERROR_TYPE.EMAIL) {
            view.showError(R.string.BAD_EMAIL_FORMAT);
            view.focusEmail();
        } else if (formatErrorCode == CredentialsInteractor.FORMAT_ERROR_TYPE.PASSWORD) {
            view.showError(R.string.PASSWORD_REQUIREMENTS_WARNING);
            view.focusPassword();
        }
    }

    @Override
    public void needPasswordChange(UserSignInResponse.Data data, String tempPassword) {
        view.updateLoading(false);

        // The user and token from the sign-in data go into a temporary-password intent.
        // TermsAgreementActivity is started with this intent, so the terms screen comes first.
        Intent intent = CompleteCreateUserActivity.makeIntentTemporaryPassword(
                activity,
                data.getUser(),
                data.getJwt(),
                SignUpMetrics.SignUpFlow.EMAIL);

        // With SIGN_UP_REQUEST_CODE, a RESULT_OK from this chain is caught by SignUpView's
        // activity observer, which then finishes the hosting activity.
        TermsAgreementActivity.startForResult(activity, intent, SignUpView.SIGN_UP_REQUEST_CODE, SignUpMetrics.SignUpFlow.EMAIL);
    }

    @Override
    public void needCompleteProfile(UserSignInResponse.Data data) {
        view.updateLoading(false);

        Intent intent = CompleteCreateUserActivity.makeIntentCompleteProfile(
                activity,
                data.getUser(),
                data.getJwt(),
                SignUpMetrics.SignUpFlow.EMAIL);

        TermsAgreementActivity.startForResult(activity, intent, SignUpView.SIGN_UP_REQUEST_CODE, SignUpMetrics.SignUpFlow.EMAIL);
    }

    @Override
    public void needVerify2FA(UserSignInResponse.Data data) {
        view.updateLoading(false);

        // The verification path is appended to the configured API host for the current activity.
        String url = Settings.getAPIHost(activity) + "/two-factor-verification-webview/";

        WebViewActivity.startForResult(
                activity,
                url,
                "",
                Boolean.TRUE,
                data,
                22
        );
    }

    private void trackUserLogin() {
        // Dequeuing removes the pending signup event. GuideUserLogin is tracked only when that
        // event and a current provider both exist, and it reuses the signup event's context
        // property.
        TrackerEvent signupTrackerEvent = AnalyticsTrackerUtil.dequeueTrackingEvent("GuideUserSignup");
        Provider provider = interactor.getCurrentProvider();

        if (signupTrackerEvent != null && provider != null) {
            String eventContext = signupTrackerEvent.getProperty("context");
            AnalyticsTrackerUtil.trackEvent(
                    new TrackerEventBuilder()
                            .setEvent("GuideUserLogin")
                            .addProperty("service_provider", provider.getProvider())
                            .addProperty("context", eventContext)
                            .build()
            );
        }
    }

    public void setSignUpFlow(SignUpMetrics.SignUpFlow signUpFlow) {
        this.signUpFlow = signUpFlow;
    }
}
