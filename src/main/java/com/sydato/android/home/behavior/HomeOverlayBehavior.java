/*
 * Moves and fades an overlay in step with the home scanner view. When the scanner's expanded tag
 * is true, the overlay slides down by the viewfinder offset while fading in to half opacity. When
 * it is false, the overlay slides back to 0 while fading out. The scanner is the only dependency,
 * and a change with no tag is reported as unhandled.
 */
package com.sydato.android.home.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sydato.android.R;
import com.sydato.android.home.view.HomeScannerView;
import com.sydato.ui.component.Overlay;

public class HomeOverlayBehavior extends CoordinatorLayout.Behavior<Overlay> {
    public HomeOverlayBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Overlay child, View dependency) {
        return dependency instanceof HomeScannerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Overlay child, View dependency) {
        if (dependency instanceof HomeScannerView) {
            HomeScannerView scannerView = (HomeScannerView) dependency;
            if (scannerView.getTag(R.id.scannerExpanded) != null) {
                int targetOffset = 0;
                float alphaStart = 0;
                float alphaEnd = 0;

                // Expanded: translate by the framing rect's bottom plus top, with alpha going from
                // 0 to 0.5. Collapsed: translate to 0, with alpha going from 0.5 to 0.
                if ((boolean) scannerView.getTag(R.id.scannerExpanded)) {
                    targetOffset = scannerView.getViewfinderFramingRect().bottom + scannerView.getViewfinderFramingRect().top;
                    alphaEnd = 0.5f;
                } else {
                    alphaStart = 0.5f;
                }

                // Alpha is reset before animating, so each fade starts from its fixed value rather
                // than from wherever an earlier, possibly unfinished animation left it.
                child.setAlpha(alphaStart);

                child.animate()
                        .translationY(targetOffset)
                        .alpha(alphaEnd)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(300)
                        .start();

                return true;
            }
        }

        // Returning false tells CoordinatorLayout that the child was not changed.
        return false;
    }
}
