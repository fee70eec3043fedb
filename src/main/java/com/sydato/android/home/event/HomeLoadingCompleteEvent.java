package com.sydato.android.home.event;

/**
 * Posted when a refresh of the home feed ended (with or without new content); it releases the
 * scrolling that HomeLoadingStartedEvent blocked.
 */
public class HomeLoadingCompleteEvent extends HomeEvent {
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
