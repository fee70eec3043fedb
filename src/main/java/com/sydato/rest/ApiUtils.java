/*
 * Holds process-wide HTTP headers and a per-install identifier and applies them to requests of
 * several client libraries. init fills the plain header map from AppInfo and keeps the auth token
 * in a separate secure map. Each setHeaders overload copies the plain map into a request, and each
 * setSecureHeaders overload copies the secure map first and then the plain one. The identifier is
 * created once, stored in a private preferences file, and read back from there on later runs.
 */
package com.sydato.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sydato.rest.rest.BuilderInterceptor;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;


import org.apache.commons.io.IOUtils;

import retrofit.RequestInterceptor;

public class ApiUtils {
    private static final String PREFS_NAME = "UID";
    private static final String KEY_UID = "UID";
    private static final String KEY_UID_HASH = "UIDhash";
    private static final String PREVIEW_POSTFIX = "_preview";

    /**
     * Kept in memory after the first getUUID or getUUIDHash call; null until then.
     */
    private static String _UUID;
    private static String _UUIDHash;

    /**
     * Replaced by a new map on each init, so a reference from an earlier getHeaders call keeps the
     * old values.
     */
    private static ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();

    /**
     * updateAuthToken keeps the Authorization entry here.
     */
    private static ConcurrentHashMap<String, String> secureHeaders = new ConcurrentHashMap<>();

    /**
     * Prefers a stored identifier over a new one, so the value survives restarts; nothing happens
     * once _UUID is set.
     */
    private static void createUUIDIfNecessary(Context context) {
        if (_UUID == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

            if (prefs.contains(KEY_UID)) restoreUUID(prefs);
            else makeUUID(prefs);
        }
    }

    /**
     * Fetches a URL with the plain headers and returns the whole body as one string; the stream is
     * closed even if reading fails.
     */
    public static String get(final String urlString) throws IOException {
        URL url = new URL(urlString);
        URLConnection connection = url.openConnection();
        setHeaders(connection);

        InputStream in = connection.getInputStream();
        try {
            return IOUtils.toString(in);
        } finally {
            in.close();
        }
    }

    public static Map<String, String> getHeaders() {
        return headers;
    }

    public static Map<String, String> getSecureHeaders() {return secureHeaders;}

    public static String getUUID(Context context) {
        createUUIDIfNecessary(context);
        return _UUID;
    }

    public static String getUUIDHash(Context context) {
        createUUIDIfNecessary(context);
        return _UUIDHash;
    }

    public static void init(Context context, BuilderInterceptor.AuthHandler authHandler, BuilderInterceptor.AppInfo appInfo) {
        makeGuidebookHeaders(context, authHandler, appInfo);
    }

    /**
     * True only for a non-null id ending in _preview, e.g. abc_preview gives true and abc gives
     * false.
     */
    public static boolean isPreview(String guid) {
        if (guid == null) return false;
        else return guid.endsWith(PREVIEW_POSTFIX);
    }

    private static void makeGuidebookHeaders(Context context, BuilderInterceptor.AuthHandler authHandler, BuilderInterceptor.AppInfo appInfo) {
        // ConcurrentHashMap rejects null values, so every AppInfo getter used below must return
        // non-null or init throws NullPointerException.
        headers = new ConcurrentHashMap<>();
        headers.put("Accept", "*/*");
        headers.put("Accept-Language", "en-us");
        headers.put("User-Agent", appInfo.getUserAgent());
        headers.put("X-GB-UID", appInfo.getUUID());
        headers.put("X-GB-SUID", appInfo.getUUIDHash());
        headers.put("GB-APPUID", appInfo.getAppUID());
        headers.put("Connection", "close");
        headers.put("x-gb-appid", appInfo.getAppId());
        headers.put("GBVersionCode", appInfo.getGuidebookVersion());
        headers.put("GB-SPACEUID", appInfo.getCurrentSpaceUid());
        updateAuthToken(context, authHandler);
    }

