package com.sydato.android.auth;

import android.content.Context;

import com.sydato.android.controller.WebViewBasedProvider;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.spaces.SpacesManager;

/**
 * Sign-in through the single sign-on of a space that offers it without gating its guides behind it.
 */
public class NonGatedSsoProvider extends WebViewBasedProvider {

    public NonGatedSsoProvider(ObservableActivity activity) {
        super(activity);
    }

    @Override
    public boolean isEnabled(Context context) {
        return SpacesManager.get().getCurrentSpace().isNonGatedSsoSpace();
    }

    @Override
    public String getProvider() {
        return "sso";
    }
}
