package com.sydato.rest.rest;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Watches the calls made for one guide: a 403 answer to a call marked
 * {@link UsesGuidePermissions} tells the listener, with the call's annotations, so it can revoke
 * the permissions the call needed.
 */
public class GuideInterceptor implements Interceptor {

    public interface OnForbiddenRequestListener {
        void onForbiddenRequest(String productIdentifier, List<Annotation> annotations);
    }

    private final String productIdentifier;
    private final OnForbiddenRequestListener listener;

    public GuideInterceptor(String productIdentifier, OnForbiddenRequestListener listener) {
        this.productIdentifier = productIdentifier;
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Method method = BuilderInterceptor.method(chain.request());
        if (response.code() == HttpURLConnection.HTTP_FORBIDDEN && method != null && method.isAnnotationPresent(UsesGuidePermissions.class)) {
            listener.onForbiddenRequest(productIdentifier, Arrays.asList(method.getAnnotations()));
        }
        return response;
    }
}
