/*
 * Resolves color resource ids to ARGB color ints, letting the hosting activity's current theme
 * override a fixed set of colors. getColor unwraps the given Context with findThemedContext until
 * it reaches an AppThemeableActivity. When that activity reports usesChameleon() and has a current
 * theme, MAP turns the resource id into a ThemeColor key, and the color is read from the theme.
 * Every other case reads the plain resource through ContextCompat. isGuidebookSpace is a separate
 * check that combines the build type with a Space's uid.
 */
package com.sydato.ui.util;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.models.ThemeColor;
import com.sydato.persistence.Space;
import com.sydato.persistence.buildType.Build;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppThemeableActivity;

import java.util.HashMap;
import java.util.Map;

public class AppThemeUtil {

    /**
     * Lookup from R.color ids to the ThemeColor keys a theme is read by. It is filled once in the
     * static block and only read afterwards. An id missing from it can never be themed, so
     * getColor returns its resource value even inside a themed activity.
     */
    private static final Map<Integer, ThemeColor> MAP = new HashMap<>();

    static {
        // A new themeable color needs its own put here, pairing an R.color id with a ThemeColor
        // constant. Putting the same id twice keeps only the later ThemeColor, because HashMap
        // replaces the value.
        MAP.put(R.color.app_bgd, ThemeColor.APP_BGD);
        MAP.put(R.color.app_bgd_keyline, ThemeColor.APP_BGD_KEYLINE);
        MAP.put(R.color.app_bgd_text_main, ThemeColor.APP_BGD_TEXT_MAIN);
        MAP.put(R.color.app_bgd_text_sub, ThemeColor.APP_BGD_TEXT_SUB);
        MAP.put(R.color.app_bgd_link, ThemeColor.APP_BGD_LINK);
        MAP.put(R.color.app_bgd_icon_primary, ThemeColor.APP_BGD_ICON_PRIMARY);
        MAP.put(R.color.app_bgd_icon_secondary, ThemeColor.APP_BGD_ICON_SECONDARY);

        MAP.put(R.color.button_primary_bgd, ThemeColor.BUTTON_PRIMARY_BGD);
        MAP.put(R.color.button_primary_text, ThemeColor.BUTTON_PRIMARY_TEXT);
        MAP.put(R.color.button_primary_border, ThemeColor.BUTTON_PRIMARY_BORDER);

        MAP.put(R.color.button_secondary_bgd, ThemeColor.BUTTON_SECONDARY_BGD);
        MAP.put(R.color.button_secondary_text, ThemeColor.BUTTON_SECONDARY_TEXT);
        MAP.put(R.color.button_secondary_border, ThemeColor.BUTTON_SECONDARY_BORDER);

        MAP.put(R.color.button_flat_text, ThemeColor.BUTTON_FLAT_TEXT);

        MAP.put(R.color.button_footer_bgd, ThemeColor.BUTTON_FOOTER_BGD);
        MAP.put(R.color.button_footer_bgd_selected, ThemeColor.BUTTON_FOOTER_BGD_SELECTED);
        MAP.put(R.color.button_footer_text, ThemeColor.BUTTON_FOOTER_TEXT);
        MAP.put(R.color.button_footer_text_selected, ThemeColor.BUTTON_FOOTER_TEXT_SELECTED);
        MAP.put(R.color.button_footer_text_sub, ThemeColor.BUTTON_FOOTER_TEXT_SUB);
        MAP.put(R.color.button_footer_text_sub_selected, ThemeColor.BUTTON_FOOTER_TEXT_SUB_SELECTED);
        MAP.put(R.color.button_footer_keyline, ThemeColor.BUTTON_FOOTER_KEYLINE);
        MAP.put(R.color.button_footer_keyline_selected, ThemeColor.BUTTON_FOOTER_KEYLINE_SELECTED);

        MAP.put(R.color.cover_overlay_bgd, ThemeColor.COVER_OVERLAY_BGD);
        MAP.put(R.color.cover_text_main, ThemeColor.COVER_TEXT_MAIN);
        MAP.put(R.color.cover_text_sub, ThemeColor.COVER_TEXT_SUB);
        MAP.put(R.color.cover_icon_primary, ThemeColor.COVER_ICON_PRIMARY);

        MAP.put(R.color.navbar_bgd, ThemeColor.NAVBAR_BGD);
        MAP.put(R.color.navbar_text_main, ThemeColor.NAVBAR_TEXT_MAIN);
        MAP.put(R.color.navbar_text_sub, ThemeColor.NAVBAR_TEXT_SUB);
        MAP.put(R.color.navbar_button_text, ThemeColor.NAVBAR_BUTTON_TEXT);
        MAP.put(R.color.navbar_progress_fill, ThemeColor.NAVBAR_PROGRESS_FILL);
        MAP.put(R.color.navbar_icon_primary, ThemeColor.NAVBAR_ICON_PRIMARY);
        MAP.put(R.color.navbar_icon_sub, ThemeColor.NAVBAR_ICON_SUB);
        MAP.put(R.color.navbar_keyline, ThemeColor.NAVBAR_KEYLINE);

        MAP.put(R.color.layer_bgd, ThemeColor.LAYER_BGD);
        MAP.put(R.color.layer_keyline, ThemeColor.LAYER_KEYLINE);
        MAP.put(R.color.layer_text_main, ThemeColor.LAYER_TEXT_MAIN);
        MAP.put(R.color.layer_text_sub, ThemeColor.LAYER_TEXT_SUB);
        MAP.put(R.color.layer_icon_primary, ThemeColor.LAYER_ICON_PRIMARY);
        MAP.put(R.color.layer_icon_secondary, ThemeColor.LAYER_ICON_SECONDARY);

        MAP.put(R.color.drawer_bgd, ThemeColor.DRAWER_BGD);
        MAP.put(R.color.drawer_row_bgd, ThemeColor.DRAWER_ROW_BGD);
        MAP.put(R.color.drawer_row_bgd_selected, ThemeColor.DRAWER_ROW_BGD_SELECTED);
        MAP.put(R.color.drawer_row_bgd_pressed, ThemeColor.DRAWER_ROW_BGD_PRESSED);
        MAP.put(R.color.drawer_row_keyline, ThemeColor.DRAWER_ROW_KEYLINE);
        MAP.put(R.color.drawer_row_text_main, ThemeColor.DRAWER_ROW_TEXT_MAIN);
        MAP.put(R.color.drawer_row_text_sub, ThemeColor.DRAWER_ROW_TEXT_SUB);
        MAP.put(R.color.drawer_row_icon_primary, ThemeColor.DRAWER_ROW_ICON_PRIMARY);
        MAP.put(R.color.drawer_row_icon_secondary, ThemeColor.DRAWER_ROW_ICON_SECONDARY);

        MAP.put(R.color.row_text_main, ThemeColor.ROW_TEXT_MAIN);
        MAP.put(R.color.row_text_sub, ThemeColor.ROW_TEXT_SUB);
        MAP.put(R.color.row_icon_primary, ThemeColor.ROW_ICON_PRIMARY);
        MAP.put(R.color.row_icon_secondary, ThemeColor.ROW_ICON_SECONDARY);
        MAP.put(R.color.row_keyline, ThemeColor.ROW_KEYLINE);
        MAP.put(R.color.row_bgd, ThemeColor.ROW_BGD);
        MAP.put(R.color.row_bgd_pressed, ThemeColor.ROW_BGD_PRESSED);
        MAP.put(R.color.row_bgd_selected, ThemeColor.ROW_BGD_SELECTED);

        MAP.put(R.color.badge_bgd, ThemeColor.BADGE_BGD);
        MAP.put(R.color.badge_text, ThemeColor.BADGE_TEXT);

        MAP.put(R.color.list_header_bgd, ThemeColor.LIST_HEADER_BGD);
        MAP.put(R.color.list_header_keyline, ThemeColor.LIST_HEADER_KEYLINE);
        MAP.put(R.color.list_header_text, ThemeColor.LIST_HEADER_TEXT);

        MAP.put(R.color.picker_bgd, ThemeColor.PICKER_BGD);
        MAP.put(R.color.picker_text_main, ThemeColor.PICKER_TEXT_MAIN);
        MAP.put(R.color.picker_text_sub, ThemeColor.PICKER_TEXT_SUB);
        MAP.put(R.color.picker_icon_primary, ThemeColor.PICKER_ICON_PRIMARY);
        MAP.put(R.color.picker_icon_secondary, ThemeColor.PICKER_ICON_SECONDARY);
        MAP.put(R.color.picker_bgd_selected, ThemeColor.PICKER_BGD_SELECTED);
        MAP.put(R.color.picker_text_selected, ThemeColor.PICKER_TEXT_SELECTED);

        MAP.put(R.color.tab_text, ThemeColor.TAB_TEXT);
        MAP.put(R.color.tab_text_selected, ThemeColor.TAB_TEXT_SELECTED);
        MAP.put(R.color.tab_keyline_selected, ThemeColor.TAB_KEYLINE_SELECTED);

        MAP.put(R.color.card_bgd, ThemeColor.CARD_BGD);
        MAP.put(R.color.card_border, ThemeColor.CARD_BORDER);
        MAP.put(R.color.card_text_main, ThemeColor.CARD_TEXT_MAIN);
        MAP.put(R.color.card_text_sub, ThemeColor.CARD_TEXT_SUB);
        MAP.put(R.color.card_icon_primary, ThemeColor.CARD_ICON_PRIMARY);
        MAP.put(R.color.card_icon_secondary, ThemeColor.CARD_ICON_SECONDARY);
        MAP.put(R.color.card_keyline, ThemeColor.CARD_KEYLINE);

        MAP.put(R.color.chat_bgd_primary, ThemeColor.CHAT_BGD_PRIMARY);
        MAP.put(R.color.chat_bgd_secondary, ThemeColor.CHAT_BGD_SECONDARY);
        MAP.put(R.color.chat_text_primary, ThemeColor.CHAT_TEXT_PRIMARY);
        MAP.put(R.color.chat_text_secondary, ThemeColor.CHAT_TEXT_SECONDARY);

        MAP.put(R.color.input_bgd, ThemeColor.INPUT_BGD);
        MAP.put(R.color.input_border, ThemeColor.INPUT_BORDER);
        MAP.put(R.color.input_text, ThemeColor.INPUT_TEXT);
        MAP.put(R.color.input_icon_primary, ThemeColor.INPUT_ICON_PRIMARY);
        MAP.put(R.color.input_icon_secondary, ThemeColor.INPUT_ICON_SECONDARY);

        MAP.put(R.color.callout_bgd, ThemeColor.CALLOUT_BGD);
        MAP.put(R.color.callout_border, ThemeColor.CALLOUT_BORDER);
        MAP.put(R.color.callout_text, ThemeColor.CALLOUT_TEXT);
        MAP.put(R.color.callout_icon, ThemeColor.CALLOUT_ICON);

        MAP.put(R.color.highlight_bgd, ThemeColor.HIGHLIGHT_BGD);
        MAP.put(R.color.highlight_text_main, ThemeColor.HIGHLIGHT_TEXT_MAIN);
        MAP.put(R.color.highlight_banner_bgd, ThemeColor.HIGHLIGHT_BANNER_BGD);
        MAP.put(R.color.highlight_banner_text_main, ThemeColor.HIGHLIGHT_BANNER_TEXT_MAIN);
        MAP.put(R.color.highlight_banner_icon_primary, ThemeColor.HIGHLIGHT_BANNER_ICON_PRIMARY);

        MAP.put(R.color.footer_bgd, ThemeColor.FOOTER_BGD);
        MAP.put(R.color.footer_keyline, ThemeColor.FOOTER_KEYLINE);
        MAP.put(R.color.footer_icon_primary, ThemeColor.FOOTER_ICON_PRIMARY);
        MAP.put(R.color.footer_text_main, ThemeColor.FOOTER_TEXT_MAIN);
        MAP.put(R.color.footer_icon_secondary, ThemeColor.FOOTER_ICON_SECONDARY);

        MAP.put(R.color.toast_bgd, ThemeColor.TOAST_BGD);
        MAP.put(R.color.toast_text_main, ThemeColor.TOAST_TEXT_MAIN);

        MAP.put(R.color.pill_bgd, ThemeColor.PILL_BGD);
        MAP.put(R.color.pill_text, ThemeColor.PILL_TEXT);

        MAP.put(R.color.launch_bgd, ThemeColor.LAUNCH_BGD);

        MAP.put(R.color.danger_primary, ThemeColor.DANGER_PRIMARY);

        MAP.put(R.color.success_primary, ThemeColor.SUCCESS_PRIMARY);
    }

