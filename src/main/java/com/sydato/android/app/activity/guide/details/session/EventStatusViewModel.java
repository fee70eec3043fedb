package com.sydato.android.app.activity.guide.details.session;

/**
 * What a limited session offers now: a seat (open registration), a waitlist place once it is
 * full, or nothing.
 */
public class EventStatusViewModel {

    public final int maxCapacity;
    private final EventLimitedData data;

    public EventStatusViewModel(EventLimitedData data) {
        this.data = data;
        this.maxCapacity = data.getMaxCapacity();
    }

    public boolean isEventFull() {
        return data.isEventFull();
    }

    public boolean isOpenRegistration() {
        return data.getCanRegister() && !data.isEventFull();
    }

    public boolean isOpenWaitlist() {
        return data.getCanRegister() && data.isEventFull() && data.getWaitList();
    }
}
