/*
 * Asks the server whether this app id is still supported and holds the answer together with an
 * optional message. getCompatibility builds the API once with one-second connect, read, write and
 * DNS timeouts, then runs the call synchronously. A success means compatible, an HTTP 400 means
 * incompatible, and any other error, including one with no response, is treated as compatible.
 */
package com.sydato.android.app.activity.minapp;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.rest.ApiUtil;
import com.sydato.rest.TimeoutDns;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit.RetrofitError;
import support_retrofit.SupportRetrofit;
import retrofit.client.Response;

public class Compatibility {

    private static int TIMEOUT_SECONDS = 1; // 1 second timeout

    /**
     * Built on first use with that call's context, then reused for all later calls.
     */
    private static CompatibilityApi api;

    public boolean isCompatible;

    public String message;

    private static CompatibilityApi getApi(Context context) {
        if (api == null) {

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .dns(TimeoutDns.timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS))
                    .addInterceptor(ApiUtil.makeHeaderInterceptor())
                    .build();

            api = ApiUtil.retrofitBuilder(context, client)
                    .build()
                    .create(CompatibilityApi.class);
        }
        return api;
    }

    public static Compatibility getCompatibility(Context context) {
        CompatibilityApi api = getApi(context);

        String appId = context.getString(R.string.app_id);

        Compatibility compatibility;
        try {
            compatibility = SupportRetrofit.execute(api.isAppCompatible(appId));
            // The successful response body is kept, with isCompatible forced to true.
            compatibility.isCompatible = true;
        } catch (RetrofitError error) {
            try {
                // The error body is parsed to keep the server's message. A null result or a parse
                // failure falls back to an empty instance.
                compatibility = (Compatibility) error.getBodyAs(Compatibility.class);
                if (compatibility == null) {
                    compatibility = new Compatibility();
                }
            } catch (Exception e2) {
                compatibility = new Compatibility();
            }

            Response response = error.getResponse();
            int status = response != null ? response.getStatus() : 0;
            // Example: status 400 gives false. A 500, or a timeout with no response (status 0),
            // gives true.
            compatibility.isCompatible = (status == 400 ? false : true);
        }

        return compatibility;
    }
}
