package com.sydato.android.spaces.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.persistence.Space;

/**
 * The single sign-on splash of a space (sso_login_splash): the space's name and a button that
 * opens the space's sign-on page (the space's SSO url, else the app's gb_sso_login_url) in the
 * browser, where the user signs in; the sign-in comes back to the app as a link.
 */
public class SSOLoginSplashView extends LinearLayout {

    public SSOLoginSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bind(final Space space) {
        TextView mainMessage = findViewById(R.id.mainMessage);
        Button loginButton = findViewById(R.id.ssoLoginButton);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.logoutCallout).setVisibility(GONE);
        progressBar.setVisibility(GONE);

        mainMessage.setText(space != null ? space.getName() : null);
        String displayName = space != null ? space.getSsoLoginDisplayName() : null;
        loginButton.setText(TextUtils.isEmpty(displayName) ? getContext().getString(R.string.LOG_IN) : displayName);

        String spaceUrl = space != null ? space.getSsoUrl() : null;
        final String url = TextUtils.isEmpty(spaceUrl) ? getContext().getString(R.string.gb_sso_login_url) : spaceUrl;
        loginButton.setEnabled(!TextUtils.isEmpty(url));
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(VISIBLE);
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
