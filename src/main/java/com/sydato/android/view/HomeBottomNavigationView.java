/*
 * Shows a badge view on the first tab of the bottom navigation bar and keeps whether it is visible
 * across sessions in the default shared preferences. addBadgeView must run first: it inflates the
 * badge, reads the stored flag to set its starting visibility, and attaches it to the first item
 * view. After that, refreshBadge toggles the badge and saveBadgeState writes its current
 * visibility back under the same key.
 */
package com.sydato.android.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentBottomNavigationView;

public class HomeBottomNavigationView extends ComponentBottomNavigationView {

    /**
     * Preference key shared by the read in getBadgeVisibility and the write in saveBadgeState.
     */
    private static final String MY_GUIDES_BADGE_ACTIVE = "myGuidesBadgeActive";

    private View notificationBadge;

    public HomeBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A missing key reads as false, so the badge starts GONE until true has been saved.
     */
    private int getBadgeVisibility() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        return sharedPreferences.getBoolean(MY_GUIDES_BADGE_ACTIVE, false) ? View.VISIBLE : View.GONE;
    }

    public void addBadgeView() {
        // Child 0 of this view is cast to the menu view, and child 0 of that to the first tab's
        // item view.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);
        BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(0);

        // attachToRoot is false, so the menu view only supplies layout params, and the badge is
        // then added to the item view instead.
        notificationBadge = LayoutInflater.from(getContext()).inflate(R.layout.view_notification_badge, bottomNavigationMenuView, false);
        notificationBadge.setVisibility(getBadgeVisibility());

        bottomNavigationItemView.addView(notificationBadge);
    }

    /**
     * Needs addBadgeView to have run, since the badge field is null before that.
     */
    public void refreshBadge(boolean isVisible) {
        notificationBadge.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void saveBadgeState() {
        boolean badgeVisible = notificationBadge.getVisibility() == View.VISIBLE;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // apply() writes in the background and reports no failure to the caller.
        sharedPreferences.edit()
                .putBoolean(MY_GUIDES_BADGE_ACTIVE, badgeVisible)
                .apply();
    }

    public interface TabSelectionListener {
        void smoothScrollToTop();
    }

}
