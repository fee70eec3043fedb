package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.ui.themeable.ChameleonGBLinearLayout;

/**
 * The header row above a section of a list: its title views side by side, on a background that
 * follows the theme.
 */
public class ComponentRowHeader extends ChameleonGBLinearLayout {

    public ComponentRowHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
