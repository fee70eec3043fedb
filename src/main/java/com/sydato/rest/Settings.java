/*
 * Picks server hosts for the environment chosen in the default shared preferences.
 * getEnvironmentIndex turns the stored environment name into an index, and each host getter uses
 * it to pick an entry from a resource array. A LOCALHOST or EXTERNAL entry is turned into an http
 * URL on port 8000 of the device-derived or user-set IP.
 */
package com.sydato.rest;

import android.content.Context;
import android.preference.PreferenceManager;

import com.sydato.util.DeviceUtil;

public class Settings {

    /********************** Environment Indices *********************/

    public static final int PRODUCTION = 0;
    /**
     * These values are array indices, so each host array must list its entries in this order with
     * at least four items.
     */
    public static final int BETA = 1;
    public static final int LOCALHOST = 2;
    public static final int EXTERNAL = 3;

    /********************** Machinery *********************/

    public static String getAPIHost(Context context) {
        String[] hosts = context.getResources().getStringArray(R.array.api_host_values);
        String host = hosts[getEnvironmentIndex(context)];
        // Array entries equal to the LOCALHOST or EXTERNAL names act as markers rather than real
        // hosts.
        if (host.equals(context.getResources().getString(R.string.LOCALHOST))) {
            return "http://" + DeviceUtil.getLocalhostIp(context) + ":8000";
        }
        if (host.equals(context.getResources().getString(R.string.EXTERNAL))) {
            // The host_ip preference replaces the device's localhost IP when set.
            String ip = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("host_ip", DeviceUtil.getLocalhostIp(context));
            return "http://" + ip + ":8000";
        }
        return host;
    }

    private static String getApiEnvironment(Context context, String key, String defaultEnv) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, defaultEnv);
    }

    public static int getEnvironmentIndex(Context context) {
        // A missing preference defaults to the PRODUCTION name, and any unrecognised name also
        // maps to PRODUCTION.
        String apiEnvironment = getApiEnvironment(
                context, "api_environment", context.getResources().getString(R.string.PRODUCTION));

        if (context.getResources().getString(R.string.BETA).equals(apiEnvironment)) {
            return BETA;
        } else if (context.getResources().getString(R.string.LOCALHOST).equals(apiEnvironment)) {
            return LOCALHOST;
        } else if (context.getResources().getString(R.string.EXTERNAL).equals(apiEnvironment)) {
            return EXTERNAL;
        } else {
            return PRODUCTION;
        }
    }

    public static String getMetricsHost(Context context) {
        String[] hosts = context.getResources().getStringArray(R.array.metrics_host_values);
        String host = hosts[getEnvironmentIndex(context)];
        // Only LOCALHOST is expanded here; any other entry, EXTERNAL included, is returned as
        // stored.
        if (host.equals(context.getResources().getString(R.string.LOCALHOST))) {
            return "http://" + DeviceUtil.getLocalhostIp(context) + ":8000";
        } else {
            return host;
        }
    }

    public static String getStaticHost(Context context) {
        String[] hosts = context.getResources().getStringArray(R.array.media_host_values);
        String host = hosts[getEnvironmentIndex(context)];
        if (host.equals(context.getResources().getString(R.string.LOCALHOST))) {
            // Same expansion as getAPIHost, with /media appended to the path.
            return "http://" + DeviceUtil.getLocalhostIp(context) + ":8000/media";
        }
        if (host.equals(context.getResources().getString(R.string.EXTERNAL))) {
            String ip = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("host_ip", DeviceUtil.getLocalhostIp(context));
            return "http://" + ip + ":8000/media";
        }
        return host;
    }

}
