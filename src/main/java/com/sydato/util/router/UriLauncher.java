package com.sydato.util.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sydato.android.controller.urilauncher.UriLaunchers;

/**
 * Opens the app's links: gb:// links (and the app's own scheme) and the https app links. Each
 * launcher takes the links of one kind: it checks a link (validateInternal, which throws a
 * ValidationException for a link it does not take), reads what the link names (parseLaunchObject)
 * and makes the intent that opens it (getLaunchIntent). A link goes to the first of the app's
 * launchers ({@link UriLaunchers}) that takes it.
 *
 * @param <T> what the launcher reads from the link
 */
public abstract class UriLauncher<T> {

    private final String uriString;

    public UriLauncher(String uriString) {
        this.uriString = uriString;
    }

    public String getUriString() {
        return uriString;
    }

    /**
     * Throws a ValidationException when this launcher does not take the link.
     */
    protected void validateInternal(String uriString, Context context) {
    }

    protected abstract T parseLaunchObject(String uriString, Context context);

    protected abstract Intent getLaunchIntent(T launchObject, Context context);

    /**
     * The intent that opens this launcher's link; throws a ValidationException when the launcher
     * does not take it.
     */
    public Intent getIntent(Context context) {
        validateInternal(uriString, context);
        T launchObject = parseLaunchObject(uriString, context);
        return getLaunchIntent(launchObject, context);
    }

    /**
     * The intent that opens the link; throws a LauncherNotFoundException when no launcher takes
     * it.
     */
    public static Intent getIntent(String uriString, Context context) {
        if (uriString == null) {
            throw new LauncherNotFoundException(null);
        }
        for (UriLauncher<?> launcher : UriLaunchers.getLaunchers(uriString, context)) {
            try {
                return launcher.getIntent(context);
            } catch (ValidationException e) {
                // Not this launcher's link: the next one may take it.
            }
        }
        throw new LauncherNotFoundException(uriString);
    }

    /**
     * Opens the link and returns true; throws a LauncherNotFoundException when no launcher takes
     * it. From a context that is no activity, the screen opens in a new task.
     */
    public static boolean launch(String uriString, Context context) {
        Intent intent = getIntent(uriString, context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Thrown by a launcher for a link it does not take.
     */
    public static class ValidationException extends RuntimeException {
        public ValidationException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Thrown for a link that no launcher of the app takes.
     */
    public static class LauncherNotFoundException extends RuntimeException {
        public LauncherNotFoundException(String uriString) {
            super("No launcher for " + uriString);
        }
    }
}
