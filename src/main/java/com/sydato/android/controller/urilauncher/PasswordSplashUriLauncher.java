/*
 * Launches a password-splash URI. Validation accepts only URIs whose host is password-splash, and
 * the intent it builds opens the password splash screen for the guide id held in the
 * standalone_guide_id integer resource, whatever else the URI contains.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.R;
import com.sydato.android.app.activity.PasswordSplashActivity;

public class PasswordSplashUriLauncher extends InternalUriLauncher<String> {
    public PasswordSplashUriLauncher(String launchObject) {
        super(launchObject);
    }

    @Override
    protected String parseLaunchObject(String launchObject, final Context context) {
        // Not required for this launcher.
        return launchObject;
    }

    @Override
    public void validateInternal(String launchObject, final Context context) {
        super.validateInternal(launchObject, context);
        // Parent validation runs first, so its checks apply before the host is compared.
        assertValidHost("password-splash", Uri.parse(launchObject).getHost());
    }

    @Override
    protected Intent getBaseIntent(String launchObject, Context context) {
        return PasswordSplashActivity.makeIntent(
                context,
                context.getResources().getInteger(R.integer.standalone_guide_id)
        );
    }
}
