/*
 * Base card view that binds a menu item card's title and icon and turns taps into navigation.
 * Construction finds the hosting activity, reads the guide's product identifier and id from its
 * intent extras, and only then fetches the per-guide bundle and menu item persistence keyed by
 * that id. onFinishInflate wires the card view's click to onCardClick, which subclasses may
 * override; cardClick either opens the side menu at a folder or starts the activity for the card's
 * URL, then logs an analytics launch event. Subclasses reuse navigateToUrl, navigateToFolder,
 * isFolder and getMenuItemParameter for their own rows.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.ContainerView;
import com.sydato.android.app.activity.guide.container.menu.MenuView;
import com.sydato.android.controller.urilauncher.GuideUriParser;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BundlePersistence;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.router.UriLauncher;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.io.File;

/**
 * Menuitem card base class.
 */
public class MenuItemCardView extends LinearLayout {
    private final BundlePersistence bundlePersistence;
    private final MenuItemsPersistence menuItemsPersistence;
    private final ObservableActivity activity;

    private View cardView;
    private TextView titleView;
    private ImageView iconView;

    /**
     * Set by setItem and null until the first bind.
     */
    protected MenuItemCard card;
    protected String productIdentifier;
    /**
     * Read once from the intent in the constructor; 0 when the intent carries no guide.
     */
    protected long guideId;
    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCardClick();
        }
    };

    public MenuItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The context may be wrapped, so the activity is found through Hilt's helper; it must be
        // an ObservableActivity or the cast throws.
        this.activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        // Has to run before the persistence lookups below because both are keyed by guideId.
        extractExtras();
        bundlePersistence = Persistence.BUNDLE_PERSISTENCE.get(guideId);
        menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId);
    }

    /**
     * Fills productIdentifier and guideId from GuideParams; with no intent or no extras the fields
     * keep their defaults, and a RuntimeException while parsing is printed and the constructor
     * carries on.
     */
    private void extractExtras() {
        if (activity.getIntent() == null) {
            return;
        }

        Bundle extras = activity.getIntent().getExtras();

        if (extras != null) {
            try {
                GuideParams params = new GuideParams(extras);
                Guide guide = params.getGuide();
                productIdentifier = guide != null ? params.getGuide().getProductIdentifier() : "";
                guideId = guide != null ? guide.getGuideId() : 0;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Derives the module name from the item's URL for the analytics type property.
     */
    private String getItemType(GuideMenuItem guideMenuItem) {
        GuideUriParser guideUriParser = new GuideUriParser(getContext());
        return guideUriParser.getModuleFromUrl(guideMenuItem.getUrl());
    }

    /**
     * Logs a GuideMenuItemLaunch event with the item's id, type, purpose and guide id; ids unknown
     * to persistence are not logged.
     */
    private void trackMenuItemLaunch(long id) {
        GuideMenuItem item = menuItemsPersistence.getItem(id);

        if (item != null) {
            AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                    .setEvent("GuideMenuItemLaunch")
                    .addProperty("menuitem_id", item.getId())
                    .addProperty("menuitem_type", getItemType(item))
                    .addProperty("menuitem_purpose", item.getPurpose())
                    .addProperty("guide_id", Long.valueOf(guideId))
                    .addProperty("context", "menu_item_cards")
                    .build(), GlobalsUtil.GUIDE_OWNER_ID);
        }
    }

    /**
     * Defaults to launching url or navigating to folder based on the menu item's
     * content
     */
    protected void cardClick() {
        if (card != null) {
            long logItemId = card.getId();
            if (isFolder(logItemId)) {
                navigateToFolder(logItemId);
            } else {
                navigateToUrl(card.getUrl(), card.getTitle());
            }
            // Tracking runs after navigation for both folder and URL cards.
            trackMenuItemLaunch(card.getId());
        }
    }

    /**
     * Utility method to get a query parameter from a url.
     */
    protected String getMenuItemParameter(GuideMenuItem item, String parameter) {
        // Returns null when the URL lacks the parameter and an empty string when the URL is empty;
        // a URL ending in ?category=museums yields museums.
        String url = item.getUrl();

        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter(parameter);
        }
        return "";
    }

    protected boolean isFolder(long menuItemId) {
        GuideMenuItem menuItem = menuItemsPersistence.getItem(menuItemId);

        // The purpose match ignores case, so Folder and FOLDER both count; missing items or
        // purposes are not folders.
        return menuItem != null &&
                menuItem.getPurpose() != null &&
                menuItem.getPurpose().equalsIgnoreCase("Folder");
    }

    protected void navigateToFolder(long id) {
        try {
            // Expects the activity to host a ContainerView holding a MenuView; if the container is
            // missing nothing happens, and a view of the wrong type is printed rather than thrown.
            ContainerView containerView = (ContainerView) activity.findViewById(R.id.folder);

            if (containerView != null) {
                MenuView menuView = (MenuView) containerView.findViewById(R.id.scroll_view);

                if (menuView != null) {
                    menuView.enterFolder(id);
                }

                // The drawer opens even when no MenuView was found.
                containerView.openDrawer(Gravity.START);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    protected void navigateToMenuItem(long menuItemId, String url, String description) {
        navigateToUrl(url, description);
        trackMenuItemLaunch(menuItemId);
    }

    /**
     * Utility function to act as intermediate when users navigate to an item
     */
    protected void navigateToUrl(String url, String description) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            // UriLauncher may return null for a URL it cannot route, in which case nothing starts.
            Intent intent = UriLauncher.getIntent(url, activity);
            if (intent != null) {
                intent.putExtra("title", description);
                // Sent as an int extra, so receivers must read it with an int getter.
                intent.putExtra("guideId", (int) guideId);
                activity.startActivity(intent);
            }

        } catch (ActivityNotFoundException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
        } catch (RuntimeException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Hook for whole-card taps; subclasses override it to limit which display types navigate.
     */
    protected void onCardClick() {
        cardClick();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        cardView = findViewById(R.id.cardView);
        titleView = (TextView) findViewById(R.id.titleView);
        iconView = (ImageView) findViewById(R.id.iconView);

        // The layout must contain cardView, titleView and iconView or this fails on inflate.
        cardView.setOnClickListener(cardClickListener);
    }

    protected void setIcon(MenuItemCard card) {
        String icon = card.getIcon();
        // Visibility follows the icon name, while the image loads only if the bundle resolves that
        // name to a file.
        iconView.setVisibility(!TextUtils.isEmpty(icon) ? VISIBLE : GONE);

        File iconFile = bundlePersistence.getImageAsFile(productIdentifier, icon);

        if (iconFile != null) {
            Picasso.with(getContext())
                    .load(iconFile)
                    .placeholder(R.drawable.trans)
                    .into(iconView);
        }
    }

    /**
     * Stores the card before setTitle and setIcon, which subclasses may override and which can
     * read it.
     */
    public void setItem(MenuItemCard item) {
        this.card = item;

        setTitle(card);
        setIcon(card);
    }

    protected void setTitle(MenuItemCard card) {
        titleView.setText(card.getTitle());
    }
}
