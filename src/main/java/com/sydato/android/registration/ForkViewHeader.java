package com.sydato.android.registration;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.home.view.BaseHomeCollapsingToolbar;

/**
 * The header of the sign-up choice screen: the current space's image and name, as at the top of
 * home.
 */
public class ForkViewHeader extends BaseHomeCollapsingToolbar {
    public ForkViewHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
