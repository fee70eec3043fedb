/*
 * Wires sign-in provider buttons that are already declared in this layout, wrapping each one found
 * in a BaseProviderView. The providers are built lazily, either when the hosting
 * ObservableActivity reaches onPostCreate or when setListener is first called, whichever comes
 * first. At most one is wired, chosen by the client's account configuration. A lifecycle observer
 * registered in the constructor drives that setup and flags the web-view wrapper as destroyed
 * along with the activity; it is unregistered on detach.
 */
package com.sydato.android.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sydato.android.auth.NonGatedSsoProvider;
import com.sydato.android.auth.ThirdPartyProvider;
import com.sydato.android.controller.WebViewBasedProvider;
import com.sydato.android.util.AccountUtil;
import com.sydato.android.view.BaseProviderView;
import com.sydato.android.view.Provider;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;

public class ProviderContainerView extends LinearLayout {
    private ObservableActivity activity;
    /**
     * Holds the wired providers; whether it is empty tells initProviders if setup has already
     * happened.
     */
    private final List<BaseProviderView> providerViews = new ArrayList<>();

    private WebViewBasedProvider.ActivityWrapper wrapper;
    private NonGatedSsoProvider nonGatedSsoProvider;
    private ThirdPartyProvider thirdPartyProvider;

    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onDestroy() {
            // Flags the wrapper as destroyed together with the activity.
            wrapper.setDestroyed(true);
            super.onDestroy();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            initProviders();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        }

    };

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) return;

        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        activity.activityObservable.register(activityObserver);

    }

    private void addProvider(Provider provider) {
        // The button is looked up among this view's children by the provider's id; a provider
        // whose button is absent from the layout is skipped.
        View button = findViewById(provider.getButtonId());

        if (button != null) {
            BaseProviderView providerView = new BaseProviderView(provider, button);
            providerViews.add(providerView);
        }
    }

    private boolean initProviders() {
        if (isInEditMode()) return false;

        // Setup runs only while no provider views exist. If neither client type matches, the list
        // stays empty and the providers are created again on the next call.
        if (providerViews.isEmpty()) {
            // Init webview-based providers
            wrapper = new WebViewBasedProvider.ActivityWrapper(activity);
            nonGatedSsoProvider = new NonGatedSsoProvider(activity);
            thirdPartyProvider = new ThirdPartyProvider(activity);

            // Add providers to view
            if (AccountUtil.isNonGatedSSOClient()) {
                addProvider(nonGatedSsoProvider);
            } else if (AccountUtil.isCustomAuthClient()) {
                addProvider(thirdPartyProvider);
            }

            // Returns true when this call built the providers, and false in edit mode or when they
            // already existed.
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        activity.activityObservable.unregister(activityObserver);
        super.onDetachedFromWindow();
    }

    public void setListener(LoginProviderViewListener listener) {
        // Building here first lets a listener set before onPostCreate still reach the provider
        // views.
        initProviders();

        for (BaseProviderView providerView : providerViews) {
            providerView.setListener(listener);
        }
    }
}
