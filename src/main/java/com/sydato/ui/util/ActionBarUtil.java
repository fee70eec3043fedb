/*
 * Static helpers that put icons on a support action bar or a Toolbar, turn app bar offsets into
 * open and close events, and load avatars. Overloads given resource ids load the drawable with
 * ContextCompat, and overloads given a colour resource tint it through DrawableUtil, before all
 * reach the same setter. The activity overloads do nothing when the activity has no support action
 * bar. Avatars are loaded by Picasso, with the name's placeholder drawable shown for an empty
 * address, while loading and on failure.
 */
package com.sydato.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sydato.ui.AvatarPlaceholderDrawer;
import com.sydato.ui.R;

/**
 * Sets up the icons of toolbars and action bars (the back button, the overflow icon, a logo) and
 * the avatars shown in them and in rows.
 */
public class ActionBarUtil {

    /**
     * Told how the app bar moves: when it starts to open or close, when it is fully open or
     * closed, and each time its offset changes.
     */
    public interface AppBarLayoutListener {
        /**
         * Within one offset change the calls come in order: a start event, then an end event, then
         * onOffsetChanged. A jump from 0 straight to the full range in one step gives
         * onCollapseStarted, then onCollapsed, then onOffsetChanged. Each call gets the registered
         * listener object, which is what removeOnOffsetChangedListener takes.
         */
        void onExpandStarted(AppBarLayout.OnOffsetChangedListener listener);

        void onExpanded(AppBarLayout.OnOffsetChangedListener listener);

        void onCollapseStarted(AppBarLayout.OnOffsetChangedListener listener);

