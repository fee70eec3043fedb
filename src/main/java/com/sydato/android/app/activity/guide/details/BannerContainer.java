package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Holds the image banner at the top of a details page (R.id.banner); the details screen hides it
 * when a video header takes its place.
 */
public class BannerContainer extends RelativeLayout {

    public BannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
