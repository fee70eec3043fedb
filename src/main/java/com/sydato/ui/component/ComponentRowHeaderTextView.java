package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.ui.themeable.ChameleonGBCompatTextView;

/**
 * The title row above a section of a list, coloured by its style like other themed texts.
 */
public class ComponentRowHeaderTextView extends ChameleonGBCompatTextView {

    public ComponentRowHeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
