/*
 * Shows the last page of a tour: a concluding HTML message, up to two action buttons backed by the
 * guide's menu items, and a close control. The constructor reads the guide id from the hosting
 * activity's intent extras and opens the menu-item store for that guide. onFinishInflate then
 * binds the child views and click handlers, and refresh(tour) fills them. The tour passed to
 * refresh is kept in a field, so each button handler looks up its menu item again at tap time,
 * records analytics and launches the item's URL. Close forwards to the page listener's next-click
 * callback.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.controller.urilauncher.GuideUriParser;
import com.sydato.android.view.GBWebView;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.router.UriLauncher;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class TourConclusionView extends RelativeLayout implements NavigationPageView {

    private final ObservableActivity activity;

    private NavigationPageClickListener pageClickListener;

    private TourMetrics tourMetrics = new TourMetrics();

    private GBWebView conclusionTextView;
    private ComponentButton conclusionActionOne;
    private ComponentButton conclusionActionTwo;
    private View footer;

    private long guideId;

    private GuideTour tour;

    private final MenuItemsPersistence menuItemsPersistence;

    public TourConclusionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout editor has no hosting activity, so both final fields are set to null and the
        // intent and persistence lookups are skipped.
        if (isInEditMode()) {
            this.activity = null;
            this.menuItemsPersistence = null;
            return;
        }

        // resolves the hosting activity from a possibly wrapped context
        this.activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        // Must run before the store lookup below, because that lookup is keyed by guideId; if the
        // extras are missing or unreadable, guideId stays 0.
        extractExtras();

        this.menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId);
    }

    private void extractExtras() {
        // Without an intent, guideId keeps its default of 0.
        if (activity.getIntent() == null) {
            return;
        }

        Bundle extras = activity.getIntent().getExtras();

        if (extras != null) {
            // A RuntimeException while parsing the extras is printed and swallowed, leaving
            // guideId at 0 instead of failing construction.
            try {
                GuideParams params = new GuideParams(extras);
                Guide guide = params.getGuide();

                this.guideId = guide != null ? guide.getGuideId() : 0;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private GuideMenuItem getConclusionMenuItemOne(GuideTour tour) {
        GuideMenuItem guideMenuItem = null;

        if (tour != null) {
            // A null tour yields null; a missing first id is still looked up, as id 0, rather than
            // returning early as the second button does.
            guideMenuItem = menuItemsPersistence.getItem(tour.getConclusionActionMenuItemId1() != null ? tour.getConclusionActionMenuItemId1() : 0);
        }

        return guideMenuItem;
    }

    private GuideMenuItem getConclusionMenuItemTwo(GuideTour tour) {
        GuideMenuItem guideMenuItem = null;

        if (tour != null) {

            // A missing second id returns null without touching the store, which later hides the
            // second button.
            if(tour.getConclusionActionMenuItemId2() == null) {
                return null;
            }

            guideMenuItem = menuItemsPersistence.getItem(tour.getConclusionActionMenuItemId2());
        }

        return guideMenuItem;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ImageView conclusionImage = (ImageView) findViewById(R.id.conclusionImage);
        // In a guidebook space a fixed check drawable is used; otherwise the generic check is
        // tinted with the primary icon color.
        if (AppThemeUtil.isGuidebookSpace(getContext(), SpacesManager.get().getCurrentSpace())) {
            conclusionImage.setImageResource(R.drawable.empty_check_gb);
        } else {
            conclusionImage.setImageDrawable(DrawableUtil.tint(getContext(), R.drawable.empty_check, R.color.app_bgd_icon_primary));
        }

        footer = findViewById(R.id.footer);

        conclusionTextView = (GBWebView) findViewById(R.id.conclusionText);
        // guideId was already filled in by the constructor, which runs before inflation finishes.
        conclusionTextView.setGuide(guideId);

        conclusionActionOne = (ComponentButton) findViewById(R.id.conclusionActionOne);
        conclusionActionTwo = (ComponentButton) findViewById(R.id.conclusionActionTwo);

        conclusionActionOne.setOnClickListener(conclusionActionOneClickListener);
        conclusionActionTwo.setOnClickListener(conclusionActionTwoClickListener);

        View close = findViewById(R.id.close);
        // Close advances to the next page; taps before a listener is set do nothing.
        close.setOnClickListener(view -> {
            if (pageClickListener != null) {
                pageClickListener.onNextClicked();
            }
        });
    }

    /**
     * The menu item is resolved from the current tour field on each tap. Before refresh, or after
     * refresh(null), tour is null, the lookup returns null and the tap is ignored, so tour.getId()
     * below is only reached with a non-null tour.
     */
    private View.OnClickListener conclusionActionOneClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            GuideMenuItem conclusionMenuItemOne = getConclusionMenuItemOne(tour);

            if (conclusionMenuItemOne != null) {
                trackMenuItemLaunch(conclusionMenuItemOne);
                // The number 1 tells metrics which of the two buttons was tapped.
                tourMetrics.trackTourConcludingActionTap(tour.getId(), 1, conclusionMenuItemOne.getName());
                navigateToUrl(conclusionMenuItemOne.getUrl(), conclusionMenuItemOne.getName());
            }
        }
    };

    private View.OnClickListener conclusionActionTwoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            GuideMenuItem conclusionMenuItemTwo = getConclusionMenuItemTwo(tour);
            if (conclusionMenuItemTwo != null) {
                trackMenuItemLaunch(conclusionMenuItemTwo);
                tourMetrics.trackTourConcludingActionTap(tour.getId(), 2, conclusionMenuItemTwo.getName());
                navigateToUrl(conclusionMenuItemTwo.getUrl(), conclusionMenuItemTwo.getName());
            }
        }
    };

    /**
     * Derives the analytics item type from the module that GuideUriParser reads out of the item's
     * URL.
     */
    private String getItemType(GuideMenuItem guideMenuItem) {
        GuideUriParser guideUriParser = new GuideUriParser(getContext());
        return guideUriParser.getModuleFromUrl(guideMenuItem.getUrl());
    }

    private void navigateToUrl(String url, String menuItemName) {
        // An empty or null URL launches nothing; the caller has already recorded the tap in
        // analytics.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            // Any exception while building or starting the intent is sent to CrashLogger instead
            // of crashing the page; the item name travels as the "title" extra.
            Intent intent = UriLauncher.getIntent(url, activity);
            intent.putExtra("title", menuItemName);
            activity.startActivity(intent);
        } catch (Exception e) {
            CrashLogger.logException(e);
        }
    }

    private void setConclusionActionOne(GuideTour tour) {
        GuideMenuItem conclusionMenuItemOne = getConclusionMenuItemOne(tour);

        // A button with no menu item is removed from layout (GONE) and its text cleared, so text
        // from an earlier tour cannot linger.
        int visibility = conclusionMenuItemOne != null ? VISIBLE : GONE;
        conclusionActionOne.setVisibility(visibility);

        String conclusionActionTextOne = conclusionMenuItemOne != null ? conclusionMenuItemOne.getName() : "";
        conclusionActionOne.setText(conclusionActionTextOne);
    }

    private void setConclusionActionTwo(GuideTour tour) {
        GuideMenuItem conclusionMenuItemTwo = getConclusionMenuItemTwo(tour);

        int visibility = conclusionMenuItemTwo != null ? VISIBLE : GONE;
        conclusionActionTwo.setVisibility(visibility);

        String conclusionActionTextTwo = conclusionMenuItemTwo != null ? conclusionMenuItemTwo.getName() : "";
        conclusionActionTwo.setText(conclusionActionTextTwo);
    }

    private void setConclusionText(GuideTour tour) {
        // A null or empty message loads an empty document, replacing any text from a previous
        // tour.
        String conclusionText = TextUtils.isEmpty(tour.getConcludingMessage()) ? "" : tour.getConcludingMessage();
        conclusionTextView.loadData(conclusionText, "text/html", "UTF-8", GBWebView.EVENTDETAIL);
    }

    private void setFooterVisibility(GuideTour tour) {
        // The footer stays visible if at least one button has an item, for example when only the
        // second id is set; each check repeats the store lookup.
        if (getConclusionMenuItemOne(tour) != null || getConclusionMenuItemTwo(tour) != null) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Passing null stores null, which disables both buttons, but leaves the views showing whatever
     * was last loaded.
     */
    public void refresh(GuideTour tour) {
        this.tour = tour;

        if (tour != null) {
            setConclusionText(tour);
            setConclusionActionOne(tour);
            setConclusionActionTwo(tour);
            setFooterVisibility(tour);
        }
    }

    @Override
    public void setNavigationPageClickListener(NavigationPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    /**
     * The conclusion page needs no work on selection, next page or skip, so these callbacks are
     * empty.
     */
    @Override
    public void onPageSelected() { }

    @Override
    public void onNextPage() { }

    @Override
    public void onSkipToStop() { }

    /**
     * Logs the launch under the guide owner id, tagged with the context "tour_completion" and the
     * guide id read from the extras.
     */
    private void trackMenuItemLaunch(GuideMenuItem menuItem) {
        if (menuItem != null) {
            AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                    .setEvent("GuideMenuItemLaunch")
                    .addProperty("menuitem_id", menuItem.getId())
                    .addProperty("menuitem_type", getItemType(menuItem))
                    .addProperty("menuitem_purpose", menuItem.getPurpose())
                    .addProperty("guide_id", guideId)
                    .addProperty("context", "tour_completion")
                    .build(), GlobalsUtil.GUIDE_OWNER_ID);
        }
    }
}
