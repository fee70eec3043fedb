package com.sydato.android.util.push;

import android.app.Activity;

import com.sydato.util.router.UriLauncher;

/**
 * Opens the gb:// link a push notification carried, once the screen it opened is showing.
 */
public class GbUrlLauncher {

    public static boolean launch(Activity activity, String gbUrl) {
        return UriLauncher.launch(gbUrl, activity);
    }
}
