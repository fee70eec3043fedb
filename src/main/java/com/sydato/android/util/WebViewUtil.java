package com.sydato.android.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads pages into a WebView with the signed-in user's token in the Authorization header when the
 * page is on the app's API host; pages elsewhere load without it.
 */
public class WebViewUtil {
    /**
     * The API host of the current environment, read from the settings on each load; links
     * followed inside a page are checked against the host of the last load.
     */
    private static String apiHost;

    public static boolean shouldIncludeJwt(String url) {
        if (apiHost == null || TextUtils.isEmpty(url)) return false;
        return apiHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    public static void loadWithJwt(WebView webView, String url) {
        loadWithJwt(webView, url, new HashMap<String, String>());
    }

    public static void loadWithJwt(WebView webView, String url, Map<String, String> extraHeaders) {
        apiHost = Uri.parse(Settings.getAPIHost(webView.getContext())).getHost();

        Map<String, String> headers = new HashMap<>(extraHeaders);
        BaseSessionState sessionState = BaseSessionState.getInstance();
        if (shouldIncludeJwt(url) && sessionState.hasData()) {
            headers.put("Authorization", sessionState.getData());
        }
        webView.loadUrl(url, headers);
    }
}
