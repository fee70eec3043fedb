/*
 * Slides the app bar down when the home scanner view expands and back up when it collapses, and
 * also accepts every nested scroll. layoutDependsOn adds the scanner as a dependency, so each
 * scanner change reaches onDependentViewChanged. That method reads a boolean tag on the scanner
 * and animates the bar's translation.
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

public class HomeHeaderBehavior extends AppBarLayout.Behavior {
    public HomeHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int axes) {
        // Accepts nested scrolling on every axis, so scrolls in any direction start the app bar's
        // scroll handling.
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int axes, int type) {
        // The superclass call still runs, but its answer is dropped; the result comes from the
        // five-argument overload above.
        super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
        return onStartNestedScroll(parent, child, directTargetChild, target, axes);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        return dependency instanceof HomeScannerView || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        if (dependency instanceof HomeScannerView) {
            HomeScannerView scannerView = (HomeScannerView) dependency;
            // With no tag set, no expand state is known, and the change goes to the default
            // AppBarLayout handling.
            if (scannerView.getTag(R.id.scannerExpanded) != null) {
                // The expanded offset is the framing rect's bottom plus its top; for example, top
                // 120 and bottom 720 give 840. The collapsed offset returns the bar to 0.
                int targetOffset = ((boolean) scannerView.getTag(R.id.scannerExpanded))
                        ? scannerView.getViewfinderFramingRect().bottom + scannerView.getViewfinderFramingRect().top
                        : 0;
                child.animate().translationY(targetOffset).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).start();
                return true;
            }
        }

        return super.onDependentViewChanged(parent, child, dependency);
    }
}
