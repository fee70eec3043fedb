package com.sydato.android.registration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The header of the sign-up choice screen (view_signup_fork): a vertical block above the choices
 * whose content comes from the layout.
 */
public class ForkViewHeader extends LinearLayout {
    public ForkViewHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
