/*
 * Themes an AppCompatRadioButton. applyTheme takes the chameleon style from StyleUtil and uses row
 * colors when the style resolves to the row radio-button style, app background colors otherwise.
 * It then tints the button for checked and unchecked states and colors the label. Only the
 * three-argument constructor passes its default style attribute to StyleUtil.setStyle.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatRadioButton.class)
public class GBCompatRadioButton extends AppCompatRadioButton implements AppThemeThemeable {

    public GBCompatRadioButton(Context context) {
        super(context);
    }

    public GBCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zero means no default style attribute was given, so nothing is recorded.
        if (defStyleAttr != 0) {
            StyleUtil.setStyle(this, defStyleAttr);
        }
    }

    @Override
    public void applyTheme(AppTheme theme) {
        @StyleRes int style = StyleUtil.getChameleonStyle(this);
        // A result of -1 skips theming entirely, leaving the current colors in place.
        if (style == -1) {
            return;
        }
        int closestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(style, R.style.GuidebookWidget_RadioButton_Row);
        int color;
        int color1;
        int color2;
        if (closestStyle == R.style.GuidebookWidget_RadioButton_Row) {
            color = theme.get(ThemeColor.ROW_ICON_PRIMARY);
            color1 = theme.get(ThemeColor.ROW_ICON_SECONDARY);
            color2 = theme.get(ThemeColor.ROW_TEXT_MAIN);
        } else {
            color = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
            color1 = theme.get(ThemeColor.APP_BGD_ICON_SECONDARY);
            color2 = theme.get(ThemeColor.APP_BGD_TEXT_MAIN);
        }

        // ColorStateList uses the first matching entry: checked under either the platform or the
        // app's state_checked gets color, and otherwise the third entry matches and gives color1.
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

        // Unlike the checkbox, the background is left as it is.
        setTextColor(color2);
    }

}
