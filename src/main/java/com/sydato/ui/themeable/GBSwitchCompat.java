/*
 * SwitchCompat that colours its thumb and track from the app theme. applyTheme resolves the view's
 * Chameleon style against the plain switch style and the row switch style. The row switch takes
 * the row icon colours; any other result, including a view with no style, takes the layer icon
 * colours. Both colours then go into two-state tint lists, one for unchecked and one for checked.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.SwitchCompat;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = SwitchCompat.class)
public class GBSwitchCompat extends SwitchCompat implements AppThemeThemeable{
    public GBSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        @IdRes int idChameleonStyleRes = StyleUtil.getChameleonStyle(this);

        @IdRes int idRow              = R.style.GuidebookWidget_Switch;
        @IdRes int idRowSwitch        = R.style.GuidebookWidget_Switch_Row;

        int idClosestStyleRes = ChameleonStyleGraph.INSTANCE.findClosestParent(
                idChameleonStyleRes, idRow, idRowSwitch);

        int colorKnob;
        int colorTrack;
        if (idClosestStyleRes == idRowSwitch) {
            colorKnob = theme.get(ThemeColor.ROW_ICON_PRIMARY);
            colorTrack = theme.get(ThemeColor.ROW_ICON_SECONDARY);
        } else {
            colorKnob = theme.get(ThemeColor.LAYER_ICON_PRIMARY);
            colorTrack = theme.get(ThemeColor.LAYER_ICON_SECONDARY);
        }

        // The track is the secondary colour when off and the primary when on. The thumb uses the
        // same pair shifted by 0.2f, so it stands apart from the track in both states.
        setTrackTint(colorTrack, colorKnob);
        setThumbTint(ColorUtil.lightenOrDarkenColorByAmount(colorTrack,0.2f, true)
                , ColorUtil.lightenOrDarkenColorByAmount(colorKnob,0.2f, true));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    /**
     * The -state_checked entry matches any unchecked view and takes off; the second entry matches
     * checked views and takes on.
     */
    public void setThumbTint(@ColorInt int off, @ColorInt int on) {
        int[][] colorState = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        int[] colors = new int[]{ off, on };
        ColorStateList tintList = new ColorStateList(colorState, colors);
        super.setThumbTintList(tintList);
    }

    public void setTrackTint(@ColorInt int off, @ColorInt int on) {
        int[][] colorState = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        int[] colors = new int[]{ off, on };
        ColorStateList tintList = new ColorStateList(colorState, colors);
        super.setTrackTintList(tintList);
    }
}
