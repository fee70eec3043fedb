package com.sydato.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.util.Collection;
import java.util.Locale;
import java.util.Set;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Small helpers shared by the app: device and screen facts, bundle and id parsing, joining texts.
 */
public class Util {
    private static final String DO_ONCE_PREFIX = "do_once_";
    private static final int DEFAULT_MAX_TEXTURE_SIZE = 2048;

    /**
     * True the first time it is called with a key on this install, false afterwards.
     */
    public static boolean doOnce(String key, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences.getBoolean(DO_ONCE_PREFIX + key, false)) {
            return false;
        }
        preferences.edit().putBoolean(DO_ONCE_PREFIX + key, true).apply();
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasTelephony(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Whether the app is built with the Google Maps library.
     */
    public static boolean hasGoogleMaps() {
        try {
            Class.forName("com.google.android.gms.maps.GoogleMap");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A Google Maps address that shows a named place at the given coordinates.
     */
    public static String getGmapsUrl(String name, double lat, double lon) {
        return String.format(Locale.US, "https://maps.google.com/maps?q=%f,%f(%s)", lat, lon, Uri.encode(name));
    }

    /**
     * A large screen (sw600dp and up) held in landscape.
     */
    public static boolean isLargeTabletLandscapeMode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600
                && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isSmallScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    /**
     * The largest texture side the device's graphics can draw; 2048 when it cannot be read.
     */
    public static int getMaxTextureSize(Context context) {
        EGL10 egl;
        try {
            egl = (EGL10) EGLContext.getEGL();
        } catch (LinkageError e) {
            // No graphics driver to ask (the JVM host has none).
            return DEFAULT_MAX_TEXTURE_SIZE;
        }
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (display == null || !egl.eglInitialize(display, version)) {
            return DEFAULT_MAX_TEXTURE_SIZE;
        }
        int[] configCount = new int[1];
        egl.eglGetConfigs(display, null, 0, configCount);
        EGLConfig[] configs = new EGLConfig[configCount[0]];
        egl.eglGetConfigs(display, configs, configCount[0], configCount);
        int max = 0;
        int[] size = new int[1];
        for (EGLConfig config : configs) {
            egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, size);
            max = Math.max(max, size[0]);
        }
        egl.eglTerminate(display);
        return max > 0 ? Math.max(max, DEFAULT_MAX_TEXTURE_SIZE) : DEFAULT_MAX_TEXTURE_SIZE;
    }

    /**
     * Keeps the activity in the orientation it is shown in now.
     */
    public static void lockActivityOrientation(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    public static void unlockOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Gives the fragment the activity's extras as its arguments.
     */
    public static void transferExtras(Activity activity, Fragment fragment) {
        Bundle extras = activity.getIntent().getExtras();
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
    }

    /**
     * The long under key, or -1 when the bundle is null or holds none.
     */
    public static long getLong(String key, Bundle bundle) {
        return bundle == null ? -1 : bundle.getLong(key, -1);
    }

    /**
     * The id a text holds, or -1 when it holds none.
     */
    public static int parseId(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static long parseIdLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static long millisToSeconds(long millis) {
        return millis / 1000;
    }

    public static Set<String> getQueryParameterNames(Uri uri) {
        return uri.getQueryParameterNames();
    }

    /**
     * Whether the two arrays share a value.
     */
    public static boolean intersects(long[] first, long[] second) {
        for (long a : first) {
            for (long b : second) {
                if (a == b) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins the texts that are not empty, with the separator between them.
     */
    public static String joinStrings(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(part);
        }
        return builder.toString();
    }

    public static String joinArray(String separator, String[] parts) {
        return joinStrings(separator, parts);
    }

    public static String joinCollection(String separator, Collection<String> parts) {
        return joinStrings(separator, parts.toArray(new String[0]));
    }

    /**
     * Bundles are equal when they hold the same keys with equal values.
     */
    public static boolean bundlesEqual(Bundle first, Bundle second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (!first.keySet().equals(second.keySet())) {
            return false;
        }
        for (String key : first.keySet()) {
            Object a = first.get(key);
            Object b = second.get(key);
            if (a instanceof Bundle && b instanceof Bundle) {
                if (!bundlesEqual((Bundle) a, (Bundle) b)) {
                    return false;
                }
            } else if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes a folder and everything in it.
     */
    public static void deleteDirectory(File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        directory.delete();
    }
}
