/*
 * Reads and writes a numeric registration status on a MyScheduleItem. Statuses 1, 2 and -1 count
 * as already set. Unregistering writes -2, and 3 is returned when the item or its status is
 * missing. registerSession writes -1 for a logged-in user on a registration-required event without
 * a set status, and writes 1 for events that need no registration. Only the second path sends an
 * analytics event.
 */
package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.util.GlobalsUtil;

public class EventRegistration {

    /**
     * Sends a ScheduleAdd event with registration_required false; it is called only from the
     * branch for events that need no registration.
     */
    private void trackScheduleRegistration(MyScheduleItem myScheduleItem) {
        AnalyticsTrackerUtil.trackEvent(
                new TrackerEventBuilder()
                        .setEvent("ScheduleAdd")
                        .addProperty("event_id", myScheduleItem.getId())
                        .addProperty("guide_id", myScheduleItem.getGuideId())
                        .addProperty("registration_required", Boolean.FALSE)
                        .build(),
                GlobalsUtil.GUIDE_OWNER_ID);
    }
    
    /**
     * A null item and a null status both map to 3; for example, an item whose status was never
     * written yields 3.
     */
    public int getRegistrationStatus(MyScheduleItem myScheduleItem) {
        final Integer status = myScheduleItem != null ? myScheduleItem.getStatus() : null;
        return status != null ? status : 3;
    }

    public void registerSession(Context context, MyScheduleItem myScheduleItem,
                                GuideEvent session) {

        boolean loggedIn = BaseSessionState.getInstance().isUserLoggedIn();
        // A null registration-required flag is treated as false.
        boolean eligible = session.getRegistrationRequired() != null ? session.getRegistrationRequired() : false;
        int registrationStatus = getRegistrationStatus(myScheduleItem);
        boolean regStatusSet = registrationStatus == 1 ||
                registrationStatus == 2 ||
                registrationStatus == -1;

        // registration-required events get status -1 unless a status is already set; others get 1
        if (loggedIn && eligible && !regStatusSet) {
            myScheduleItem.setStatus(-1);
        } else if (!eligible){
            myScheduleItem.setStatus(1);
            trackScheduleRegistration(myScheduleItem);
        }
    }
    
    public void unregisterSession(final Context context, final MyScheduleItem myScheduleItem,
            final GuideEvent session) {
        // Writes -2 only when the current status differs, so repeated calls leave an unregistered
        // item as it is.
        if (getRegistrationStatus(myScheduleItem) != -2) {
            myScheduleItem.setStatus(-2);
        }
    }

    public int getRegistrationStatus(Context context, long eventId) {
        // Opens a new database app session on every call and loads by id; an id with no row yields
        // 3.
        return getRegistrationStatus(new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().load(Long.valueOf(eventId)));
    }

}
