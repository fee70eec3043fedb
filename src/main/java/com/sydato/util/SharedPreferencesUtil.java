package com.sydato.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the app's default preferences or in a named preference file.
 */
public class SharedPreferencesUtil {

    /**
     * The kind of value a setPreference call stores.
     */
    public enum PREF_TYPE {
        BOOLEAN, INT, LONG, STRING
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * The int under key in the named preference file; 0 when none is stored.
     */
    public static int getIntPreference(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setPreference(Context context, String key, Object value, PREF_TYPE type) {
        put(PreferenceManager.getDefaultSharedPreferences(context), key, value, type);
    }

    public static void setPreference(Context context, String name, String key, Object value, PREF_TYPE type) {
        put(context.getSharedPreferences(name, Context.MODE_PRIVATE), key, value, type);
    }

    private static void put(SharedPreferences preferences, String key, Object value, PREF_TYPE type) {
        SharedPreferences.Editor editor = preferences.edit();
        switch (type) {
            case BOOLEAN:
                editor.putBoolean(key, (Boolean) value);
                break;
            case INT:
                editor.putInt(key, (Integer) value);
                break;
            case LONG:
                editor.putLong(key, (Long) value);
                break;
            case STRING:
                editor.putString(key, (String) value);
                break;
        }
        editor.apply();
    }
}
