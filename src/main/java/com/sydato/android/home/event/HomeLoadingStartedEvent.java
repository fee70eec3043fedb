/*
 * Home event marking the start of a feed load. It blocks scrolling, reports the app bar as neither
 * expanded nor forced open, and does not scroll to the top. It also carries whether this is the
 * first load; HomeFeedAdapter.refresh posts it.
 */
package com.sydato.android.home.event;

public class HomeLoadingStartedEvent extends HomeEvent {
    private boolean initialLoad;

    public HomeLoadingStartedEvent(boolean initialLoad) {
        this.initialLoad = initialLoad;
    }

    @Override
    public boolean shouldBlockScrolling() {
        return true;
    }

    @Override
    public boolean isAppBarExpanded() {
        return false;
    }

    @Override
    public boolean forceAppBarExpansion() {
        return false;
    }

    @Override
    public boolean shouldScrollToTop() {
        return false;
    }

    public boolean isInitialLoad() {
        return this.initialLoad;
    }
}
