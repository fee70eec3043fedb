package com.sydato.android.app.activity.guide.details.session.action;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.util.ToastUtil;

/**
 * Receives the outcome of a limited session's registration request: tells the user whether a
 * seat or a waitlist place was requested, then lets the screen redraw the session's state.
 */
public class LimitedRegistrationHelper {

    // The guide, product and session are those the request is for; the outcome alone decides
    // what is shown.

    public interface ViewRefreshListener {
        void refreshView();
    }

    private final Context context;
    private ViewRefreshListener viewRefreshListener;

    public LimitedRegistrationHelper(Context context, int guideId, String productIdentifier, GuideEvent session) {
        this.context = context;
    }

    public void setViewRefreshListener(ViewRefreshListener viewRefreshListener) {
        this.viewRefreshListener = viewRefreshListener;
    }

    /**
     * Called by the interactor once the request is stored; waitlisted is true when the session
     * was full and takes a waitlist.
     */
    public void onRegistrationRequested(boolean waitlisted) {
        ToastUtil.showToastBottom(context, context.getString(waitlisted ? R.string.LIMITED_WAITLIST_REQUESTED : R.string.LIMITED_REGISTRATION_REQUESTED));
        if (viewRefreshListener != null) {
            viewRefreshListener.refreshView();
        }
    }
}
