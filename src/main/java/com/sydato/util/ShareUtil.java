/*
 * Builds a send intent with a subject and text, adds the image when a uri is given, and opens the
 * system chooser under the given title.
 */
package com.sydato.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.StringRes;

/**
 * Shares a text, with an image when there is one, through the app the user picks.
 */
public class ShareUtil {

    public static void share(Context context, @StringRes int chooserTitle, String subject, String text, Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Lets the receiving app read the image uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        context.startActivity(Intent.createChooser(intent, context.getString(chooserTitle)));
    }
}
