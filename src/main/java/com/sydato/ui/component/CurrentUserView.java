/*
 * Shows whoever GlobalsUtil.CURRENT_USER holds. It reads that user when built and again on each
 * attach, and while attached it listens on the default EventBus for user updates, which it handles
 * on the main thread.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.models.User;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.R;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The signed-in user's picture, kept up to date while the view is attached; the anonymous avatar
 * when nobody is signed in.
 */
public class CurrentUserView extends CircularUserImageView {

    public CurrentUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showCurrentUser();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // Reading the user again on attach catches a change made while the view was detached and
        // not listening.
        showCurrentUser();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before the detach completes stops the bus from holding and calling a view
        // that is off screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentUserUpdatedEvent event) {
        showCurrentUser();
    }

    private void showCurrentUser() {
        User user = GlobalsUtil.CURRENT_USER;
        if (user == null) {
            setImageResource(R.drawable.ic_anon_avatar);
        } else {
            setUser(user);
        }
    }
}
