package com.sydato.android.admin.util;

import android.content.Context;

import com.sydato.models.GBPermission;
import com.sydato.persistence.guide.GuideMenuItem;

/**
 * "Messages" row of the admin tools: sending announcements to the guide's users.
 */
public class NotificationAction extends PermissionedAdminToolsAction {

    public NotificationAction(GuideMenuItem menuItem, String title, String subtitle) {
        super(menuItem, title, subtitle);
    }

    @Override
    public GBPermission getRequiredPermission() {
        return GBPermission.GUIDE_MESSAGE_USERS;
    }

    /**
     * The screen that hosts NotificationView (activity_admin_message) is absent from the tree, so
     * there is nothing to open yet.
     */
    @Override
    public void launchAction(Context c) {
    }
}
