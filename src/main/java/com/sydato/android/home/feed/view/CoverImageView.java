/*
 * Cover image view that overrides the transformation hook of ImageSetImageView. Each call returns
 * a new RoundedTopTransformation built from the home corner radius in pixels and a second argument
 * of 0.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.android.R;
import com.sydato.android.util.RoundedTopTransformation;
import com.squareup.picasso.Transformation;

public class CoverImageView extends ImageSetImageView {

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Transformation getTransformation() {
        return new RoundedTopTransformation(getResources().getDimensionPixelSize(R.dimen.home_corner_radius), 0);
    }
}
