package com.sydato.android.app.activity.menuitem_card;

import android.net.Uri;
import android.text.TextUtils;

import com.sydato.persistence.guide.GuideMenuItem;

/**
 * One card of the menu item cards home page: a menu item of the guide with the detail level the
 * card is shown at. The level is read from the item's url query parameter "display_type" ("high",
 * "medium" or "low"); an item that names none is shown at low detail, as a plain menu entry.
 */
public class MenuItemCard {
    static final String DISPLAY_TYPE = "display_type";
    static final String DISPLAY_TYPE_HIGH = "high";
    static final String DISPLAY_TYPE_MEDIUM = "medium";

    private final long id;
    private final String title;
    private final String url;
    private final String icon;
    private final String purpose;
    private final String displayType;

    public MenuItemCard(GuideMenuItem item) {
        this.id = item.getId();
        this.title = item.getName();
        this.url = item.getUrl();
        this.icon = item.getImage();
        this.purpose = item.getPurpose();
        this.displayType = TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter(DISPLAY_TYPE);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getPurpose() {
        return purpose;
    }

    public boolean isDisplayTypeHigh() {
        return DISPLAY_TYPE_HIGH.equalsIgnoreCase(displayType);
    }

    public boolean isDisplayTypeMedium() {
        return DISPLAY_TYPE_MEDIUM.equalsIgnoreCase(displayType);
    }

    public boolean isDisplayTypeLow() {
        return !isDisplayTypeHigh() && !isDisplayTypeMedium();
    }
}
