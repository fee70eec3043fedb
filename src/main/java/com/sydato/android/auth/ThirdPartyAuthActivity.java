/*
 * Started with an intent from getIntent, it loads the URL extra in the layout's
 * ThirdPartyAuthWebView and shows a progress bar until a page load is reported. The web view's
 * token callback puts the access token and email into the result under the public keys, then
 * finishes.
 */
package com.sydato.android.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.android.databinding.ActivityThirdPartyAuthBinding;

/**
 * A provider's sign-in page (activity_third_party_auth). It finishes with RESULT_OK and the access
 * token (and email) the page's last redirect carried, or cancelled when the user leaves it.
 */
public class ThirdPartyAuthActivity extends AppCompatActivity {

    /**
     * Private, so the URL extra can only be set through getIntent.
     */
    private static final String KEY_URL = "url";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_EMAIL = "email";

    public static Intent getIntent(Context context, String url) {
        return new Intent(context, ThirdPartyAuthActivity.class).putExtra(KEY_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityThirdPartyAuthBinding binding = ActivityThirdPartyAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.thirdPartyAuthWebView.start(getIntent().getStringExtra(KEY_URL), new ThirdPartyAuthWebView.Listener() {
            @Override
            public void onPageLoaded() {
                binding.loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onTokenReceived(String accessToken, String email) {
                // The email is passed on exactly as the web view reported it, alongside the token.
                setResult(RESULT_OK, new Intent().putExtra(KEY_ACCESS_TOKEN, accessToken).putExtra(KEY_EMAIL, email));
                finish();
            }
        });
    }
}
