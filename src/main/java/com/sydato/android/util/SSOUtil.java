package com.sydato.android.util;

import android.app.Activity;
import android.content.Context;

import com.sydato.android.spaces.SSOLoginSplashActivity;

import java.net.HttpURLConnection;

/**
 * Single sign-on after a refused call: in a space whose users sign in through its SSO page, an
 * unauthorised answer opens that page for the current space, and its result comes back to the
 * activity under the request code (where the activity sends its call again).
 */
public class SSOUtil {

    private static final SSOUtil INSTANCE = new SSOUtil();

    private SSOUtil() {
    }

    public static SSOUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the SSO sign-in was started for the answer's code.
     */
    public boolean checkAndInitiateSSOLogin(int responseCode, Activity activity, Context context, int requestCode) {
        if (responseCode != HttpURLConnection.HTTP_UNAUTHORIZED || activity == null
                || !(AccountUtil.isGatedSSOClient() || AccountUtil.isNonGatedSSOClient())) {
            return false;
        }
        SSOLoginSplashActivity.startForResultCurrentSpace(activity, requestCode);
        return true;
    }
}
