/*
 * Fills one guide menu row from a GuideMenuItem. The child views are looked up once when inflation
 * finishes, so setItem must only be called after that. Each call sets every part of the row (text,
 * visibility, icon and background), so a row reused for another item keeps nothing from the last
 * one.
 */
package com.sydato.android.app.activity.guide.container.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.persistence.guide.GuideMenuItem;
import com.squareup.picasso.Picasso;

/**
 * One row of the guide menu (activity_container_folder_view_default_item): the item's icon and
 * name, and for a folder an indicator that it opens further items.
 */
public class MenuItemView extends LinearLayout {
    private TextView text;
    private TextView subtext;
    private TextView badge;
    private ImageView icon;
    private ImageView rightIndicator;

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        text = (TextView) findViewById(R.id.text);
        subtext = (TextView) findViewById(R.id.subtext);
        badge = (TextView) findViewById(R.id.badge);
        icon = (ImageView) findViewById(R.id.menuItemIcon);
        rightIndicator = (ImageView) findViewById(R.id.right_indicator);
    }

    public void setItem(GuideMenuItem item, boolean folder, boolean selected) {
        text.setText(item.getName());
        // Subtext and badge are never filled here, so every bind hides them.
        subtext.setVisibility(GONE);
        badge.setVisibility(GONE);
        // The indicator shows only for folders.
        rightIndicator.setVisibility(folder ? VISIBLE : GONE);
        // A null or empty image leaves the icon gone rather than an empty gap.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            icon.setVisibility(VISIBLE);
            Picasso.with(getContext()).load(item.getImage()).into(icon);
        } else {
            icon.setVisibility(GONE);
        }
        setBackgroundColor(ContextCompat.getColor(getContext(),
                selected ? R.color.drawer_row_bgd_selected : R.color.drawer_row_bgd));
    }
}
