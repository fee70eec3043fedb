package com.sydato.android.admin.util;

import android.content.Context;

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
        return GBPermission.MOBILE_ADMIN;
    }

    /**
     * The screen that hosts SessionsView (view_admin_sessions) is absent from the tree, so there is
     * nothing to open yet.
     */
    @Override
    public void launchAction(Context c) {
    }
}
