/*
 * Builds HTTP clients for the API host in two kinds, a Retrofit 1 RestAdapter and a Retrofit 2
 * Retrofit, both using the Gson set by init and adding the plain headers held in ApiUtils to each
 * request. getSecureRestAdapter and getSecureRetrofit create their instance on the first call and
 * then keep returning it. init(Gson) must run first; the RestAdapter path checks this and throws
 * IllegalStateException.
 */
package com.sydato.rest;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit.RestAdapter;
import support_retrofit.SupportRetrofitError;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class ApiUtil {
    public static Gson GSON;

    public static SupportRetrofitError.Factory ERROR_FACTORY;

    private static Retrofit retrofitSecure;
    private static RestAdapter adapterSecure;

    /**
     * Wraps a new legacy OkHttpClient in OkClient for Retrofit 1.
     */
    public static RestAdapter.Builder compatBuilder (Context context) {
        return compatBuilder(context, new OkClient(new OkHttpClient()));
    }

    public static RestAdapter getSecureRestAdapter(Context context) {
        // The host is read from Settings only on this first build, so a later environment change
        // does not reach the kept adapter.
        if (adapterSecure == null) {
            adapterSecure = initSecureRestAdapter(context);
        }

        return adapterSecure;
    }

    public static Retrofit getSecureRetrofit(Context context){
        if (retrofitSecure == null) {
            retrofitSecure = initSecureRetrofit(context);
        }

        return retrofitSecure;
    }

    public static void init(Gson gson) {
        GSON = gson;
        // Calling init again replaces both fields, but adapters already built keep the converter
        // they were made with.
        ERROR_FACTORY = new SupportRetrofitError.Factory(new GsonConverter(GSON));
    }

    private static RestAdapter initRestAdapter(Context context) {
        return compatBuilder(context).build();
    }

    private static RestAdapter initSecureRestAdapter(Context context) {
        if (GSON == null || ERROR_FACTORY == null) {
            throw new IllegalStateException("ApiUtil.init() must be called before use!");
        }
        return initRestAdapter(context);
    }

    private static Retrofit initSecureRetrofit(Context context) {
        return init(context);
    }

    /**
     * Re-reads the ApiUtils plain header map on every request, so header changes apply without
     * rebuilding the client; the secure map, which holds Authorization, is not added here.
     */
    public static Interceptor makeHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = ApiUtils.setHeaders(chain.request().newBuilder());
                return chain.proceed(request);
            }
        };
    }

    public static <T> T newApi(Context context, Class<T> cls) {
        return getSecureRestAdapter(context).create(cls);
    }

    private static Retrofit init(Context context) {
        return retrofitBuilder(context).build();
    }

    public static Retrofit.Builder retrofitBuilder(Context context) {
        // A new OkHttp client with the header interceptor is built on every call.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().addInterceptor(makeHeaderInterceptor()).build();
        return retrofitBuilder(context, client);
    }

    public static RestAdapter.Builder compatBuilder(Context context, Client client) {
        String host = Settings.getAPIHost(context);

        return new RestAdapter.Builder()
            .setEndpoint(host)
            .setClient(client)
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .setRequestInterceptor(new RequestInterceptor())
            .setConverter(new GsonConverter(ApiUtil.GSON));
    }

    public static Retrofit.Builder retrofitBuilder(Context context, okhttp3.OkHttpClient client) {
        String host = Settings.getAPIHost(context);
        return new Retrofit.Builder()
            .baseUrl(host)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(ApiUtil.GSON));
    }

    /**
     * Retrofit 1 counterpart of makeHeaderInterceptor, adding the same plain headers on each
     * request.
     */
    private static class RequestInterceptor implements retrofit.RequestInterceptor {
        @Override
        public void intercept(RequestFacade request) {
            ApiUtils.setHeaders(request);
        }
    }
}
