package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.util.router.UriLauncher;

/**
 * A launcher of the app's own links: gb://, guidebook:// and the app's scheme. Subclasses check the
 * host (and path) and make the base intent of the screen the link opens.
 */
public abstract class InternalUriLauncher<T> extends UriLauncher<T> {

    public InternalUriLauncher(String uriString) {
        super(uriString);
    }

    @Override
    protected void validateInternal(String uriString, Context context) {
        String scheme = Uri.parse(uriString).getScheme();
        if (scheme == null || !GBUriUtil.getDefaultSchemes(context).contains(scheme)) {
            throw new ValidationException("Scheme not allowed: " + scheme);
        }
    }

    protected void assertValidHost(String expectedHost, String actualHost) {
        if (!TextUtils.equals(expectedHost, actualHost)) {
            throw new ValidationException("Expected host: \"" + expectedHost + "\", actual host: \"" + actualHost + "\"");
        }
    }

    protected abstract Intent getBaseIntent(T launchObject, Context context);

    @Override
    protected Intent getLaunchIntent(T launchObject, Context context) {
        return getBaseIntent(launchObject, context);
    }
}
