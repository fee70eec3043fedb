package com.sydato.android.admin.util;

import com.sydato.models.GBPermission;
import com.sydato.persistence.guide.GuideMenuItem;

/**
 * Admin tools row that is shown only while the user holds the permission it names. The menu item
 * is the guide's own menu entry the action edits; it is null for actions without one.
 */
public abstract class PermissionedAdminToolsAction extends AdminToolsAction {
    protected final GuideMenuItem menuItem;

    public PermissionedAdminToolsAction(GuideMenuItem menuItem, String title, String subtitle) {
        super(title, subtitle);
        this.menuItem = menuItem;
    }

    public abstract GBPermission getRequiredPermission();
}
