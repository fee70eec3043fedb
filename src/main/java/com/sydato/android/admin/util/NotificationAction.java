/*
 * Admin tools row that opens the messages screen for the guide of its menu item.
 */
package com.sydato.android.admin.util;

import android.content.Context;

import com.sydato.android.admin.notifications.activity.AdminMessagesActivity;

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
        // The row is offered only to users who hold this permission.
        return GBPermission.GUIDE_MESSAGE_USERS;
    }

    @Override
    public void launchAction(Context c) {
        // The guide id is read from the menu item, so this action needs a non-null one.
        AdminMessagesActivity.start(c, menuItem.getGuideId());
    }
}
