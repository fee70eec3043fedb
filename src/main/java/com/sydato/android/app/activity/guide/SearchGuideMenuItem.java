/*
 * Menu entry that opens SearchableActivity for one guide. getMenuItem supplies the search id and
 * label, and action starts the search screen with the guide id that was stored.
 */
package com.sydato.android.app.activity.guide;

import android.app.Activity;

import com.sydato.android.R;
import com.sydato.android.activity.menu.MenuItem;
import com.sydato.android.activity.menu.MenuItemDescriptor;
import com.sydato.android.app.activity.SearchableActivity;

public class SearchGuideMenuItem implements MenuItemDescriptor {
    private final Activity activity;
    private final long guideId;

    public SearchGuideMenuItem(Activity activity, long guideId) {
        this.activity = activity;
        this.guideId = guideId;
    }

    @Override
    public void action() {
        SearchableActivity.start(activity, guideId);
    }

    @Override
    public MenuItem getMenuItem() {
        // No icon or show-as-action value is passed here, unlike the notes entry.
        return new MenuItem(R.id.search, R.string.SEARCH_GUIDE);
    }
}
