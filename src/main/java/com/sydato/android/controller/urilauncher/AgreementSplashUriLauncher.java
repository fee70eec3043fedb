/*
 * Opens the agreement splash screen for a link whose host is agreement-splash. The link string is
 * the launch object as it is, and nothing from it is passed to the screen.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.app.activity.AgreementSplashActivity;

/**
 * Opens the agreement splash (gb://agreement-splash) of an enterprise or standalone build.
 */
public class AgreementSplashUriLauncher extends InternalUriLauncher<String> {
    public AgreementSplashUriLauncher(String launchObject) {
        super(launchObject);
    }

    @Override
    protected String parseLaunchObject(String launchObject, Context context) {
        return launchObject;
    }

    @Override
    public void validateInternal(String launchObject, Context context) {
        // The parent's checks run before the host check.
        super.validateInternal(launchObject, context);
        assertValidHost("agreement-splash", Uri.parse(launchObject).getHost());
    }

    @Override
    protected Intent getBaseIntent(String launchObject, Context context) {
        // The link's path and query are ignored, and the intent is the same for every valid link.
        return AgreementSplashActivity.makeIntent(context);
    }
}
