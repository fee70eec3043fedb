package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.sydato.chameleon.core.StyleUtil;
import com.sydato.ui.R;
import com.sydato.ui.themeable.ChameleonGBFrameLayout;

/**
 * Covers content that is loading: a spinning indicator in its middle, and it takes the touches
 * meant for the views below it while shown.
 */
public class ComponentProgressIndeterminateOverlay extends ChameleonGBFrameLayout {
    private boolean animateVisibilityChanges;

    public ComponentProgressIndeterminateOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        ComponentProgressIndeterminate progress = new ComponentProgressIndeterminate(context);
        // A child made in code has no style from a layout: the theme colours it as a loader.
        StyleUtil.setStyle(progress, R.style.Loader);
        addView(progress, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Whether show fades the overlay in; off, it shows at once. */
    public void setAnimateVisibilityChanges(boolean animate) {
        animateVisibilityChanges = animate;
    }

    public void show() {
        setVisibility(VISIBLE);
        if (animateVisibilityChanges) {
            setAlpha(0f);
            animate().alpha(1f);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }
}
