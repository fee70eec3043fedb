package com.sydato.android.admin.util;

import android.content.Context;

/**
 * One row of the admin tools list: a title, an optional subtitle, and what a tap on the row does.
 */
public abstract class AdminToolsAction {
    private final String title;
    private final String subtitle;

    public AdminToolsAction(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public abstract void launchAction(Context c);
}
