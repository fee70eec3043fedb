/*
 * Sends a launch to the app's own configured product. Validation reads the product identifier from
 * a string resource and rejects an empty one, and getBaseIntent then uses the stored identifier to
 * look up the guide. A guide that is found opens the container screen with its guide id set as
 * extras; if none is found, the launch screen opens instead. validateInternal must therefore run
 * before getBaseIntent.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.router.UriLauncher;

/**
 * This is the AppUriLauncher for standalone Guidebook apps.
 */

public class StandaloneAppUriLauncher extends AppUriLauncher {

    /**
     * Set only by validateInternal and read only by getBaseIntent.
     */
    private String productIdentifier;

    protected StandaloneAppUriLauncher(String uri) {
        super(uri);
    }

    private static Guide getGuide(String productIdentifier) {
        return GuideSet.get().get(productIdentifier);
    }

    /**
     * Protected, so a subclass can supply the identifier from another source.
     */
    protected String getProductIdentifier(final Context context) {
        return context.getString(R.string.standalone_product_identifier);
    }

    @Override
    public void validateInternal(String launchObject, final Context context) {
        super.validateInternal(launchObject, context);
        productIdentifier = getProductIdentifier(context);
        if (TextUtils.isEmpty(productIdentifier)) {
            throw new UriLauncher.ValidationException("Standalone product identifier is not set.");
        }
    }

    @Override
    protected Intent getBaseIntent(Void launchObject, Context context) {
        Guide guide = getGuide(productIdentifier);
        if (guide == null) {
            return new Intent(context, LaunchActivity.class);
        }
        final Intent constructedIntent = new Intent(context, ContainerActivity.class);
        final GuideParams params = new GuideParams(guide.getGuideId());
        params.setAsExtras(constructedIntent);
        return constructedIntent;
    }
}
