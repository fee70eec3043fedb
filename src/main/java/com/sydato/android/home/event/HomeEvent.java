package com.sydato.android.home.event;

import com.sydato.util.eventbus.Event;

/**
 * An event of the home screen that changes how its pages scroll: the coordinator layouts of the
 * pages count the events that block scrolling against those that release it, and expand their
 * app bar or scroll to the top as the event asks.
 */
public abstract class HomeEvent extends Event {
    public abstract boolean shouldBlockScrolling();

    public abstract boolean isAppBarExpanded();

    public abstract boolean forceAppBarExpansion();

    public abstract boolean shouldScrollToTop();
}
