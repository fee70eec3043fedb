package com.sydato.android.app.activity.guide.details.session.action;

import android.content.Context;

import com.sydato.android.app.activity.guide.details.session.RegistrationApi;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.migration.GuideGuideProvider;

/**
 * Requests a seat in a limited session, or a waitlist place when it is full. The request is the
 * session's My Schedule item in the "registering" state (see EventRegistration); the My Schedule
 * sync pushes it to the server, which answers with registered or waitlisted, so the api, product
 * and session data the callers hand in are not needed for the request itself.
 */
public class LimitedRegistrationInteractor {

    private final Context context;
    private final LimitedRegistrationHelper listener;
    private final GuideEvent session;

    public LimitedRegistrationInteractor(Context context, RegistrationApi api, LimitedRegistrationHelper listener,
                                         GuideEvent session, String productIdentifier, String sessionData) {
        this.context = context;
        this.listener = listener;
        this.session = session;
    }

    public void registerOrWaitlist() {
        boolean full = session.getMaxCapacity() != null && session.getRegisteredAttendees() != null
                && session.getRegisteredAttendees() >= session.getMaxCapacity();
        boolean waitlisted = full && Boolean.TRUE.equals(session.getWaitlist());
        // No reminder for a request; forceSyncUp sends it to the server at once.
        ScheduleUtil.setAlarm(0, session, new GuideGuideProvider(session.getGuideId()), context, true);
        listener.onRegistrationRequested(waitlisted);
    }
}
