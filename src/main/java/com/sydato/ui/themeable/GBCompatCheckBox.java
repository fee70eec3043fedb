/*
 * Themes an AppCompatCheckBox using the chameleon style read through StyleUtil. applyTheme picks a
 * layer, row or app-background color set by closest style match, builds a checked/unchecked tint
 * list for the box, colors the label, and replaces the background with a ripple. The ripple always
 * uses the app background primary icon color, whichever set was picked.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatCheckBox.class)
public class GBCompatCheckBox extends AppCompatCheckBox implements AppThemeThemeable {

    public GBCompatCheckBox(Context context) {
        super(context);
    }

    public GBCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // A result of -1 skips theming entirely, and the checkbox keeps its current colors and
        // background.
        @StyleRes int style = StyleUtil.getChameleonStyle(this);
        if (style == -1) {
            return;
        }

        int closestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(style, R.style.LayerBgd, R.style.GuidebookWidget_Checkbox_Row);
        // color tints the checked box, color1 the unchecked box, and color2 the label text.
        int color;
        int color1;
        int color2;

        if (closestStyle == R.style.LayerBgd) {
            // Layer uses primary icon for checked and secondary for unchecked, like the other
            // branches.
            color = theme.get(ThemeColor.LAYER_ICON_PRIMARY);
            color1 = theme.get(ThemeColor.LAYER_ICON_SECONDARY);
            color2 = theme.get(ThemeColor.LAYER_TEXT_MAIN);
        } else if (closestStyle == R.style.GuidebookWidget_Checkbox_Row) {
            color = theme.get(ThemeColor.ROW_ICON_PRIMARY);
            color1 = theme.get(ThemeColor.ROW_ICON_SECONDARY);
            color2 = theme.get(ThemeColor.ROW_TEXT_MAIN);
        } else {
            color = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
            color1 = theme.get(ThemeColor.APP_BGD_ICON_SECONDARY);
            color2 = theme.get(ThemeColor.APP_BGD_TEXT_MAIN);
        }

        // Each state is listed for both the platform and the app's own state_checked attribute.
        // ColorStateList uses the first entry that matches, so a box checked under either
        // attribute gets color; otherwise the third entry matches and it gets color1.
        int[][] states = new int[][] {
            new int[] {android.R.attr.state_checked },
            new int[] {R.attr.state_checked },
            new int[] {-android.R.attr.state_checked },
            new int[] {-R.attr.state_checked }
        };
        int[] colors = new int[] {
            color,
            color,
            color1,
            color1,
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        setSupportButtonTintList(colorStateList);
        setTextColor(color2);

        int rippleColor = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
        ColorStateList rippleList = ColorStateList.valueOf(rippleColor);
        // With no content and no mask, the drawable holds only the ripple, and it replaces
        // whatever background the view had before.
        RippleDrawable rippleDrawable = new RippleDrawable(rippleList, null, null);
        setBackground(rippleDrawable);
    }
}