        void onCollapsed(AppBarLayout.OnOffsetChangedListener listener);

        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset, AppBarLayout.OnOffsetChangedListener listener);
    }

    public static void addAppBarLayoutListener(AppBarLayout appBarLayout, final AppBarLayoutListener listener) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Integer.MIN_VALUE marks that no offset has been seen yet, so the first call can
            // report only onExpanded or onCollapsed, never a start event; each registration keeps
            // its own value.
            private int lastOffset = Integer.MIN_VALUE;

            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // Read again on each call; fully collapsed is an offset of -range.
                int range = layout.getTotalScrollRange();
                // A move away from 0 or from -range starts a collapse or an expand. With range
                // 200, 0 then -10 fires onCollapseStarted, and -200 then -190 fires
                // onExpandStarted.
                if (lastOffset != Integer.MIN_VALUE && verticalOffset != lastOffset) {
                    if (lastOffset == 0) {
                        listener.onCollapseStarted(this);
                    } else if (lastOffset == -range) {
                        listener.onExpandStarted(this);
                    }
                }
                // A repeated offset fires no end event, but onOffsetChanged below still runs. When
                // range is 0, offset 0 matches the first branch, so only onExpanded fires.
                if (verticalOffset != lastOffset) {
                    if (verticalOffset == 0) {
                        listener.onExpanded(this);
                    } else if (verticalOffset == -range) {
                        listener.onCollapsed(this);
                    }
                }
                lastOffset = verticalOffset;
                listener.onOffsetChanged(layout, verticalOffset, this);
            }
        });
    }

    public static void setBackButtonIcon(AppCompatActivity activity, Drawable icon) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Activities without a support action bar get no icon and no error.
            actionBar.setHomeAsUpIndicator(icon);
        }
    }

    public static void setBackButtonIcon(AppCompatActivity activity, @DrawableRes int icon) {
        setBackButtonIcon(activity, ContextCompat.getDrawable(activity, icon));
    }

    public static void setBackButtonIcon(AppCompatActivity activity, @DrawableRes int icon, @ColorRes int color) {
        setBackButtonIcon(activity, DrawableUtil.tint(activity, icon, color));
    }

    public static void setBackButtonIcon(Toolbar toolbar, Drawable icon) {
        toolbar.setNavigationIcon(icon);
    }

    public static void setBackButtonIcon(Toolbar toolbar, @DrawableRes int icon) {
        setBackButtonIcon(toolbar, ContextCompat.getDrawable(toolbar.getContext(), icon));
    }

    /**
     * A null icon stays null through tint, so the toolbar then shows no navigation icon.
     */
    public static void setBackButtonIcon(Toolbar toolbar, Drawable icon, @ColorRes int color) {
        setBackButtonIcon(toolbar, DrawableUtil.tint(toolbar.getContext(), icon, color));
    }

    public static void setBackButtonIcon(Toolbar toolbar, @DrawableRes int icon, @ColorRes int color) {
        setBackButtonIcon(toolbar, DrawableUtil.tint(toolbar.getContext(), icon, color));
    }

    /**
     * Shows the action bar's back button, in the nav bar's icon colour.
     */
    public static void setHomeButton(Context context, @Nullable ActionBar actionBar) {
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(DrawableUtil.tint(context, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary));
    }

    public static void setOverflowIcon(Toolbar toolbar, Drawable icon) {
        toolbar.setOverflowIcon(icon);
    }

    public static void setOverflowIcon(Toolbar toolbar, @DrawableRes int icon, @ColorRes int color) {
        setOverflowIcon(toolbar, DrawableUtil.tint(toolbar.getContext(), icon, color));
    }

    public static void setToolbarHeight(Toolbar toolbar, int height) {
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Setting layout params requests a new layout, so an unchanged height is left alone.
        if (params.height != height) {
            params.height = height;
            toolbar.setLayoutParams(params);
        }
    }

    /**
     * Shows the drawable beside the action bar's title.
     */
    public static void setLogo(AppCompatActivity activity, Drawable logo) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setLogo(logo);
            actionBar.setDisplayUseLogoEnabled(true);
        }
    }

    public static void removeLogo(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setLogo(null);
            actionBar.setDisplayUseLogoEnabled(false);
        }
    }

    /**
     * Tints the avatar item's icon; a null colour shows the icon in its own colours.
     */
    public static void setMenuItemAvatarIconColor(MenuItem item, @Nullable @ColorInt Integer color, Context context) {
        if (item == null || item.getIcon() == null) {
            return;
        }
        // Mutated before tinting so other holders of the same drawable keep their colour; a null
        // tint list clears an earlier tint.
        Drawable icon = DrawableCompat.wrap(item.getIcon().mutate());
        if (color == null) {
            DrawableCompat.setTintList(icon, null);
        } else {
            DrawableCompat.setTint(icon, color);
        }
        item.setIcon(icon);
    }

    /**
     * Shows a person's picture in a circle, or the placeholder avatar of their name while it loads,
     * when it fails and when they have none.
     */
    public static void setAvatar(Context context, ImageView imageView, @Nullable String url, @Nullable String name) {
        setAvatarThumbnail(context, imageView, url, name, false);
    }

    /**
     * As setAvatar; with small, the picture is loaded at half the view's size to save data.
     */
    public static void setAvatarThumbnail(Context context, ImageView imageView, @Nullable String url,
                                          @Nullable String name, boolean small) {
        Drawable placeholder = AvatarPlaceholderDrawer.createAvatar(context, name);
        if (TextUtils.isEmpty(url)) {
            // Cancels any load still pending for this view first, so a late result does not
            // replace the placeholder, as can happen when a row view is reused.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageDrawable(placeholder);
            return;
        }
        RequestCreator request = Picasso.with(context)
                .load(addHttpToUrl(url, context))
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CircleTransformation());
        // Only resized once the view has been laid out larger than 1 pixel on each side, so both
        // halves are at least 1. A 96x96 view loads a 48x48 centre-cropped picture, while an
        // unmeasured view loads it at full size.
        if (small && imageView.getWidth() > 1 && imageView.getHeight() > 1) {
            request = request.resize(imageView.getWidth() / 2, imageView.getHeight() / 2).centerCrop();
        }
        request.into(imageView);
    }

    /**
     * Web addresses without a scheme get "http://" in front.
     */
    public static String addHttpToUrl(String url, Context context) {
        if (url == null || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }
}
