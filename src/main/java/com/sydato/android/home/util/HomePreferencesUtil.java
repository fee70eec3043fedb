/*
 * Keeps two flags in the app-private "home" shared preferences. Each card shows while its flag is
 * unset, which reads as false, and the recording call sets it to true; nothing here sets it back.
 */
package com.sydato.android.home.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the user told the home feed to leave out: the passphrase card once a passphrase was used,
 * the location card once it was hidden.
 */
public class HomePreferencesUtil {
    private static final String PREFERENCES_NAME = "home";
    private static final String KEY_PASSPHRASE_USED = "passphrase_used";
    private static final String KEY_REQUEST_LOCATION_ACCESS_HIDDEN = "request_location_access_hidden";

    private HomePreferencesUtil() {
    }

    /**
     * Every method looks the file up by this name, so all of them read and write the same store.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean shouldShowPassphraseCard(Context context) {
        return !preferences(context).getBoolean(KEY_PASSPHRASE_USED, false);
    }

    public static void onPassphraseUsed(Context context) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // following shouldShowPassphraseCard already returns false.
        preferences(context).edit().putBoolean(KEY_PASSPHRASE_USED, true).apply();
    }

    public static boolean shouldShowRequestLocationAccessCard(Context context) {
        return !preferences(context).getBoolean(KEY_REQUEST_LOCATION_ACCESS_HIDDEN, false);
    }

    public static void persistRequestLocationAccessCardWasHidden(Context context) {
        preferences(context).edit().putBoolean(KEY_REQUEST_LOCATION_ACCESS_HIDDEN, true).apply();
    }
}
