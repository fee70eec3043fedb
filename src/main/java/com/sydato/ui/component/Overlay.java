/*
 * Colours an overlay view's background from its chameleon style. Whichever of the cover and
 * app-background overlay styles is the nearest ancestor of the view's style picks the theme
 * colour.
 */
package com.sydato.ui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

public class Overlay extends View implements AppThemeThemeable {
    public Overlay(Context context) {
        super(context);
    }

    public Overlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Overlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Overlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int style = StyleUtil.getChameleonStyle(this);
        // -1 means no chameleon style could be read.
        if(style == -1) {
            return;
        }

        // Stays null when neither style is an ancestor, and the background is then left unchanged,
        // unlike Keyline, which falls back to a default colour.
        ThemeColor id = null;
        int closestParent = ChameleonStyleGraph.INSTANCE.findClosestParent(style, R.style.Overlay_Cover, R.style.Overlay_AppBgd);
        if(closestParent == R.style.Overlay_Cover) {
            id = ThemeColor.COVER_OVERLAY_BGD;
        } else if(closestParent == R.style.Overlay_AppBgd) {
            id = ThemeColor.APP_BGD;
        }

        if(id != null) {
            setBackgroundColor(theme.get(id));
        }
    }
}
