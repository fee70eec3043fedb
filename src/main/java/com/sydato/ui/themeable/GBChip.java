package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

/**
 * The chip that the Chameleon chip themes.
 */
public class GBChip extends Chip {
    public GBChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
