/*
 * An image view that, when built with attributes, reads a color modifier mode and factor plus the
 * android:tint value, runs the tint through ColorUtil and applies it. This happens only during
 * construction; nothing here changes the tint later. setTint is protected, so subclasses can
 * change how the tint is applied.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.sydato.chameleon.Mode;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.R;

@ReplacesView(viewClass = AppCompatImageView.class)
public class GBCompatImageView extends AppCompatImageView {

    private Mode colorMode = Mode.NONE;
    private float modifierFactor = 0.f;

    public GBCompatImageView(Context context) {
        super(context);
    }

    public GBCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        handleAttributeSet(attrs);
    }

    public GBCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        handleAttributeSet(attrs);
    }

    private void handleAttributeSet(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GBCompatImageView);
        // -1 marks an absent attribute and is mapped to Mode.NONE's ordinal. A present value must
        // be a valid Mode ordinal, or Mode.values() throws ArrayIndexOutOfBoundsException further
        // down.
        int modeIndex = typedArray.getInt(R.styleable.GBCompatImageView_colorModifierMode, -1);
        if (modeIndex == -1) {
            modeIndex = Mode.NONE.ordinal();
        }

        modifierFactor = typedArray.getFloat(R.styleable.GBCompatImageView_colorModifierFactor, 0);

        TypedArray tintArray = getContext().obtainStyledAttributes(attrs, new int[]{ android.R.attr.tint });
        int tint = tintArray.getInteger(0, 0);

        // Both arrays are recycled before the early return, so the zero-tint path releases them
        // too.
        typedArray.recycle();
        tintArray.recycle();

        // A tint of 0 counts as no tint at all: the image keeps its own colors and colorMode stays
        // NONE.
        if (tint == 0) {
            return;
        }

        colorMode = Mode.values()[modeIndex];
        tint = ColorUtil.processColor(tint, colorMode, modifierFactor);
        setTint(tint);
    }

    protected void setTint(@ColorInt int tint) {
        setImageTintList(ColorStateList.valueOf(tint));
    }
}
