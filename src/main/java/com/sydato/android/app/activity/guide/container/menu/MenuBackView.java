package com.sydato.android.app.activity.guide.container.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The head of a folder's menu (activity_container_folder_view_default_back): the folder's name,
 * a click on which goes up to the folder above (set by MenuView).
 */
public class MenuBackView extends LinearLayout {

    public MenuBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode())
            return;
        long guideId = ((ContainerActivity) FragmentComponentManager.findActivity(getContext())).guideId;
        GuideMenuItem folder = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId).getCurrentFolder();
        if (folder != null)
            ((TextView) findViewById(R.id.text)).setText(folder.getName());
    }
}
