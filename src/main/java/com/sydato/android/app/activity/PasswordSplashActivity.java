package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sydato.android.R;
import com.sydato.android.databinding.ActivityPasswordSplashBinding;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.buildType.StandaloneBuild;
import com.sydato.util.HashUtil;
import com.sydato.util.router.UriLauncher;

/**
 * The gate of a standalone build locked with a password (hashed_password): the entered password's
 * hash must match it. Once it does, "password_cleared" is kept, so the gate shows no more, and the
 * app goes on to the agreement splash or the bundled guide.
 */
public class PasswordSplashActivity extends ObservableActivity {

    private static final String GUIDE_ID_KEY = "GUIDE_ID";

    private ActivityPasswordSplashBinding binding;
    private int guideId;

    public static Intent makeIntent(Context context, int guideId) {
        Intent intent = new Intent(context, PasswordSplashActivity.class);
        intent.putExtra(GUIDE_ID_KEY, guideId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        guideId = getIntent().getIntExtra(GUIDE_ID_KEY, 0);

        binding.requiresPasswordText.setText(R.string.PASSWORD_SPLASH_REQUIRES_PASSWORD);
        binding.passwordField.setHint(R.string.PASSWORD_SPLASH_HINT);
        binding.submit.setText(R.string.SUBMIT);
        binding.submit.setOnClickListener(v -> checkPassword());

        final String agreementUrl = getString(R.string.agreement_url);
        if (TextUtils.isEmpty(agreementUrl)) {
            binding.userAgreement.setVisibility(View.GONE);
        } else {
            binding.userAgreement.setText(R.string.PASSWORD_SPLASH_USER_AGREEMENT);
            binding.userAgreement.setOnClickListener(v -> WebViewActivity.start(
                    this, agreementUrl, getString(R.string.PASSWORD_SPLASH_USER_AGREEMENT)));
        }
    }

    private void checkPassword() {
        String password = binding.passwordField.getText() == null
                ? "" : binding.passwordField.getText().toString();

        if (HashUtil.INSTANCE.hashString(password).equals(getString(R.string.hashed_password))) {
            SharedPreferences splashPrefs = getSharedPreferences("splash", Context.MODE_PRIVATE);
            splashPrefs.edit().putBoolean("password_cleared", true).apply();
            openApp();
        } else {
            binding.passwordField.setError(getString(R.string.INVALID_PASSWORD));
        }
    }

    /**
     * The rest of the standalone start: the agreement splash if the terms are still to be
     * accepted, else the bundled guide.
     */
    private void openApp() {
        if (Build.shouldShowAgreementSplash(this)) {
            UriLauncher.launch("gb://agreement-splash", this);
        } else {
            StandaloneBuild.startGuideHomeActivity(this, guideId);
        }
        finish();
    }
}
