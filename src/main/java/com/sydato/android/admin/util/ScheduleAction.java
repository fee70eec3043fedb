/*
 * Admin tools row that opens the sessions screen for the guide of its menu item.
 */
package com.sydato.android.admin.util;

import android.content.Context;

import com.sydato.android.admin.sessions.activity.AdminSessionsActivity;

import com.sydato.models.GBPermission;
import com.sydato.persistence.guide.GuideMenuItem;

/**
 * "Schedule" row of the admin tools: editing the guide's existing schedule items.
 */
public class ScheduleAction extends PermissionedAdminToolsAction {

    public ScheduleAction(GuideMenuItem menuItem, String title, String subtitle) {
        super(menuItem, title, subtitle);
    }

    @Override
    public GBPermission getRequiredPermission() {
        // Matches the permission AdminSessionsActivity watches, which closes that screen once it
        // is revoked.
        return GBPermission.MOBILE_ADMIN;
    }

    @Override
    public void launchAction(Context c) {
        // The guide id is read from the menu item, so it must be non-null.
        AdminSessionsActivity.start(c, menuItem.getGuideId());
    }
}
