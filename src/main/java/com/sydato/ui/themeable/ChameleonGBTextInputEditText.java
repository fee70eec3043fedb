/*
 * Adds field colors on top of GBTextInputEditText's theming. applyTheme runs the superclass first,
 * then always sets the text to the app background text color. It sets the cursor to the app
 * background primary icon color only when the stored style resolves to the EditText widget style.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;

import com.google.android.material.textfield.TextInputEditText;
import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;

@ReplacesView(viewClass = TextInputEditText.class)
public class ChameleonGBTextInputEditText extends GBTextInputEditText {

    public ChameleonGBTextInputEditText(Context context) {
        super(context);
    }

    public ChameleonGBTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        super.applyTheme(theme);
        // This unboxes the chameleon_style tag, so the tag must be set before theming or a
        // NullPointerException follows.
        @StyleRes int style = (int) getTag(R.id.chameleon_style);

        setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));

        // For any other style the cursor keeps whatever color the superclass or the platform gave
        // it.
        int closestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.GuidebookWidget_EditText);
        if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_EditText) {
            setCursorColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        }
    }
}
