package com.sydato.android.home.event;

/**
 * Posted when the QR scanner over the home search closes; scrolling comes back.
 */
public class ScanEndedEvent extends HomeEvent {
    @Override
    public boolean shouldBlockScrolling() {
        return false;
    }

    @Override
    public boolean isAppBarExpanded() {
        return true;
    }

    @Override
    public boolean forceAppBarExpansion() {
        return false;
    }

    @Override
    public boolean shouldScrollToTop() {
        return false;
    }
}
