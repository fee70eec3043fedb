package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;

import com.sydato.android.schedule.util.ScheduleUtilKotlin;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.GuideEvent;

/**
 * The details of an ad hoc meeting of the user's schedule, shown as a session: the session is the
 * event made from the meeting's schedule item, and the item itself (its guests, conference link and
 * invitation) is read back by the event's id.
 */
public class AdHocSessionDetailsContext extends SessionDetailsContext {

    private final AdHocScheduleItem scheduleItem;

    public AdHocSessionDetailsContext(Context context, Guide guide, GuideEvent session) {
        super(context, guide, session);
        scheduleItem = ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItem(context.getApplicationContext(), guide.getId(), session.getId());
    }

    /**
     * The meeting's schedule item; null when it is no longer on the device.
     */
    public AdHocScheduleItem getScheduleItem() {
        return scheduleItem;
    }

    @Override
    public String getType() {
        return "adhoc_event|event";
    }
}
