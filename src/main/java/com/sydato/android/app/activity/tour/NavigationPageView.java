package com.sydato.android.app.activity.tour;

/**
 * A page of the tour's navigation, told as the pager selects it, leaves it for the next page or
 * leaves it for a stop skipped to.
 */
public interface NavigationPageView {
    void setNavigationPageClickListener(NavigationPageClickListener pageClickListener);

    void onPageSelected();

    void onNextPage();

    void onSkipToStop();
}
