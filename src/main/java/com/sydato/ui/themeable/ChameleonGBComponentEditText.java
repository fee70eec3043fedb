/*
 * Colors an edit text from an AppTheme according to the style id in the view's chameleon_style
 * tag. Each condition is a separate findClosestParent call with one candidate, whose result is
 * compared against that candidate. An AdHocEvent result gets row text colors and anything else
 * gets app-background text colors. The background tint and cursor color are set only when the
 * GuidebookWidget_EditText lookup matches.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.ReplacesView;
import com.sydato.ui.R;
import com.sydato.ui.component.ComponentEditText;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

import static com.sydato.models.ThemeColor.*;

@ReplacesView(viewClass = ComponentEditText.class)
public class ChameleonGBComponentEditText extends GBComponentEditText implements AppThemeThemeable {

    public ChameleonGBComponentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The tag must hold an Integer; a null or non-Integer tag makes this cast throw.
        int styleId = (int) getTag(com.sydato.chameleon.R.id.chameleon_style);

        if ( ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
                R.style.GuidebookWidget_EditText ) == R.style.GuidebookWidget_EditText ) {

            setSupportBackgroundTintList(ColorStateList.valueOf(theme.get(APP_BGD_ICON_PRIMARY)));
        }

        // Hint and text colors are always set, by one branch or the other. A style matching
        // neither EditText style still takes APP_BGD_TEXT_SUB and APP_BGD_TEXT_MAIN.
        if ( ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
                R.style.GuidebookWidget_EditText_AdHocEvent ) == R.style.GuidebookWidget_EditText_AdHocEvent ) {

            setTextColorHint(theme.get(ROW_TEXT_SUB));
        } else {

            setTextColorHint(theme.get(APP_BGD_TEXT_SUB));
        }

        // Set under the same condition as the background tint, and from the same
        // APP_BGD_ICON_PRIMARY.
        if ( ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
                R.style.GuidebookWidget_EditText ) == R.style.GuidebookWidget_EditText ) {

            setCursorColor(theme.get(APP_BGD_ICON_PRIMARY));
        }

        if ( ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
                R.style.GuidebookWidget_EditText_AdHocEvent ) == R.style.GuidebookWidget_EditText_AdHocEvent ) {

            setTextColor(theme.get(ROW_TEXT_MAIN));
        } else {

            setTextColor(theme.get(APP_BGD_TEXT_MAIN));
        }

    }

}
