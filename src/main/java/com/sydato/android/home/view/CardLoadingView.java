/*
 * Sets up a rounded block of at least the card height and a repeating alpha animation, which
 * setLoading starts and stops. The animation writes the view's own alpha, so that alpha is the
 * only visual state.
 */
package com.sydato.android.home.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.util.DimensionUtil;

/**
 * Placeholder card of the home feed while it loads: a card-shaped block that pulses while loading.
 */
public class CardLoadingView extends FrameLayout {
    private static final int CARD_HEIGHT_DP = 208;
    private static final long PULSE_DURATION_MS = 800;
    private static final float PULSE_MIN_ALPHA = 0.4f;

    private final ObjectAnimator pulse;

    public CardLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        GradientDrawable background = new GradientDrawable();
        // The fill is derived from the theme's app background through ColorUtil with amount 0.1,
        // so it follows the background colour.
        background.setColor(ColorUtil.lightenOrDarkenColorByAmount(ContextCompat.getColor(context, R.color.app_bgd), 0.1f, true));
        background.setCornerRadius(getResources().getDimension(R.dimen.home_corner_radius));
        setBackground(background);
        setMinimumHeight(DimensionUtil.dpToPx(context, CARD_HEIGHT_DP));

        // Alpha runs from 1 to 0.4 in 800 ms, then reverses back without end, so one fade out and
        // in takes 1600 ms.
        pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, PULSE_MIN_ALPHA);
        pulse.setDuration(PULSE_DURATION_MS);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            // Without this check, calling setLoading(true) again mid-pulse would restart the pulse
            // from alpha 1 and make it jump.
            if (!pulse.isStarted()) {
                pulse.start();
            }
        } else {
            // Cancelling leaves alpha wherever the pulse stopped, for example 0.7, so it is reset
            // to fully opaque.
            pulse.cancel();
            setAlpha(1f);
        }
    }
}
