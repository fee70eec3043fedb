package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydato.android.R;
import com.sydato.android.databinding.ActivityAgreementSplashBinding;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.buildType.Build;

/**
 * The terms of an enterprise or standalone build (agreement_url), shown before the app's first
 * use (gb://agreement-splash, while Build.shouldShowAgreementSplash). Accepting them keeps that
 * they were accepted, so the splash shows no more, and the build goes on to its first screen.
 */
public class AgreementSplashActivity extends ObservableActivity {

    private ActivityAgreementSplashBinding binding;

    public static Intent makeIntent(Context context) {
        return new Intent(context, AgreementSplashActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgreementSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.userAgreement.setText(R.string.PASSWORD_SPLASH_USER_AGREEMENT);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.loadingAgreementSplash.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl(getString(R.string.agreement_url));
        binding.agreeButton.setText(R.string.ACCEPT);
        binding.agreeButton.setOnClickListener(v -> accept());
    }

    private void accept() {
        Build.acceptAgreement(this);
        Build build = Build.getBuild(this);
        build.initializeBuild();
        build.launchApp();
        finish();
    }
}
