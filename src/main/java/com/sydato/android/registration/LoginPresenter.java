/*
 * Turns the results of a credentials attempt into screen updates, navigation and sign-up metrics
 * for the login screen. The view calls onSelectSignIn or onSelectProvider, which hand the request
 * to a CredentialsInteractor built in the constructor. The interactor then calls back into the
 * CredentialsPresenter methods here: success, failure, a format error, or a need to create a user,
 * complete a profile, change a password or verify 2FA. The isInvite and isSocialLogin flags, set
 * before each request, choose the SignUpFlow recorded with each metric. Results of screens started
 * here come back through handleResult.
 */
package com.sydato.android.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.DefaultMetrics;
import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.app.activity.ResetPasswordActivity;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.network.AccountApi;
import com.sydato.android.registration.create_user.CompleteCreateUserActivity;
import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;
import com.sydato.rest.ApiUtil;
import com.sydato.rest.Settings;

public class LoginPresenter implements CredentialsPresenter {
    private LoginView view;
    private CredentialsInteractor interactor;
    private LoginForPreviewView loginForPreviewView;

    /**
     * Set true by onSelectProvider and false by onSelectSignIn, so the callbacks that follow a
     * request know which path produced them; it selects SOCIAL_MEDIA and adds the provider name to
     * metrics.
     */
    private boolean isSocialLogin = false;
    /**
     * Set from outside through setIsInvite; when true it outranks the other flows in every metric
     * and suppresses the flow-initiated events.
     */
    private boolean isInvite = false;
    private Activity activity;

    private final SignUpMetrics signUpMetrics = new SignUpMetrics(new DefaultMetrics());

    /**
     * The view's context is cast to Activity, so the view must sit in an Activity context or
     * construction throws ClassCastException; the presenter passes itself to the interactor as its
     * callback target.
     */
    public LoginPresenter(LoginView view) {
        this.view = view;
        interactor = new CredentialsInteractor(
                view.getContext(),
                this,
                ApiUtil.newApi(view.getContext(), AccountApi.class),
                false);
        this.activity = (Activity) view.getContext();
    }

    @Override
    public void credentialsAuthenticationFailed(ErrorResponse.TYPE type, String extra) {
        // A null type and any type without a case fall back to the generic unknown-error message;
        // for example, NOT_AUTHORIZED and INVALID_CREDENTIALS both show the incorrect-credentials
        // text.
        if (type != null) {
            switch (type) {
                case NETWORK_ERROR:
                    view.showError(R.string.ERROR_CHECK_CONNECTION);
                    break;
                case INVALID_CREDENTIALS:
                case NOT_AUTHORIZED:
                    view.showError(R.string.INCORRECT_CREDENTIALS);
                    break;
                case INVALID_INPUT:
                    view.showError(R.string.INVALID_INPUT);
                    break;
                default:
                    view.showError(R.string.UNKNOWN_ERROR);
            }
        } else {
            view.showError(R.string.UNKNOWN_ERROR);
        }
    }

    @Override
    public void credentialsFormatFailed(CredentialsInteractor.FORMAT_ERROR_TYPE type) {
        // Only EMAIL and PASSWORD produce a message; any other value, including null, leaves the
        // view unchanged.
        if (type == CredentialsInteractor.FORMAT_ERROR_TYPE.EMAIL) {
            view.showError(view.getContext().getString(R.string.BAD_EMAIL_FORMAT));
        } else if (type == CredentialsInteractor.FORMAT_ERROR_TYPE.PASSWORD) {
            view.showError(view.getContext().getString(R.string.PASSWORD_REQUIREMENTS_TEXT));
        }
    }

    @Override
    public void credentialsReceived(String providerName) {
        // The overlay is switched on only when the provider name is exactly facebook.
        if ("facebook".equals(providerName)) view.updateLoading(true);

        final SignUpMetrics.SignUpFlow signUpFlow;
        // Invite outranks social login, which outranks a plain account. For example, an invited
        // user who taps a social provider is recorded as INVITE, yet the provider name is still
        // passed below because isSocialLogin is true.
        if (isInvite) {
            signUpFlow = SignUpMetrics.SignUpFlow.INVITE;
        } else if (isSocialLogin) {
            signUpFlow = SignUpMetrics.SignUpFlow.SOCIAL_MEDIA;
        } else {
            signUpFlow = SignUpMetrics.SignUpFlow.EXISTING_ACCOUNT;
        }

        if (isSocialLogin) {
            signUpMetrics.onCredentialsSubmitted(signUpFlow, providerName);
        } else {
            signUpMetrics.onCredentialsSubmitted(signUpFlow);
        }
    }

