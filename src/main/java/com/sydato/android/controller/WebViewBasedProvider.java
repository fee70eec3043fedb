package com.sydato.android.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sydato.android.R;
import com.sydato.android.auth.ThirdPartyAuthActivity;
import com.sydato.android.auth.ThirdPartyAuthCredentials;
import com.sydato.android.view.Provider;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;

/**
 * A provider whose sign-in page opens in a web view (ThirdPartyAuthActivity). The page ends on a
 * redirect that carries the access token it issued; the token, with this provider's name, becomes
 * the credentials handed to the listener. Closing the page cancels.
 */
public abstract class WebViewBasedProvider implements Provider {

    private static final int REQUEST_CODE = 31;

    protected final ObservableActivity activity;
    private ProviderListener listener;

    private final ActivityDelegate resultObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return false;
            }
            activity.activityObservable.unregister(this);
            if (resultCode == Activity.RESULT_OK && data != null) {
                listener.onCredentialsReceived(WebViewBasedProvider.this, new ThirdPartyAuthCredentials(
                        data.getStringExtra(ThirdPartyAuthActivity.KEY_ACCESS_TOKEN), getProvider(),
                        data.getStringExtra(ThirdPartyAuthActivity.KEY_EMAIL)));
            } else {
                listener.onCancelled();
            }
            return true;
        }
    };

    protected WebViewBasedProvider(ObservableActivity activity) {
        this.activity = activity;
    }

    /**
     * The sign-in page: the current space's single sign-on url, else the app's own one.
     */
    protected String getAuthenticationUrl() {
        Space space = SpacesManager.get().getCurrentSpace();
        String spaceUrl = space != null ? space.getSsoUrl() : null;
        return TextUtils.isEmpty(spaceUrl) ? activity.getString(R.string.gb_sso_login_url) : spaceUrl;
    }

    @Override
    public String getDescriptionString(Context context) {
        return "";
    }

    @Override
    public int getButtonId() {
        return R.id.customProviderButton;
    }

    @Override
    public String getTitle() {
        Space space = SpacesManager.get().getCurrentSpace();
        return space != null ? space.getSsoLoginDisplayName() : null;
    }

    /**
     * These providers are shown by their title only.
     */
    @Override
    public void setIcon(ImageView view) {
        view.setImageDrawable(null);
    }

    @Override
    public void getCredentials(ProviderListener listener) {
        this.listener = listener;
        activity.activityObservable.register(resultObserver);
        activity.startActivityForResult(ThirdPartyAuthActivity.getIntent(activity, getAuthenticationUrl()), REQUEST_CODE);
    }

    /**
     * The screen the providers sign in from; marked destroyed when that screen goes away.
     */
    public static class ActivityWrapper {
        private final ObservableActivity activity;
        private boolean destroyed;

        public ActivityWrapper(ObservableActivity activity) {
            this.activity = activity;
        }

        public void setDestroyed(boolean destroyed) {
            this.destroyed = destroyed;
        }
    }
}
