package com.sydato.rest.rest;

import com.sydato.rest.ApiUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

/**
 * Adds the app's headers to each call by its annotation: the shared headers for {@link BuilderAPI},
 * the shared and Authorization headers for {@link BuilderAuthAPI}; calls without either (and
 * plain requests) get the shared headers. A 401 to an authorized call ends the session through
 * the {@link AuthHandler} unless the call is marked {@link IgnoreUnauthorized}. Calls marked
 * {@link Retry} are tried again as it says.
 */
public class BuilderInterceptor implements Interceptor {

    /** Supplies the signed-in user's token and hears when the server no longer accepts it. */
    public interface AuthHandler {
        String getJwt();

        void onUnauthorized();
    }

    /** The app's identity, sent in the shared headers. */
    public interface AppInfo {
        String getUserAgent();

        String getUUID();

        String getUUIDHash();

        String getAppUID();

        String getAppId();

        String getGuidebookVersion();

        String getCurrentSpaceUid();
    }

    private final AuthHandler authHandler;

    public BuilderInterceptor(AuthHandler authHandler) {
        this.authHandler = authHandler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Method method = method(original);
        boolean secure = method != null && method.isAnnotationPresent(BuilderAuthAPI.class);

        Request.Builder builder = original.newBuilder();
        Request request = secure ? ApiUtils.setSecureHeaders(builder) : ApiUtils.setHeaders(builder);

        Retry retry = method != null ? method.getAnnotation(Retry.class) : null;
        Response response = proceed(chain, request, retry);

        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && secure && !method.isAnnotationPresent(IgnoreUnauthorized.class)
                && authHandler != null) {
            authHandler.onUnauthorized();
        }
        return response;
    }

    private static Response proceed(Chain chain, Request request, Retry retry) throws IOException {
        if (retry == null) {
            return chain.proceed(request);
        }

        long delay = retry.delay();
        for (int attempt = 0; ; attempt++) {
            try {
                Response response = chain.proceed(request);
                if (response.code() < 500 || attempt >= retry.count()) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                if (attempt >= retry.count()) {
                    throw e;
                }
            }
            try {
                Thread.sleep(delay * 1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            delay *= retry.backoff();
        }
    }

    static Method method(Request request) {
        Invocation invocation = request.tag(Invocation.class);
        return invocation != null ? invocation.method() : null;
    }
}
