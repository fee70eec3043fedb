// Stand-in for StickyListHeaders under its old package name
// (com.emilsjolander.components.stickylistheaders), which no registry here serves.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list view that layouts and subclasses name; it lists like a ListView.
 */
public class StickyListHeadersListView extends ListView {
    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
