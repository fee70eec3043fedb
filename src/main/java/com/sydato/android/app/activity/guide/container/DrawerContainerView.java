/*
 * ContainerView placed inside a DrawerLayout, which it finds by R.id.folder when attached to a
 * window. It closes the start drawer after an item is selected unless the device is a large tablet
 * in landscape. It leaves back presses to the drawer while the drawer is open. When the mobile
 * admin permission is lost while the admin screen is shown, it switches to the home fragment.
 * Calls to addPermissionListener and removePermissionListener must be paired.
 */
package com.sydato.android.app.activity.guide.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sydato.android.R;
import com.sydato.android.admin.ui.AdminFragment;
import com.sydato.models.GBPermission;
import com.sydato.permissions.PermissionManager;
import com.sydato.util.Util;

public class DrawerContainerView extends ContainerView {
    /**
     * Null until onAttachedToWindow, and stays null in edit mode; the item and back-press handlers
     * dereference it.
     */
    private DrawerLayout drawerLayout;

    public DrawerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPermissionListener(String guideId) {
        PermissionManager.getInstance().addPermissionListener(this, guideId, GBPermission.MOBILE_ADMIN);
    }

    @Override
    protected void handleSelectableItem(long id) {
        super.handleSelectableItem(id);
        if (!Util.isLargeTabletLandscapeMode(getContext())) {
            // On a large tablet in landscape the drawer stays open beside the content, so only
            // smaller layouts close it.
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;
        drawerLayout = (DrawerLayout) findViewById(R.id.folder);
    }

    @Override
    public void onPermissionChanged(GBPermission permission, boolean hasPermission) {
        super.onPermissionChanged(permission, hasPermission);
        if (permission == GBPermission.MOBILE_ADMIN) {
            // Only a revoked permission while an AdminFragment is current forces a switch; a
            // granted permission changes nothing here.
            if (!hasPermission && getCurrentFragment() instanceof AdminFragment) {
                showHomeFragment();
            }
        }
    }

    public void removePermissionListener() {
        PermissionManager.getInstance().removePermissionListener(this);
    }

    @Override
    protected boolean shouldHandleBackPress() {
        // Returns false while the drawer is open, so the back press goes to the drawer rather than
        // to the container.
        return !drawerLayout.isDrawerOpen(Gravity.START);
    }
}
