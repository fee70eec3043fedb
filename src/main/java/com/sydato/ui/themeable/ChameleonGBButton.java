/*
 * Lets dialog button-bar buttons follow the app theme. When the button's chameleon style maps to
 * the AppCompat alert dialog button bar style in the shared style graph, its text takes the
 * theme's APP_BGD_ICON_PRIMARY colour. Buttons with any other style are not changed, and the four
 * constructors only pass their arguments to the parent.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = Button.class)
public class ChameleonGBButton extends GBButton implements AppThemeThemeable {

    public ChameleonGBButton(Context context) { super(context); }

    public ChameleonGBButton(Context context, AttributeSet attrs) { super(context, attrs); }

    public ChameleonGBButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public ChameleonGBButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { super(context, attrs, defStyleAttr, defStyleRes); }

    @Override
    public void applyTheme(AppTheme theme) {

        int styleId = (int)getTag(R.id.chameleon_style);

        // Example: a button whose style tag resolves to
        // Widget_AppCompat_Button_ButtonBar_AlertDialog gets the new text colour, while one that
        // resolves elsewhere keeps whatever text colour it had.
        if (ChameleonStyleGraph.INSTANCE.findClosestParent(styleId, com.sydato.ui.R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog) == com.sydato.ui.R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog) {
            int textColor = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);

            setTextColor(textColor);
        }
    }
}
