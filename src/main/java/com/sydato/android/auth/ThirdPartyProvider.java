package com.sydato.android.auth;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.controller.WebViewBasedProvider;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.spaces.SpacesManager;

/**
 * Sign-in through a space's own (custom) authentication service; its name for the account service
 * is the app's custom_auth_social_provider setting.
 */
public class ThirdPartyProvider extends WebViewBasedProvider {

    public ThirdPartyProvider(ObservableActivity activity) {
        super(activity);
    }

    @Override
    public boolean isEnabled(Context context) {
        return SpacesManager.get().getCurrentSpace().isCustomAuthSpace();
    }

    @Override
    public String getProvider() {
        return activity.getString(R.string.custom_auth_social_provider);
    }
}
