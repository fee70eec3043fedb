package com.sydato.android.app.activity.guide;

import android.content.Intent;
import android.os.Bundle;

import com.sydato.common.BaseGuidebookApplication;
import com.sydato.util.DateUtil;

import org.joda.time.LocalTime;

/**
 * Reads a guide screen's arguments and extras, whose ids may come as numbers or as text (from a
 * link or a search result), and formats times the way the device shows them.
 */
public class Util {

    /**
     * The long under key, whether stored as a number or as text; 0 when there is none.
     */
    public static long getLong(Bundle bundle, String key) {
        Object value = bundle != null ? bundle.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value != null ? Long.parseLong(value.toString()) : 0;
    }

    public static long getLong(Intent intent, String key) {
        return getLong(intent.getExtras(), key);
    }

    /**
     * The boolean under key, whether stored as a boolean or as text; defaultValue when there is
     * none.
     */
    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        Object value = bundle != null ? bundle.get(key) : null;
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null ? Boolean.parseBoolean(value.toString()) : defaultValue;
    }

    /**
     * The time in the device's 12 or 24 hour format.
     */
    public static String getTimeString(LocalTime time) {
        return DateUtil.getLocalizedTimeString(BaseGuidebookApplication.INSTANCE, time.toDateTimeToday().toDate());
    }
}
