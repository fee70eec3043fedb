package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

/**
 * Makes the intent that opens a module's screen for a guide link whose module it is.
 */
public abstract class ModuleIntentFactory {

    protected abstract Intent createBaseIntent(GuideUri uri, Context context);

    public Intent createIntent(GuideUri uri, Context context) {
        return createBaseIntent(uri, context);
    }
}
