package com.sydato.android.app.activity.tour;

/**
 * Told when a navigation page asks to go on to the next page.
 */
public interface NavigationPageClickListener {
    void onNextClicked();
}
