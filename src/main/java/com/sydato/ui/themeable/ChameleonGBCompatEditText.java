/*
 * Themes an AppCompat edit text in a fixed order: hint colour, then the background tint (only for
 * GuidebookWidget_EditText styles), then text colour and cursor colour. Hint, text and cursor
 * colours are set for every instance. Only the background tint depends on the style lookup in the
 * shared graph.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatEditText.class)
public class ChameleonGBCompatEditText extends GBCompatEditText implements AppThemeThemeable {

    public ChameleonGBCompatEditText(Context context) { super(context); }

    public ChameleonGBCompatEditText(Context context, AttributeSet attrs) { super(context, attrs); }

    public ChameleonGBCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }


    @Override
    public void applyTheme(AppTheme theme) {
        // The cast requires an Integer under chameleon_style; if it is absent, none of the colours
        // below are applied.
        int styleId = (int)getTag(R.id.chameleon_style);

        // Set the hint color
        setTextColorHint(theme.get(ThemeColor.APP_BGD_TEXT_SUB));

        if (ChameleonStyleGraph.INSTANCE.findClosestParent(styleId, com.sydato.ui.R.style.GuidebookWidget_EditText) == com.sydato.ui.R.style.GuidebookWidget_EditText) {
            int color = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);

            // The support tint list recolours the field's background with APP_BGD_ICON_PRIMARY,
            // the same colour that is later given to the cursor.
            setSupportBackgroundTintList(ColorStateList.valueOf(color));
        }

        setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));

        setCursorColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
    }
}
