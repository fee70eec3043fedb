/*
 * Ties the empty-state image to the current space. While attached, the view listens on the default
 * EventBus and, on each SpaceChangedEvent, redraws the image in the current theme's primary
 * app-background icon colour.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.models.ThemeColor;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.ui.theme.ThemeManager;
import com.sydato.ui.util.AppThemeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A ComponentEmptyState that listens for the SpaceChangedEvent and reloads the view
 * based on a space change.
 */
public class SpaceAwareEmptyState extends ComponentEmptyState {

    public SpaceAwareEmptyState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isGuidebookSpace() {
        return AppThemeUtil.isGuidebookSpace(getContext(), SpacesManager.get().getCurrentSpace());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached, so a detached view gets no events
        // and is not held by the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the UI thread, where refreshImage can update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent spaceChangedEvent) {
        refreshImage(ThemeManager.THEME.get(ThemeColor.APP_BGD_ICON_PRIMARY));
    }

}
