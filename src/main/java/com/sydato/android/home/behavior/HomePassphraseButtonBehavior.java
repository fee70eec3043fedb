/*
 * Slides a button down by the viewfinder offset when the home scanner view is tagged expanded, and
 * back to 0 when it is tagged collapsed. It uses the same 300 ms ease-in-out animation as the
 * other home behaviors.
 */
package com.sydato.android.home.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sydato.android.R;
import com.sydato.android.home.view.HomeScannerView;

public class HomePassphraseButtonBehavior extends CoordinatorLayout.Behavior<Button> {
    public HomePassphraseButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Button child, View dependency) {
        return dependency instanceof HomeScannerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Button child, View dependency) {
        // The cast has no instanceof check and relies on layoutDependsOn naming only
        // HomeScannerView, since CoordinatorLayout calls this method only for views that
        // layoutDependsOn accepted.
        HomeScannerView scannerView = (HomeScannerView) dependency;
        if (scannerView.getTag(R.id.scannerExpanded) != null) {
            int targetOffset = 0;
            if ((boolean) scannerView.getTag(R.id.scannerExpanded)) {
                targetOffset = scannerView.getViewfinderFramingRect().bottom + scannerView.getViewfinderFramingRect().top;
            }

            child.animate().translationY(targetOffset).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).start();
            return true;
        }

        // With no tag set, the button is left where it is and reported as unchanged.
        return false;
    }
}
