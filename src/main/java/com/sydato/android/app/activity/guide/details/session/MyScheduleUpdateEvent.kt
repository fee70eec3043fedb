package com.sydato.android.app.activity.guide.details.session

/**
 * Posted when the user's schedule (My Schedule items, registrations, reminders) changed, so that
 * the views showing it redraw.
 */
class MyScheduleUpdateEvent
