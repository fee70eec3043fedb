/*
 * Keeps the standard layout of a scrolling view under the app bar and adds a second dependency on
 * the home scanner view. The view is translated down by the viewfinder offset while the scanner is
 * tagged expanded, and back to 0 when it is collapsed.
 */
package com.sydato.android.home.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.android.R;
import com.sydato.android.home.view.HomeScannerView;

public class HomeRecyclerViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    public HomeRecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Both dependencies are kept: the scanner drives the slide, and the app bar, through the
        // superclass, keeps the normal positioning under it.
        return dependency instanceof HomeScannerView || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof HomeScannerView) {
            HomeScannerView scannerView = (HomeScannerView) dependency;
            if (scannerView.getTag(R.id.scannerExpanded) != null) {
                int targetOffset = 0;
                if ((boolean) scannerView.getTag(R.id.scannerExpanded)) {
                    targetOffset = scannerView.getViewfinderFramingRect().bottom + scannerView.getViewfinderFramingRect().top;
                }

                // Only translationY is animated, and it adds on top of the layout position set by
                // the superclass.
                child.animate().translationY(targetOffset).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).start();
                return true;
            }
        }

        // Changes from the app bar, or from a scanner with no tag, fall through to the superclass
        // positioning.
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
