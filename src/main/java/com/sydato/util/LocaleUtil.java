package com.sydato.util;

/**
 * Questions about the language a text is written in.
 */
public class LocaleUtil {

    /**
     * True when the text holds Korean, Japanese or Chinese characters (Hangul, kana or Han).
     */
    public static boolean isKoreanOrJapaneseOrChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
            if (script == Character.UnicodeScript.HANGUL
                    || script == Character.UnicodeScript.HIRAGANA
                    || script == Character.UnicodeScript.KATAKANA
                    || script == Character.UnicodeScript.HAN) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
