/*
 * Calls the deferred-download endpoints on the API host from Settings.getAPIHost. checkForDownload
 * asks whether a guide is waiting for this install and stores the response body, with one pair of
 * surrounding quotes removed, as the URI that getDeferredDownloadUri returns. Its listener hears
 * true only when that URI is non-empty. enqueueDownload posts a DeferredDownloadBody with a
 * browser-style User-Agent and calls onComplete whether the request succeeds or fails. Both run
 * asynchronously through Retrofit's enqueue, so results arrive through the listeners rather than
 * as return values.
 */
package com.sydato.android.app.activity.discovery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.android.network.DeferredDownloadApi;
import com.sydato.android.network.DeferredDownloadBody;
import com.sydato.rest.Settings;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeferredDownloadHelper {

    /**
     * Holds the URI from the latest response handled by onDeferredDownloadResponse; it stays empty
     * until a successful, non-empty body arrives.
     */
    private String guideUri = "";
    private int guideId = -1;

    /**
     * Browser-style agent built from the Android release, device model, build display and default
     * locale; it is passed to enqueueDeferredDownload as an argument.
     */
    private String createFakeChromeUserAgent() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                + " Build/" + Build.DISPLAY + "; " + Locale.getDefault().toString() + ") "
                + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.0.0 Safari/537.36";
    }

    /**
     * App agent made of the package version name, an integer resource and the same device details;
     * it throws if the package manager cannot find this package.
     */
    private String createGuidebookUserAgent(Context context) throws PackageManager.NameNotFoundException {
        return "Guidebook/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
                + "_" + context.getResources().getInteger(R.integer.gb_version) + " (Linux; Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + " Build/" + Build.DISPLAY + "; " + Locale.getDefault().toString() + ")";
    }

    public interface DeferredDownloadListener {
        void onDeferredDownloadWaiting(boolean b);
    }

    public interface EnqueueDownloadListener {
        void onComplete();
    }

    public void checkForDownload(final Context context, final DeferredDownloadListener listener) {
        Interceptor interceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                String ua = "";
                try {
                    ua = createGuidebookUserAgent(context);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .header("User-Agent", ua)
                        .header("x-gb-appid", context.getResources().getString(R.string.app_id));

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };

        // Read and write timeouts are 1.5 seconds; a timeout ends in onFailure and reports false.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(1500, TimeUnit.MILLISECONDS).
                writeTimeout(1500, TimeUnit.MILLISECONDS).
                addNetworkInterceptor(interceptor).build();

        // No converter factory is added, so the call returns a raw ResponseBody, which the handler
        // reads as a string.
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(Settings.getAPIHost(context)).
                client(client).
                build();

        DeferredDownloadApi deferredDownloadApi = retrofit.create(DeferredDownloadApi.class);
        Call<ResponseBody> dataCall = deferredDownloadApi.getDeferredDownloadGuide();

        dataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                onDeferredDownloadResponse(call, response, listener);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onDeferredDownloadFailure(call, t, listener);
            }
        });
    }

    public void enqueueDownload(final Context context, String ud, String deviceId, final EnqueueDownloadListener listener) {
        // The Gson converter serialises the request body; this client has no interceptor, so the
        // headers set in checkForDownload are not sent here.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Settings.getAPIHost(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        DeferredDownloadApi deferredDownloadApi = retrofit.create(DeferredDownloadApi.class);
        // The last two body fields are passed as null.
        Call<ResponseBody> dataCall = deferredDownloadApi.enqueueDeferredDownload(new DeferredDownloadBody(ud, deviceId, null, null), createFakeChromeUserAgent());

        dataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success, HTTP errors and network failures all end in the same onComplete, so the
                // caller cannot tell them apart.
                listener.onComplete();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onComplete();
            }
        });
    }

    public String getDeferredDownloadUri() {
        return guideUri;
    }

    public void onDeferredDownloadFailure(Call<ResponseBody> call, Throwable t, DeferredDownloadListener listener) {
        // Any network failure or timeout reports that nothing is waiting; guideUri keeps the value
        // it already had.
        t.printStackTrace();
        listener.onDeferredDownloadWaiting(false);
    }

    public void onDeferredDownloadResponse(Call<ResponseBody> call, Response<ResponseBody> response, DeferredDownloadListener listener) {
        guideUri = "";
        if (response.isSuccessful() && response.body() != null) {
            try {
                // string() reads the whole body at once; an IOException leaves guideUri empty, so
                // false is reported.
                guideUri = response.body().string();

                // check for double quoted string and remove
                if (guideUri.startsWith("\"") && guideUri.endsWith("\"")) {
                    // Example: a 5-character body "xyz" in quotes gives substring(1, 4), which is
                    // xyz.
                    guideUri = guideUri.substring(1, guideUri.length() - 1);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reports waiting only when a non-empty URI was read; a failed or empty response clears any
        // URI left from an earlier call.
        listener.onDeferredDownloadWaiting(!TextUtils.isEmpty(guideUri));
    }
}
