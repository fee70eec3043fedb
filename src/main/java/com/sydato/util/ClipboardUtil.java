package com.sydato.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.sydato.util.R;

/**
 * Puts text on the clipboard.
 */
public class ClipboardUtil {

    /**
     * With showToast the user is told that the text was copied.
     */
    public static void copyText(Context context, CharSequence label, CharSequence text, boolean showToast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        if (showToast) {
            Toast.makeText(context, R.string.COPIED_TO_CLIPBOARD, Toast.LENGTH_SHORT).show();
        }
    }
}