    @Override
    public void credentialsSuccessful() {
        // The login event is tracked before the metric and before closing, since closeView
        // finishes the activity.
        trackUserLogin();

        final SignUpMetrics.SignUpFlow signUpFlow;
        if (isInvite) {
            signUpFlow = SignUpMetrics.SignUpFlow.INVITE;
        } else if (isSocialLogin) {
            signUpFlow = SignUpMetrics.SignUpFlow.SOCIAL_MEDIA;
        } else {
            signUpFlow = SignUpMetrics.SignUpFlow.EXISTING_ACCOUNT;
        }

        signUpMetrics.onUserLoggedIn(signUpFlow);
        // RESULT_OK with the activity's own intent tells the caller that login completed.
        view.closeView(Activity.RESULT_OK);
    }
    /**
     * Only request code 20, the reset-password screen started by onSelectForgotPassword, is acted
     * on here. When that screen returns OK, the login screen closes with RESULT_CANCELED; codes
     * 19, 21 and 22 pass through untouched.
     */
    public void handleResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
           case 20:
               if (resultCode == Activity.RESULT_OK) {
                   view.closeView(Activity.RESULT_CANCELED);
               }
        }
    }

    @Override
    public void needCompleteProfile(UserSignInResponse.Data data) {
        view.updateLoading(false);

        // Social login is not considered here, so a social user who must complete a profile is
        // recorded as EXISTING_ACCOUNT unless invited.
        final SignUpMetrics.SignUpFlow signUpFlow;
        if (isInvite) {
            signUpFlow = SignUpMetrics.SignUpFlow.INVITE;
        } else {
            signUpFlow = SignUpMetrics.SignUpFlow.EXISTING_ACCOUNT;
        }

        // Builds the complete-profile intent from the signed-in user and token, then hands it to
        // the terms-agreement screen, started for result with request code 21.
        Intent intent = CompleteCreateUserActivity.makeIntentCompleteProfile(
                activity,
                data.getUser(),
                data.getJwt(),
                signUpFlow);

        TermsAgreementActivity.startForResult(
                activity,
                intent,
                21,
                signUpFlow);
    }

    @Override
    public void needCreateUser(CreateUserData userData) {
        view.showError(view.getContext().getString(R.string.ACCOUNT_DOES_NOT_EXIST));
    }

    @Override
    public void needPasswordChange(UserSignInResponse.Data data, String password) {
        view.updateLoading(false);

        final SignUpMetrics.SignUpFlow signUpFlow;
        if (isInvite) {
            signUpFlow = SignUpMetrics.SignUpFlow.INVITE;
        } else {
            signUpFlow = SignUpMetrics.SignUpFlow.EXISTING_ACCOUNT;
        }

        // Same routing as needCompleteProfile, but with the temporary-password intent and request
        // code 19.
        Intent intent = CompleteCreateUserActivity.makeIntentTemporaryPassword(
                activity,
                data.getUser(),
                data.getJwt(),
                signUpFlow);

        TermsAgreementActivity.startForResult(
                activity,
                intent,
                19,
                signUpFlow);
    }

    @Override
    public void needVerify2FA(UserSignInResponse.Data data) {
        view.updateLoading(false);
        // Opens the API host's two-factor verification page in a web view, passing the sign-in
        // data and request code 22.
        WebViewActivity.startForResult(
                activity,
                Settings.getAPIHost(activity) + "/two-factor-verification-webview/",
                "",
                Boolean.TRUE,
                data,
                22);
    }

    public void onCreate(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated, so the flow is not counted
        // twice. Invited users are excluded, which works only if setIsInvite has been called
        // before this runs.
        if (savedInstanceState == null && !isInvite) {
            signUpMetrics.onFlowInitiated(SignUpMetrics.SignUpFlow.EXISTING_ACCOUNT);
        }
    }

    public void onSelectForgotPassword(String email) {
        ResetPasswordActivity.startForResult(
                (Activity) view.getContext(),
                email,
                20);
    }

    public void onSelectProvider(Provider provider) {
        // Set before the credentials request so that callbacks triggered by it pick the social
        // flow.
        isSocialLogin = true;
        interactor.requestProviderCredentials(provider);
        if (!isInvite) {
            signUpMetrics.onFlowInitiated(SignUpMetrics.SignUpFlow.SOCIAL_MEDIA, provider.getProvider());
        }
        // Hides the overlay again once the facebook request has been issued.
        if ("facebook".equals(provider.getProvider())) view.updateLoading(false);
    }

    public void onSelectSignIn(Provider provider, String email, String password) {
        // Cleared so that an earlier provider attempt does not mark this email sign-in as social.
        isSocialLogin = false;
        interactor.submitCredentials(provider, email, password);
    }

    public void setIsInvite(boolean isInvite) {
        this.isInvite = isInvite;
    }

    @Override
    public void updateData(Boolean userInteractionRequired) {
        // The Boolean is unboxed here, so it must not be null.
        view.updateLoading(userInteractionRequired);
    }

    private void trackUserLogin() {
        // An event queued earlier under the same name is reused so its properties are kept;
        // otherwise a bare event is built.
        TrackerEvent event = AnalyticsTrackerUtil.dequeueTrackingEvent("GuideUserLogin");
        Provider provider = interactor.getCurrentProvider();

        // Guard against event being null
        if (event == null) {
            event = new TrackerEventBuilder().setEvent("GuideUserLogin").build();
        }

        if (event != null) {
            if (provider != null) {
                event.addProperty("service_provider",  provider.getProvider());
            }
            // The context property is added only when the view holds a non-empty login context.
            if (!TextUtils.isEmpty(view.getLoginContext())) {
                event.addProperty("context", view.getLoginContext());
            }
            AnalyticsTrackerUtil.trackEvent(event);
        }

    }
}
