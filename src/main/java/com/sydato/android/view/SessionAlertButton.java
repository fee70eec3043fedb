package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.sydato.models.User;

/**
 * A schedule row's add button: a touch area around a SessionAlertImageView, centred in it, that
 * shows whether the session is on the user's schedule.
 */
public class SessionAlertButton extends FrameLayout {

    private final SessionAlertImageView imageView;

    public SessionAlertButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new SessionAlertImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        imageView.setState(SessionAlertImageView.State.UNREGISTERED);
    }

    public SessionAlertImageView getImageView() {
        return imageView;
    }

    public void setState(SessionAlertImageView.State state) {
        imageView.setState(state);
    }

    public void setState(SessionAlertImageView.State state, User owner) {
        imageView.setState(state, owner);
    }
}
