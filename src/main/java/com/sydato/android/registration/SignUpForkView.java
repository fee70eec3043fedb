/*
 * Shows the sign-up fork screen, where the user picks email sign-up, login with an existing
 * account, or a custom/SSO provider. After inflation, bindView looks up the child views and wires
 * a click handler to each option. It then shows or hides the options according to AccountUtil
 * flags. Choosing a provider builds a ProviderAuthenticator and starts it. The email and login
 * options launch activities for a result from the hosting SignUpForkActivity. Closing sets the
 * hosting activity's result and finishes it.
 */
package com.sydato.android.registration;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.sydato.analytics.DefaultMetrics;
import com.sydato.android.R;
import com.sydato.android.app.activity.onboarding.OnboardingMetricsProcessor;
import com.sydato.android.app.activity.onboarding.OnboardingViewState;
import com.sydato.android.app.activity.onboarding.ProviderAuthenticator;
import com.sydato.android.home.feed.view.ImageSetImageView;
import com.sydato.android.util.AccountUtil;
import com.sydato.android.view.Provider;
import com.sydato.models.ThemeColor;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class SignUpForkView extends RelativeLayout implements OnboardingViewState, AppThemeThemeable {

    /**
     * Request code passed when LoginActivity is started from the link text.
     */
    private static final int REQUEST_CODE = 10;

    private View loadingOverlay;

    private ProviderContainerView customProviderContainer;

    private OnboardingMetricsProcessor metricsProcessor;
    private ProviderAuthenticator providerAuthenticator;
    private final SignUpMetrics signUpMetrics = new SignUpMetrics(new DefaultMetrics());

    /**
     * Handed to the custom provider container in bindView. Each click replaces the
     * providerAuthenticator field with a new authenticator for the clicked provider, so only the
     * latest one stays referenced.
     */
    private LoginProviderViewListener loginProviderViewListener = new LoginProviderViewListener() {
        @Override
        public void onClick(Provider provider) {
            providerAuthenticator = new ProviderAuthenticator(getContext(), provider);
            providerAuthenticator.startAuthentication();
        }
    };

    public SignUpForkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor there is no hosting activity for bindView to cast, so binding is
        // skipped there.
        if (isInEditMode()) return;

        bindView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void bindView() {
        customProviderContainer = (ProviderContainerView)findViewById(R.id.customProvider);
        customProviderContainer.setListener(loginProviderViewListener);
        loadingOverlay = findViewById(R.id.loadingOverlay);
        // The hosting activity must be an ObservableActivity, or this cast throws a
        // ClassCastException.
        metricsProcessor = new OnboardingMetricsProcessor(this, (ObservableActivity) FragmentComponentManager.findActivity(getContext()));

        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView(Activity.RESULT_CANCELED);
            }
        });

        findViewById(R.id.providerAction).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email flow is recorded as initiated before SignUpActivity is launched, so
                // the metric is logged even if that screen is later cancelled.
                signUpMetrics.onFlowInitiated(SignUpMetrics.SignUpFlow.EMAIL);
                SignUpActivity.startForResult(getActivity(), 647);
            }
        });

        findViewById(R.id.linkText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity casts to SignUpForkActivity, so this view must be hosted by that
                // activity. A null login context selects the overload that takes no context.
                String loginContext = getActivity().getLoginContext();
                if (loginContext == null) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE);
                } else {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE, loginContext);
                }
            }
        });

        // show custom provider button if the event/org has SSO login enabled
        if (AccountUtil.isNonGatedSSOClient() || AccountUtil.isCustomAuthClient()) {
            customProviderContainer.setVisibility(VISIBLE);

            AppCompatButton customProviderButton = (AppCompatButton)findViewById(R.id.customProviderButton);
            // The button label is the current space's SSO display name, formatted into the
            // THIRD_PARTY_AUTH_LOGIN_BUTTON string.
            String displayName = SpacesManager.get().getCurrentSpace().getSsoLoginDisplayName();
            customProviderButton.setText(getResources().getString(R.string.THIRD_PARTY_AUTH_LOGIN_BUTTON, displayName));

            ImageSetImageView image = (ImageSetImageView)findViewById(R.id.customProviderButtonIcon);
            // The icon is hidden, so the custom provider button shows its label only.
            image.setVisibility(GONE);

        } else {
            customProviderContainer.setVisibility(GONE);
        }

        // hide Guidebook login and sign up options if Guidebook login is not enabled
        if (!AccountUtil.isGuidebookLoginEnabled()) {
            // Both the login link and the email sign-up button are hidden. This leaves the close
            // button and, when enabled, the custom provider.
            findViewById(R.id.linkText).setVisibility(GONE);
            findViewById(R.id.providerAction).setVisibility(GONE);
        }
    }

    /**
     * Passes the activity's own incoming intent back as the result data, then finishes the
     * activity. The close button uses RESULT_CANCELED.
     */
    public void closeView(int returnCode) {

        Activity activity = (Activity) FragmentComponentManager.findActivity(getContext());
        activity.setResult(returnCode, activity.getIntent());
        activity.finish();
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }

    @Override
    public int getCurrentScreenIndex() {

        // The fork is a single screen, so the index is always 0.
        return 0;
    }

    private SignUpForkActivity getActivity() {
        return (SignUpForkActivity) FragmentComponentManager.findActivity(getContext());
    }

    /**
     * Shows the loading overlay while loading is true and removes it from layout otherwise.
     */
    private void toggleLoading(boolean isLoading) {
        loadingOverlay.setVisibility(isLoading ? VISIBLE : GONE);
    }
}