    /**
     * Walks the Context chain by recursion and returns the first AppThemeableActivity it meets, or
     * null. A wrapper such as a dialog's ContextThemeWrapper is unwrapped through getBaseContext
     * until the activity is reached. A base context that is neither an AppThemeableActivity nor a
     * ContextWrapper ends the walk with null, and so does a null context.
     */
    @Nullable
    private static AppThemeableActivity findThemedContext(Context context) {
        // This is checked before the ContextWrapper branch because an Activity is itself a
        // ContextWrapper. In the other order the walk would step past the activity into its base
        // context and never find it.
        if (context instanceof AppThemeableActivity) {
            if (((AppThemeableActivity) context).usesChameleon()) {
                return ((AppThemeableActivity) context);
            } else {
                // The first AppThemeableActivity found decides the result. If usesChameleon() is
                // false the search stops here instead of unwrapping further, so the caller gets
                // resource colors.
                return null;
            }
        } else if (context instanceof ContextWrapper) {
            return findThemedContext(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Returns the themed color only when three things hold: a themed activity was found, its
     * getCurrentTheme() is non-null, and colorRes is a MAP key. For example, R.color.card_bgd
     * inside such an activity is read as the theme's CARD_BGD value. The same id in a non-themed
     * activity, or an unmapped id anywhere, gets the resource value.
     */
    @ColorInt
    public static int getColor(Context context, @ColorRes int colorRes) {
        AppThemeableActivity themeableActivity = findThemedContext(context);
        if (themeableActivity != null && themeableActivity.getCurrentTheme() != null) {
            if (MAP.containsKey(colorRes)) {
                // getCurrentTheme() is called again here rather than reused from the null check,
                // so the value used is whatever the activity returns on this second call.
                return themeableActivity.getCurrentTheme().get(MAP.get(colorRes));
            }
        }

        // The fallback resolves against the context that was passed in, not the unwrapped
        // activity.
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * True only when Build.isNormal(context) holds and the space's uid equals the persistence
     * module's app_uid string. The && short-circuits, so space is not touched for other builds.
     * Otherwise space and its getUid() must be non-null, since equals is called on the uid.
     */
    public static boolean isGuidebookSpace(Context context, Space space) {
        return Build.isNormal(context)
                && space.getUid().equals(context.getString(com.sydato.persistence.R.string.app_uid));
    }
}
