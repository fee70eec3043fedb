package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The app's list view in layouts (a calendar's days).
 */
public class GBListView extends ListView {

    public GBListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