    public static Bundle makeGuidebookHeadersBundle() {
        final Bundle bundle = new Bundle();
        for (String key : getHeaders().keySet()) {
            bundle.putString(key, getHeaders().get(key));
        }
        return bundle;
    }

    private static void makeUUID(SharedPreferences prefs) {
        _UUID = UUID.randomUUID().toString();
        // The hash is the decimal form of String.hashCode, which can be negative and then starts
        // with a minus sign.
        _UUIDHash = String.valueOf(_UUID.hashCode());

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_UID, _UUID);
        editor.putString(KEY_UID_HASH, _UUIDHash);
        // commit writes synchronously, so both values are stored before this method returns.
        editor.commit();
    }

    private static void restoreUUID(SharedPreferences prefs) {
        _UUID = prefs.getString(KEY_UID, null);
        _UUIDHash = prefs.getString(KEY_UID_HASH, null);
    }

    /**
     * addHeader appends, so a name already on the builder gets a second value rather than being
     * replaced.
     */
    public static Request setHeaders(Request.Builder request) {
        Set<String> keys = getHeaders().keySet();
        for (String key : keys) {
            request.addHeader(key, getHeaders().get(key));
        }

        return request.build();
    }

    /**
     * Secure headers go first, then the plain ones through setHeaders, which also builds the
     * request.
     */
    public static Request setSecureHeaders(Request.Builder request) {
        Set<String> keys = getSecureHeaders().keySet();
        for (String key : keys) {
            request.addHeader(key, getSecureHeaders().get(key));
        }

        return setHeaders(request);
    }

    public static void updateAuthToken(Context context, BuilderInterceptor.AuthHandler authHandler) {
        // The old token is dropped first, so a null or empty token leaves no Authorization header
        // at all.
        if (ApiUtils.getSecureHeaders().containsKey("Authorization")) {
            ApiUtils.getSecureHeaders().remove("Authorization");
        }

        String token = authHandler.getJwt();
        if (token != null && !token.isEmpty()) {
            ApiUtils.getSecureHeaders().put("Authorization", authHandler.getJwt());
        }
    }

    public static void setHeaders(RequestInterceptor.RequestFacade request) {
        Set<String> keys = getHeaders().keySet();
        for (String key : keys) {
            request.addHeader(key, getHeaders().get(key));
        }
    }

    public static void setSecureHeaders(RequestInterceptor.RequestFacade request) {
        Set<String> keys = getSecureHeaders().keySet();
        for (String key : keys) {
            request.addHeader(key, getSecureHeaders().get(key));
        }

        setHeaders(request);
    }

    public static okhttp3.Request setHeaders(okhttp3.Request.Builder builder) {
        Set<String> headerKeySet = ApiUtils.getHeaders().keySet();

        for (String key : headerKeySet) {
            builder.addHeader(key, ApiUtils.getHeaders().get(key));
        }

        return builder.build();
    }

    public static okhttp3.Request setSecureHeaders(okhttp3.Request.Builder builder) {
        Set<String> headerKeySet = ApiUtils.getSecureHeaders().keySet();

        for (String key : headerKeySet) {
            builder.addHeader(key, ApiUtils.getSecureHeaders().get(key));
        }

        return setHeaders(builder);
    }

    /**
     * setRequestProperty replaces an existing value for the same name, unlike addHeader on the
     * builders.
     */
    public static void setHeaders(URLConnection urlConnection) {
        Set<String> keys = getHeaders().keySet();
        for (String key : keys) {
            urlConnection.setRequestProperty(key, getHeaders().get(key));
        }
    }

    /**
     * Secure headers are set first, so a plain header with the same name would overwrite one of
     * them.
     */
    public static void setSecureHeaders(URLConnection urlConnection) {
        Set<String> keys = getSecureHeaders().keySet();
        for (String key : keys) {
            urlConnection.setRequestProperty(key, getSecureHeaders().get(key));
        }

        setHeaders(urlConnection);
    }

    /**
     * Only static members are used, so no instance is ever created.
     */
    private ApiUtils() {
    }
}
