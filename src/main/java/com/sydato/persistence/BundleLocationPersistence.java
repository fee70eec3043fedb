package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * Remembers whether guide bundles are kept on external storage (the SD card) or in the app's own
 * files.
 */
public class BundleLocationPersistence {
    private static final String PREFS_NAME = "bundle_location";
    private static final String KEY_EXTERNAL = "external";

    private final Context context;
    private final SharedPreferences preferences;

    public BundleLocationPersistence(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static File getInternalBundleStorage(Context context) {
        return context.getFilesDir();
    }

    public static File getExternalBundleStorage(Context context) {
        return context.getExternalFilesDir(null);
    }

    public boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && getExternalBundleStorage(context) != null;
    }

    /** External storage counts only while it is there. */
    public boolean isExternal() {
        return preferences.getBoolean(KEY_EXTERNAL, false) && hasExternalStorage();
    }

    /** The folder that holds the guide bundles' storage now: external while chosen and there. */
    public File getBundleStorage() {
        return isExternal() ? getExternalBundleStorage(context) : getInternalBundleStorage(context);
    }

    public void setExternal(boolean external) {
        preferences.edit().putBoolean(KEY_EXTERNAL, external).apply();
    }
}
