/*
 * Supplies the messages, alerts and connections pages to a ViewPager. Each page view is inflated
 * on its first instantiateItem and cached in a field; destroyItem only detaches it, so a later
 * instantiateItem adds the same instance again. Titles and content descriptions query the alert
 * and invitation caches on every call, keyed by the global current user. refresh,
 * getAllConnections and shouldShowTabGroupKeyline act only on pages that have already been
 * created.
 */
package com.sydato.android.feature.user.profile.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.sydato.android.R;
import com.sydato.attendees.AttendeeAdapterItem;
import com.sydato.attendees.cache.InvitationCache;
import com.sydato.chat.conversationlist.ConversationListPageView;
import com.sydato.persistence.cache.ActivityFeedEventCache;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.List;

public class ProfilePagerAdapter extends PagerAdapter {

    // --- CONSTANTS

    public final static int PAGE_MESSAGES = 0;
    /**
     * The page constants double as pager positions and must stay within 0 to getCount() - 1.
     */
    public final static int PAGE_ALERTS = 1;
    public final static int PAGE_CONNECTIONS = 2;


    // --- MEMBERS

    private Context context;
    private LayoutInflater inflater;

    private ConversationListPageView messagesView;
    private UserProfileAlertsView alertsView;
    private UserProfileConnectionsView connectionsView;


    // --- CONSTRUCTORS

    ProfilePagerAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Inflated without attaching because instantiateItem adds the view itself; each layout's root
     * must match the cast type.
     */
    private View getViewForAlerts(ViewGroup container) {
        if (alertsView == null) {
            alertsView = (UserProfileAlertsView) inflater.inflate(R.layout.view_user_profile_alerts, container, false);

        }
        return alertsView;
    }

    private View getViewForConnections(ViewGroup container) {
        if (connectionsView == null) {
            connectionsView = (UserProfileConnectionsView) inflater.inflate(R.layout.view_user_profile_connections, container, false);
        }
        return connectionsView;
    }

    /**
     * The messages page comes from the view_conversation_list_item layout, whose root is cast to
     * ConversationListPageView.
     */
    private View getViewForMessages(ViewGroup container) {
        if (messagesView == null) {
            messagesView = (ConversationListPageView) inflater.inflate(R.layout.view_conversation_list_item, container, false);
        }
        return messagesView;
    }

    private void refreshMessagesView() {
        if (messagesView != null) {
            messagesView.refresh();
        }
    }


    // --- PAGER ADAPTER OVERRIDES

    @Override
    public void destroyItem(ViewGroup container, int position, Object itemObject) {
        container.removeView((View) itemObject);
    }

    /**
     * Returns null until the connections page has been instantiated at least once.
     */
    List<AttendeeAdapterItem> getAllConnections() {
        if (connectionsView != null) {
            return connectionsView.getAllConnections();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Example: with 3 unread alerts, the result is ALERT_NEW_CONTENT_DESCRIPTION formatted with 3
     * and the ALERTS quantity string for 3. With no count, the plain tab label is returned.
     * Messages never counts, and a position outside the three constants gives an empty string.
     */
    public CharSequence getPageContentDescription(int position) {
        String accessibilityText = "";
        int numElements = 0;
        int pluralElementsForStringID = 0;

        switch (position) {
            case PAGE_ALERTS: {
                accessibilityText = context.getString(R.string.ALERTS);
                pluralElementsForStringID = R.plurals.ALERTS;
                // Without a current user the count stays 0 and the plain label is used.
                if (GlobalsUtil.CURRENT_USER != null) {
                    ActivityFeedEventCache db = new ActivityFeedEventCache(context, GlobalsUtil.CURRENT_USER.getId());
                    numElements = db.getNumUnread();
                }
                break;
            }
            case PAGE_CONNECTIONS:
                accessibilityText = context.getString(R.string.CONNECTIONS);
                pluralElementsForStringID = R.plurals.CONNECTIONS;
                if (GlobalsUtil.CURRENT_USER != null) {
                    InvitationCache db = new InvitationCache(context, GlobalsUtil.CURRENT_USER.getLegacyUserId());
                    numElements = db.getNumInboundInvitations();
                }
                break;
            case PAGE_MESSAGES:
                accessibilityText = context.getString(R.string.MESSAGES);
                pluralElementsForStringID = R.plurals.MESSAGES;
                break;
        }
        if (numElements > 0) {
            // The plural id is 0 only for an unknown position, and there the count is also 0, so
            // this branch never sees it.
            accessibilityText = context.getString(R.string.ALERT_NEW_CONTENT_DESCRIPTION, numElements, context.getResources().getQuantityString(pluralElementsForStringID, numElements));
        }
        return accessibilityText;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A positive count replaces the title entirely. For example, 2 inbound invitations turn
        // the connections tab into ALERT_NEW formatted with 2. The messages tab always shows its
        // plain title.
        long unreadCount = 0;
        String title = "";
        switch (position) {
            case PAGE_MESSAGES:
                title = context.getString(R.string.MESSAGES);
                break;
            case PAGE_ALERTS: {
                title = context.getString(R.string.ALERTS);
                if (GlobalsUtil.CURRENT_USER != null) {
                    ActivityFeedEventCache db = new ActivityFeedEventCache(context, GlobalsUtil.CURRENT_USER.getId());
                    unreadCount = db.getNumUnread();
                }
                break;
            }
            case PAGE_CONNECTIONS:
                title = context.getString(R.string.CONNECTIONS);
                if (GlobalsUtil.CURRENT_USER != null) {
                    InvitationCache db = new InvitationCache(context, GlobalsUtil.CURRENT_USER.getLegacyUserId());
                    unreadCount = db.getNumInboundInvitations();
                }
                break;
        }
        return unreadCount > 0 ? context.getString(R.string.ALERT_NEW, unreadCount) : title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only the three page constants produce a view; any other position leaves view null.
        View view = null;
        switch (position) {
            case PAGE_MESSAGES:
                view = getViewForMessages(container);
                break;
            case PAGE_ALERTS:
                view = getViewForAlerts(container);
                break;
            case PAGE_CONNECTIONS:
                view = getViewForConnections(container);
                break;
        }

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, so identity comparison is enough.
        return view == object;
    }


    // --- METHODS

    void refresh() {
        refreshAlertsView();
        refreshMessagesView();
    }

    protected void refreshAlertsView() {
        if (alertsView != null) {
            alertsView.refresh();
        }
    }

    /**
     * True only when the connections page has been created and reports itself empty.
     */
    boolean shouldShowTabGroupKeyline() {
        return (connectionsView != null && connectionsView.isEmpty());
    }
}
