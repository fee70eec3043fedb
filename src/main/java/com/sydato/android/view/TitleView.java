package com.sydato.android.view;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sydato.android.R;
import com.sydato.android.home.event.ContainerTitleViewSetEvent;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;

/**
 * The title of a guide's shell, in its action bar: the name of the menu item shown, or the guide's
 * name while the menu drawer is open (or when no item is shown).
 */
public class TitleView {
    private final GuideActivity activity;

    private TitleView(GuideActivity activity) {
        this.activity = activity;
    }

    public static TitleView create(GuideActivity activity) {
        return new TitleView(activity);
    }

    public void refresh() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        DrawerLayout drawer = activity.findViewById(R.id.folder);
        boolean drawerOpen = drawer != null && drawer.isDrawerOpen(GravityCompat.START);
        GuideMenuItem item = Persistence.MENU_ITEMS_PERSISTENCE.get(activity.guideId).getCurrentItem();
        String guideName = activity.guide != null ? activity.guide.getName() : null;
        actionBar.setTitle(drawerOpen || item == null ? guideName : item.getName());
        new ContainerTitleViewSetEvent().post();
    }
}
