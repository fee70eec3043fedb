/*
 * Works out the registration footer of a session that needs registration, and redraws it whenever
 * the user's schedule changes. refresh reads the user's stored registration status for the
 * session, plus the session's capacity and registration window, and picks exactly one footer
 * state. A held or pending place comes first, then the sign-in prompt, then what the session
 * offers. Register and Join waitlist hand the request to LimitedRegistrationInteractor, which
 * stores it and calls back to refresh. Unregister and Leave waitlist remove the session from the
 * schedule after a confirmation dialog.
 */
package com.sydato.android.app.activity.guide.details.session.action;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.RegisterStatusViewModel;
import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.android.app.activity.guide.details.session.EventRegistration;
import com.sydato.android.app.activity.guide.details.session.EventStatusViewModel;
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.android.app.fragment.UnregisterDialog;
import com.sydato.android.app.fragment.UnwaitlistDialog;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.BaseSessionState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The action footer of a session that needs registration: the user's registration state
 * (pending, registered, on the waitlist) with Unregister or Leave waitlist (after confirming), or
 * when the user holds no place, what the session offers: Register, Join waitlist when it is full,
 * or nothing when it is full without a waitlist or its registration is closed. Signed-out users are
 * asked to sign in.
 */
public class LimitedSessionActionView extends SessionActionViewBase {

    public LimitedSessionActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refresh() {
        // Without a details context there is nothing to read, so the footer is left as it is.
        if (context == null) {
            return;
        }
        RegisterStatusViewModel status = new RegisterStatusViewModel(
                new EventRegistration().getRegistrationStatus(context, context.session.getId()));
        EventLimitedData data = new EventLimitedData(context.session);
        EventStatusViewModel offer = new EventStatusViewModel(data);
        // The user's own state is checked before sign-in, so a stored status is shown even to a
        // signed-out user.
        if (status.isRegistering()) {
            message(R.string.SESSION_REGISTRATION_PENDING);
        } else if (status.isRegistered()) {
            setState(new RegistrationViewModel(getResources().getString(R.string.SESSION_REGISTERED), null,
                    getResources().getString(R.string.SESSION_UNREGISTER), getDangerPrimary(), true, true,
                    () -> confirmRemove(false)));
        } else if (status.isWaitlisted()) {
            setState(new RegistrationViewModel(getResources().getString(R.string.SESSION_WAITLISTED), null,
                    getResources().getString(R.string.SESSION_LEAVE_WAITLIST), getDangerPrimary(), true, true,
                    () -> confirmRemove(true)));
        } else if (!BaseSessionState.getInstance().isUserLoggedIn()) {
            message(R.string.SESSION_SIGN_IN_TO_REGISTER);
        } else if (offer.isOpenRegistration()) {
            offer(R.string.SESSION_REGISTRATION_REQUIRED, R.string.SESSION_REGISTER);
        } else if (offer.isOpenWaitlist()) {
            offer(R.string.SESSION_FULL, R.string.SESSION_JOIN_WAITLIST);
        } else {
            // At this point the session offers neither a seat nor a waitlist. For example, with
            // capacity 20, 20 registered, no waitlist and the window open, canRegister is true and
            // the footer says full; with a closed window it says registration closed.
            message(data.getCanRegister() ? R.string.SESSION_FULL : R.string.REGISTRATION_CLOSED);
        }
    }

    private void message(int messageId) {
        // An information-only state: empty action text, both flags false and a click that does
        // nothing.
        setState(new RegistrationViewModel(getResources().getString(messageId), null, "", getFooterIconPrimary(),
                false, false, () -> { }));
    }

    private void offer(int messageId, int actionId) {
        setState(new RegistrationViewModel(getResources().getString(messageId), null, getResources().getString(actionId),
                getFooterIconPrimary(), true, true, () -> {
                    // A new helper and interactor are built on each tap; the helper's listener
                    // redraws this view once the request is stored.
                    LimitedRegistrationHelper helper = new LimitedRegistrationHelper(context, context.guide.getId().intValue(),
                            context.guide.getProductIdentifier(), context.session);
                    helper.setViewRefreshListener(this::refresh);
                    // The interactor does not use its api argument, so null is passed.
                    new LimitedRegistrationInteractor(context, null, helper, context.session,
                            context.guide.getProductIdentifier(), BaseSessionState.getInstance().getData()).registerOrWaitlist();
                }));
    }

    private void confirmRemove(boolean waitlisted) {
        if (waitlisted) {
            UnwaitlistDialog.create(activity, new UnwaitlistDialog.Listener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    // The same schedule removal serves both dialogs; the dialog is dismissed after
                    // either answer.
                    ScheduleUtil.removeSchedule(context, context.session, context.guide.getProductIdentifier());
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            UnregisterDialog.create(activity, new UnregisterDialog.Listener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    // The same removal as for a waitlist place, here for a registered seat.
                    ScheduleUtil.removeSchedule(context, context.session, context.guide.getProductIdentifier());
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshing before subscribing makes the footer current as soon as it is attached.
        refresh();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing on detach stops the bus from calling a view that is off screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MyScheduleUpdateEvent event) {
        // Schedule changes, including the stored result of a request, redraw the footer on the
        // main thread.
        refresh();
    }
}
