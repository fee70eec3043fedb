/*
 * One screen with two layouts chosen by an extra. Without the extra it shows the about page, which
 * has the version line and three rows. With the extra it shows only a web view of the bundled
 * licences page. The licences row starts this same screen again with the extra set, and the policy
 * and terms rows open WebViewActivity with the build's URLs.
 */
package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.sydato.android.R;
import com.sydato.android.databinding.ActivityAboutBinding;
import com.sydato.android.databinding.ActivityOpenSourceBinding;
import com.sydato.android.registration.LegalUrlsKt;
import com.sydato.module_common.activity.ObservableActivity;

/**
 * The about screen that the about footer opens: the app's name and version, and rows that open
 * the open-source licences (this screen again, showing the licences page that ships with the
 * app), the privacy policy and the terms of service (the build's pages, as the sign-up's terms
 * open them).
 */
public class AboutActivity extends ObservableActivity {
    /**
     * When true, onCreate takes the licences layout instead of the about layout.
     */
    private static final String EXTRA_OPEN_SOURCE = "openSource";
    /**
     * Points to a page bundled in the app's assets, so it loads without a network connection.
     */
    private static final String LICENSES_URL = "file:///android_asset/open_source_licenses.html";

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar may be absent, so the up arrow is turned on only when there is one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The early return leaves the about rows unbound, since the licences layout does not
        // contain them.
        if (getIntent().getBooleanExtra(EXTRA_OPEN_SOURCE, false)) {
            setTitle(R.string.OPEN_SOURCE_LICENSES);
            ActivityOpenSourceBinding binding = ActivityOpenSourceBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.licenseWebView.loadUrl(LICENSES_URL);
            return;
        }
        setTitle(R.string.ABOUT);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Fills the application name and the version text into the ABOUT_VERSION format string.
        binding.guidebookVersion.setText(getString(R.string.ABOUT_VERSION, getString(R.string.application_name), "2023.2.0"));
        // Pushes a new instance of this screen on top, so going back returns to the about page.
        binding.openSourceLicenses.setOnClickListener(v ->
                startActivity(new Intent(this, AboutActivity.class).putExtra(EXTRA_OPEN_SOURCE, true)));
        binding.privacyPolicy.setOnClickListener(v ->
                WebViewActivity.start(this, LegalUrlsKt.getPrivacyPolicyUrl(this), getString(R.string.PRIVACY_POLICY)));
        binding.termsOfService.setOnClickListener(v ->
                WebViewActivity.start(this, LegalUrlsKt.getTermsOfServiceUrl(this), getString(R.string.TERMS_OF_SERVICE)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this screen, returning to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
