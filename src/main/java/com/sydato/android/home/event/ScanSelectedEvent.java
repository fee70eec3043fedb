package com.sydato.android.home.event;

/**
 * Posted when the QR scanner opens over the home search; the page stops scrolling and goes to its
 * top until the scan ends (ScanEndedEvent).
 */
public class ScanSelectedEvent extends HomeEvent {
    @Override
    public boolean shouldBlockScrolling() {
        return true;
    }

    @Override
    public boolean isAppBarExpanded() {
        return true;
    }

    @Override
    public boolean forceAppBarExpansion() {
        return true;
    }

    @Override
    public boolean shouldScrollToTop() {
        return true;
    }
}
