/*
 * bind must run after the layout is inflated and before any tap. It looks up the children, fills
 * the message and the button label, and builds a WebViewBasedProvider for the hosting activity
 * that returns the chosen url. A tap shows the progress bar and asks the provider for credentials,
 * with this view as ProviderListener. Received credentials go to GetSession, with this view as its
 * listener. Every callback except onCredentialsReceived hides the progress bar; only
 * onError(ErrorResponse) also shows a toast.
 */
package com.sydato.android.spaces.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sydato.android.R;
import com.sydato.android.controller.ProviderListener;
import com.sydato.android.controller.WebViewBasedProvider;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.Credentials;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.network.AccountApi;
import com.sydato.android.network.GetSession;
import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Space;
import com.sydato.rest.ApiUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The single sign-on splash of a space (sso_login_splash): the space's name and a button that
 * opens the space's sign-on page (the space's SSO url, else the app's gb_sso_login_url) in the
 * app's web view; the access token that the page's last redirect carries signs the user in
 * (provider "sso"), and the hosting activity goes on once the user is signed in.
 */
public class SSOLoginSplashView extends LinearLayout implements ProviderListener, GetSession.Listener {

    /**
     * Set in bind and read by the callbacks, so it is null until bind has run.
     */
    private ProgressBar progressBar;

    public SSOLoginSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bind(final Space space) {
        TextView mainMessage = findViewById(R.id.mainMessage);
        Button loginButton = findViewById(R.id.ssoLoginButton);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.logoutCallout).setVisibility(GONE);
        progressBar.setVisibility(GONE);

        // A null space leaves the message empty and falls back to the default label and the app's
        // sign-on url.
        mainMessage.setText(space != null ? space.getName() : null);
        String displayName = space != null ? space.getSsoLoginDisplayName() : null;
        // Example: an empty display name gives the LOG_IN string as the label.
        loginButton.setText(TextUtils.isEmpty(displayName) ? getContext().getString(R.string.LOG_IN) : displayName);

        String spaceUrl = space != null ? space.getSsoUrl() : null;
        final String url = TextUtils.isEmpty(spaceUrl) ? getContext().getString(R.string.gb_sso_login_url) : spaceUrl;
        // When both the space's url and gb_sso_login_url are empty, the button stays disabled and
        // no sign-on can start.
        loginButton.setEnabled(!TextUtils.isEmpty(url));
        final WebViewBasedProvider provider = new WebViewBasedProvider(
                (ObservableActivity) FragmentComponentManager.findActivity(getContext())) {
            @Override
            protected String getAuthenticationUrl() {
                return url;
            }

            @Override
            public boolean isEnabled(Context context) {
                // Reports enabled for any context.
                return true;
            }

            @Override
            public String getProvider() {
                // The provider's name is "sso".
                return "sso";
            }
        };
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the request starts; it stays visible until one of the listener
                // callbacks hides it.
                progressBar.setVisibility(VISIBLE);
                provider.getCredentials(SSOLoginSplashView.this);
            }
        });
    }

    @Override
    public void onCredentialsReceived(Provider provider, Credentials credentials) {
        // The credentials are exchanged for a session through AccountApi, and the result comes
        // back to this view's GetSession.Listener callbacks, so the progress bar stays visible
        // meanwhile.
        new GetSession(credentials, provider, this, getContext().getApplicationContext())
                .execute(ApiUtil.newApi(getContext(), AccountApi.class));
    }

    @Override
    public void onError(ErrorResponse.TYPE type, String message) {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onCancelled() {
        progressBar.setVisibility(GONE);
    }

    /**
     * Signed in: the hosting activity hears it (CurrentUserUpdatedEvent) and goes on.
     */
    @Override
    public void onFinished() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        progressBar.setVisibility(GONE);
        // The toast text is the string resource that errorResponse.getStringId returns.
        Toast.makeText(getContext(), errorResponse.getStringId(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNeedCompleteProfile(UserSignInResponse.Data data) {
        // This callback, like the other onNeed callbacks below, only hides the progress bar and
        // takes no further step here.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onNeedVerify2FA(UserSignInResponse.Data data) {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onNeedPasswordChange(UserSignInResponse.Data data, String password) {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onNeedCreateUser(CreateUserData createUserData) {
        progressBar.setVisibility(GONE);
    }
}
