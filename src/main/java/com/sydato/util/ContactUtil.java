package com.sydato.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that open a web page, an email draft or the phone dialer for a person's contact
 * details.
 */
public class ContactUtil {

    /**
     * Opens the address in a browser; an address without a scheme is taken as http.
     */
    public static Intent getOpenWebsiteIntent(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent getOpenEmailClientIntent(Context context, String email) {
        return getEmailIntent(email);
    }

    /**
     * A new email to the address, in the user's email app.
     */
    public static Intent getEmailIntent(String email) {
        return new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
    }

    /**
     * The dialer with the number filled in; nothing is called until the user confirms.
     */
    public static Intent getOpenPhoneIntent(Context context, String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
    }
}
