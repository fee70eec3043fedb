package com.sydato.util;

/**
 * Null-safe string helpers.
 */
public class StringUtil {

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Cuts a text longer than maxLength to maxLength characters, the last of them an ellipsis.
     */
    public static String ellipsize(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength - 1) + "\u2026";
    }
}
