package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.ui.themeable.ChameleonGBLinearLayout;

/**
 * The content of a bottom sheet: its views stacked from top to bottom, on a background that follows
 * the theme.
 */
public class BottomSheetLayout extends ChameleonGBLinearLayout {

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
