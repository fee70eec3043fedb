/*
 * Admin screen container that lists a guide's notifications with pull-to-refresh and a button for
 * composing one. After inflation it reads the current guide from global state, looks up that
 * guide's menu-item persistence, and derives the guide id, inbox id and product identifier that
 * the compose button passes to the edit activity. The embedded NotificationRecyclerView reports
 * its loading state back through onRefresh. That callback keeps the swipe spinner in step and,
 * after the first finished load, removes the loading overlay and attaches the empty-state helper.
 */
package com.sydato.android.admin.notifications.ui;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.admin.notifications.activity.AdminEditNotificationActivity;
import com.sydato.android.util.EmptyViewHelper;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.themeable.ChameleonGBFrameLayout;
import com.sydato.util.lazy.ScopedLazy;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class NotificationView extends ChameleonGBFrameLayout implements NotificationRecyclerView.RefreshListener {

    private Guide guide;
    private View emptyView;
    private int guideId;
    private int inboxId;
    private View loadingOverlay;
    private String productIdentifier;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NotificationRecyclerView recyclerView;
    private EmptyViewHelper emptyViewHelper;
    private boolean isFirstLoad = true;
    private MenuItemsPersistence persistence;

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills productIdentifier, inboxId and guideId, reading guide and persistence, so it must run
     * after both are set. With no intent or no extras all three keep their defaults, so
     * productIdentifier stays null. If parsing the "i" extra throws, the exception is caught and
     * printed, and guideId keeps its old value too because it is assigned later in the same try.
     */
    private void extractIntentExtras() {
        if (isInEditMode()) {
            return;
        }

        if (((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() == null) {
            return;
        }

        BaseBundle extras = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();

        if (extras != null) {
            try {
                productIdentifier = guide != null ? guide.getProductIdentifier() : "";

                // Without persistence inboxId is left unchanged; otherwise a numeric string under
                // "i" wins over the first stored inbox id.
                if (persistence != null) {
                    inboxId = extras.containsKey("i")
                            ? Integer.parseInt(extras.getString("i"))
                            : (int) persistence.getFirstInboxId();
                }

                guideId = guide != null ? guide.getGuideId() : 0;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        this.guide = GlobalsUtil.GUIDE;

        ScopedLazy<MenuItemsPersistence, Long> lazy = Persistence.MENU_ITEMS_PERSISTENCE;
        if (lazy != null && guide != null) {
            persistence = lazy.get(Long.valueOf(guide.getGuideId()));
        }

        // Runs only after guide and persistence are assigned above, because extraction reads both.
        extractIntentExtras();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (NotificationRecyclerView) findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        loadingOverlay = findViewById(R.id.loadingOverlay);

        // From here on the recycler view drives onRefresh, so the spinner and overlay follow its
        // loading state rather than the swipe gesture alone.
        recyclerView.setRefreshListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.refresh();
            }
        });

        findViewById(R.id.action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdminEditNotificationActivity.start(getContext(), guideId, inboxId, productIdentifier);
            }
        });
    }

    @Override
    public void onRefresh(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);

        // Only the first finished load hides the overlay and builds the EmptyViewHelper; clearing
        // isFirstLoad stops later refreshes from creating another helper.
        if (isFirstLoad && !refreshing) {
            loadingOverlay.setVisibility(View.GONE);
            isFirstLoad = false;
            emptyViewHelper = new EmptyViewHelper(recyclerView, emptyView);
        }
    }

    public void refresh() {
        recyclerView.refresh();
    }

    /**
     * Reports the global guide and owner ids, not the guideId field taken from the intent, each
     * boxed as a Long.
     */
    public void trackNotificationsView() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("MobileAdminNotificationsView")
                .addProperty("guide_id", Long.valueOf(GlobalsUtil.GUIDE_ID))
                .addProperty("organization_id", Long.valueOf(GlobalsUtil.GUIDE_OWNER_ID))
                .build());
    }
}
