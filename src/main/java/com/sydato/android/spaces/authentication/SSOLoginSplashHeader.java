/*
 * Header for the SSO login splash that takes all of its behaviour from BaseHomeCollapsingToolbar
 * except the space-change handler, which it replaces so that a space change does nothing here.
 */
package com.sydato.android.spaces.authentication;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.home.view.BaseHomeCollapsingToolbar;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class SSOLoginSplashHeader extends BaseHomeCollapsingToolbar {
    public SSOLoginSplashHeader(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The empty body replaces the inherited SpaceChangedEvent handler, so no space change causes
     * any update in this header.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        // Space changes are ignored here.
    }
}
