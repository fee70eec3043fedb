package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * A full-screen root that hands the window insets to every child, not only to the first one that
 * would consume them, so each child can pad itself for the status and navigation bars.
 */
public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        reapplyInsetsOnNewChild(this);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        return dispatchToEveryChild(this, insets);
    }

    /** A child added later gets the insets too. */
    static void reapplyInsetsOnNewChild(ViewGroup root) {
        root.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                root.requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    static WindowInsets dispatchToEveryChild(ViewGroup root, WindowInsets insets) {
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).dispatchApplyWindowInsets(new WindowInsets(insets));
        }
        return insets;
    }
}
