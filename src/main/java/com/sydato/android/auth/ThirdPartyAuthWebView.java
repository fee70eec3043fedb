/*
 * Loads a sign-in page with JavaScript enabled and watches every address it goes to or starts
 * loading. The first address whose query has a non-empty access_token ends the sign-in: the token
 * and the optional email go to the listener. Each finished page also calls onPageLoaded.
 */
package com.sydato.android.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a sign-in page and watches where it goes: the page that carries an access_token (and
 * optionally an email) in its query ends the sign-in, and its values go to the listener.
 */
public class ThirdPartyAuthWebView extends WebView {

    public interface Listener {
        void onPageLoaded();

        void onTokenReceived(String accessToken, String email);
    }

    public ThirdPartyAuthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(String url, final Listener listener) {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true when a token is read stops the web view from loading that
                // address; returning false lets it load as usual.
                return readToken(url, listener);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The address passed to loadUrl never goes through shouldOverrideUrlLoading, so
                // page starts are checked as well.
                readToken(url, listener);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageLoaded();
            }
        });
        loadUrl(url);
    }

    private static boolean readToken(String url, Listener listener) {
        Uri uri = Uri.parse(url);
        // getQueryParameter throws on opaque addresses such as mailto:, so those are let through
        // unread.
        if (!uri.isHierarchical()) {
            return false;
        }
        String accessToken = uri.getQueryParameter("access_token");
        if (TextUtils.isEmpty(accessToken)) {
            return false;
        }
        // Email is null when the query has no email parameter.
        listener.onTokenReceived(accessToken, uri.getQueryParameter("email"));
        return true;
    }
}
