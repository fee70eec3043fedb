/*
 * Tints a progress bar from the theme in two separate passes over its style tag. The first pass
 * sets the progress tint and the second sets the indeterminate tint. Each pass looks up its own
 * candidate list and sets at most one color. Loader, Loader_Linear, Progress and
 * Progress_Small_AppBgd appear in both lists with the same colors. The rounded loaders appear only
 * in the progress pass, and Loader_ChatImage only in the indeterminate pass.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.Mode;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = ProgressBar.class)
public class ChameleonGBProgressBar extends GBProgressBar implements AppThemeThemeable {

    public ChameleonGBProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ChameleonGBProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChameleonGBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBProgressBar(Context context) {
        super(context);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int style = (int) getTag(R.id.chameleon_style);
        // Loader, Loader_Linear and Progress all map to the app background's primary icon color. A
        // result outside these six candidates leaves the progress tint unchanged.
        int closestParent = ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.Loader, com.sydato.ui.R.style.Loader_Linear, com.sydato.ui.R.style.Progress, com.sydato.ui.R.style.Progress_Small_AppBgd, com.sydato.ui.R.style.Loader_Rounded_NavBar, com.sydato.ui.R.style.Loader_Rounded_ButtonPrimary);
        if (closestParent == com.sydato.ui.R.style.Loader) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (closestParent == com.sydato.ui.R.style.Loader_Linear) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (closestParent == com.sydato.ui.R.style.Progress) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (closestParent == com.sydato.ui.R.style.Progress_Small_AppBgd) {
            // Progress_Small_AppBgd uses the app background color itself rather than its icon
            // color.
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD)));
        } else if (closestParent == com.sydato.ui.R.style.Loader_Rounded_NavBar) {
            // Both rounded loaders derive their tint the same way: a base color sent through
            // processColor in ALPHA mode with 0.2. The NavBar variant starts from the navbar icon
            // color, and the ButtonPrimary variant starts from the primary button background.
            setProgressTintList(ColorStateList.valueOf(ColorUtil.processColor(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY), Mode.ALPHA, 0.2f)));
        } else if (closestParent == com.sydato.ui.R.style.Loader_Rounded_ButtonPrimary) {
            setProgressTintList(ColorStateList.valueOf(ColorUtil.processColor(theme.get(ThemeColor.BUTTON_PRIMARY_BGD), Mode.ALPHA, 0.2f)));
        }

        // This lookup is separate because its candidate list differs: the rounded loaders are left
        // out and Loader_ChatImage is added. As a result, indeterminateParent can differ from
        // closestParent for the same style.
        int indeterminateParent = ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.Loader, com.sydato.ui.R.style.Loader_Linear, com.sydato.ui.R.style.Progress, com.sydato.ui.R.style.Progress_Small_AppBgd, com.sydato.ui.R.style.Loader_ChatImage);
        if (indeterminateParent == com.sydato.ui.R.style.Loader) {
            setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (indeterminateParent == com.sydato.ui.R.style.Loader_Linear) {
            setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (indeterminateParent == com.sydato.ui.R.style.Progress) {
            setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (indeterminateParent == com.sydato.ui.R.style.Progress_Small_AppBgd) {
            setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD)));
        } else if (indeterminateParent == com.sydato.ui.R.style.Loader_ChatImage) {
            // Loader_ChatImage is the only indeterminate case that derives its color, processing
            // APP_BGD in AUTO mode with 0.1.
            setIndeterminateTintList(ColorStateList.valueOf(ColorUtil.processColor(theme.get(ThemeColor.APP_BGD), Mode.AUTO, 0.1f)));
        }
    }
}
