/*
 * Builds the admin tools screen for the guide named in the host activity's intent. The constructor
 * reads the guide id and product identifier and loads that guide's menu-item store. Once the
 * layout is inflated, it adds rows for the schedule and messages actions and an invite row, all in
 * rank order, plus a support link, with dividers between rows. While the view is attached it
 * listens on the default EventBus for publish-status updates, which refresh the header and end the
 * pull-to-refresh spinner.
 */
package com.sydato.android.admin.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.admin.sessions.util.PublishStatusUpdater;
import com.sydato.android.admin.util.AdminApi;
import com.sydato.android.admin.util.AdminToolsAction;
import com.sydato.android.admin.util.GuideInviteAction;
import com.sydato.android.admin.util.NotificationAction;
import com.sydato.android.admin.util.PermissionedAdminToolsAction;
import com.sydato.android.admin.util.ScheduleAction;
import com.sydato.android.admin.util.SupportAction;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.themeable.ChameleonGBRelativeLayout;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.lazy.ScopedLazy;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdminView extends ChameleonGBRelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Maps an action purpose to whether a row was built for it; it starts with three purposes set
     * to false, and each action created flips its purpose to true.
     */
    private final Map<String, Boolean> supportedMap = new HashMap<>();
    private final Map<String, AdminToolsAction> actionMap = new HashMap<>();
    /**
     * Ranks of the rows in guideActionsLayout, kept in ascending order and in step with the
     * children, so a rank's position here is also its row's child index.
     */
    private final List<Integer> rankList = new ArrayList<>();

    private LinearLayout guideActionsLayout;
    private LinearLayout helpfulLinksLayout;
    private View guideActionsHeader;
    private View helpfulLinksHeader;
    private PublishStatusUpdater updater;
    private ImageView lock;
    private AdminPublishHeaderView publishHeaderView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MenuItemsPersistence menuItemsPersistence;
    private int guideId;
    private final AdminApi api = RetrofitProvider.newBuilderApi(AdminApi.class);

    public AdminView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Stops here in the layout editor, where there is no host activity or stored data to read.
        if (isInEditMode()) {
            return;
        }
        extractIntentExtras();

        ScopedLazy<MenuItemsPersistence, Long> menuItemsPersistenceLazy = Persistence.MENU_ITEMS_PERSISTENCE;
        if (menuItemsPersistenceLazy != null) {
            // The store is looked up by guideId, so it needs extractIntentExtras to have run
            // first; if the guide could not be read, the key is 0.
            menuItemsPersistence = menuItemsPersistenceLazy.get((long)guideId);
        }
        initSupportedMap();
    }

    private void addDividersBetween(LinearLayout layout) {
        // For n rows, this inserts n - 1 dividers at the odd indexes. With rows A, B, C: i=0
        // inserts at 1, giving A D B C, then i=1 inserts at 3, giving A D B D C. An empty layout
        // gives -1, so the loop does nothing.
        int childCount = layout.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            layout.addView(
                    LayoutInflater.from(getContext()).inflate(R.layout.keyline_margin_start, layout, false),
                    (i * 2) + 1);
        }
    }

    private void addGuideAction(GuideMenuItem item) {
        PermissionedAdminToolsAction action = null;

        // Only the "Messages" and "Schedule" purposes produce an action; for any other purpose,
        // action stays null.
        if (item.getPurpose().equals("Messages")) {
            action = new NotificationAction(item, getContext().getResources().getString(R.string
                    .NOTIFICATIONS), getContext().getResources().getString(R.string
                    .SEND_ANNOUNCEMENTS_TO_USERS));
        } else if (item.getPurpose().equals("Schedule")) {
            action = new ScheduleAction(item, getContext().getResources().getString(R.string
                    .SCHEDULE), getContext().getResources().getString(R.string
                    .EDIT_EXISTING_SCHEDULE_ITEMS));
        }
        if (action != null) {
            supportedMap.put(item.getPurpose(), true);
        }

        addGuideAction(action, item.getRank());
    }

    private void addGuideInviteAction() {
        // A rank of Integer.MAX_VALUE puts the invite row after every menu-item row, and after any
        // row already at that rank.
        addGuideAction(new GuideInviteAction(getContext().getResources().getString(R.string
                .ADMIN_INVITE_USER), getContext().getResources().getString(R.string
                .ADMIN_INVITE_USER_SUBTITLE), guideId), Integer.MAX_VALUE);
    }

    private void addHelpfulLink(AdminToolsAction action) {
        AdminToolsListItemView listItem = (AdminToolsListItemView) LayoutInflater.from(getContext
                ()).inflate(R.layout.view_admin_tools_list_item, guideActionsLayout, false);
        listItem.bindAction(action);

        helpfulLinksLayout.addView(listItem);
    }

    private void createCardsFromMenuItems() {
        if (menuItemsPersistence != null) {
            GuideMenuItem scheduleItem = menuItemsPersistence.getScheduleMenuItem();
            if (scheduleItem != null) {
                addGuideAction(scheduleItem);
            }

            GuideMenuItem notificationItem = menuItemsPersistence.getNotificationsMenuItem();
            if (notificationItem != null) {
                addGuideAction(notificationItem);
            }

            // This hides the header when neither menu item produced a row.
            if (guideActionsLayout.getChildCount() == 0) {
                guideActionsHeader.setVisibility(GONE);
            }
        }
    }

    private void extractIntentExtras() {
        // findActivity is used to reach the Activity behind a Context that may wrap it, so the
        // intent's extras can be read.
        if (getContext() != null && ((Activity)(FragmentComponentManager.findActivity(getContext())))
                .getIntent() != null) {
            Bundle b = ((Activity)(FragmentComponentManager.findActivity(getContext()))).getIntent()
                    .getExtras();
            if (b != null) {
                try {
                    Guide guide = new GuideParams(b).getGuide();
                    // When the extras hold no guide, the id falls back to 0 and the product
                    // identifier to "". A RuntimeException while parsing leaves both fields
                    // unchanged.
                    guideId = guide != null ? guide.getGuideId() : 0;
                    productIdentifier = guide != null ? guide.getProductIdentifier() : "";
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inserts a rank before the first rank that is strictly greater and returns that position.
     * Equal ranks therefore go after the ones already present. With ranks [2, 5], rank 3 returns 1
     * and rank 5 returns 2. This only matches child indexes while the layout holds only action
     * rows, before any dividers are added.
     */
    private int getInsertionIndex(int rank) {
        for (int i = 0; i < rankList.size(); i++) {
            if (rank < rankList.get(i)) {
                rankList.add(i, rank);
                return i;
            }
        }

        rankList.add(rank);
        return rankList.size() - 1;
    }

    private void initSupportedMap() {
        supportedMap.put("Messages", false);
        supportedMap.put("Schedule", false);
        supportedMap.put("Guide Invite", false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This relies on onFinishInflate having already created updater.
        EventBus.getDefault().register(this);
        updater.update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Unregistering here stops updates from reaching a detached view, and pending update work
        // is cancelled.
        updater.cancelPending();
    }

    /**
     * Runs on the main thread because it changes views. The header shows updates as pending while
     * the guide is not marked as published.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishStatusUpdater.PublishStatusUpdate event) {
        publishHeaderView.setUpdatesPending(!GlobalsUtil.GUIDE_IS_PUBLISHED);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        guideActionsLayout = findViewById(R.id.guideActionLayout);
        helpfulLinksLayout = findViewById(R.id.helpfulLinksLayout);
        guideActionsHeader = findViewById(R.id.guideActionsHeader);
        helpfulLinksHeader = findViewById(R.id.helpfulLinksHeader);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        publishHeaderView = findViewById(R.id.publishUpdatesHeader);
        lock = findViewById(R.id.lock);

        lock.setColorFilter(AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_secondary));

        // The updater, the refresh listener and the rows are set up here and not in the
        // constructor, because they need the inflated child views.
        updater = new PublishStatusUpdater(getContext());
        swipeRefreshLayout.setOnRefreshListener(this);

        createCardsFromMenuItems();
        addGuideInviteAction();
        guideActionsHeader.setVisibility(VISIBLE);
        // Dividers go in only after all action rows are in place, because getInsertionIndex needs
        // the layout to hold nothing but rows.
        addDividersBetween(guideActionsLayout);

        addHelpfulLink(new SupportAction(getResources().getString(R.string.GUIDEBOOK_SUPPORT),
                guideId));
        addDividersBetween(helpfulLinksLayout);
    }

    @Override
    public void onRefresh() {
        updater.update();
    }

    public void refreshPublishState() {
        // Shows the spinner by hand, then follows the same path as a pull-to-refresh; onEvent
        // hides it again when the status arrives.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    public void trackAdminView() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("MobileAdminRootView")
                .addProperty("guide_id", Long.valueOf(GlobalsUtil.GUIDE_ID))
                .addProperty("organization_id", Long.valueOf(GlobalsUtil.GUIDE_OWNER_ID))
                .build());
    }

    private void addGuideAction(AdminToolsAction action, int rank) {
        AdminToolsListItemView listItem = (AdminToolsListItemView) LayoutInflater.from(getContext
                ()).inflate(R.layout.view_admin_tools_list_item, guideActionsLayout, false);
        // The product identifier is set before bindAction, so it is already in place when the
        // action is bound.
        listItem.setProductIdentifier(this.productIdentifier);
        listItem.bindAction(action);

        int index = getInsertionIndex(rank);
        guideActionsLayout.addView(listItem, index);
    }

    private String productIdentifier;
}
