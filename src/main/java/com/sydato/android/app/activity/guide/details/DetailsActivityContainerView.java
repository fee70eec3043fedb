package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the details screen (activity_details): the toolbar, the limited-content notice and the
 * scrolling details of the shown item, one under the other.
 */
public class DetailsActivityContainerView extends LinearLayout {

    public DetailsActivityContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
