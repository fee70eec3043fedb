/*
 * An abstract FrameLayout whose setVisibility fades alpha over 300 ms by default instead of
 * switching at once. Two reused ObjectAnimators do the work: fade-in makes the view VISIBLE as it
 * starts, and fade-out sets GONE when it ends. Any animated value other than VISIBLE, INVISIBLE
 * included, therefore ends as GONE. If the opposite fade is still running, the new fade waits for
 * it to end instead of cancelling it. Passing animated false applies the value directly.
 */
package com.sydato.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract public class ComponentFadingViewGroup extends FrameLayout {

    ValueAnimator mFadeInAnimator;
    ValueAnimator mFadeOutAnimator;

    public ComponentFadingViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComponentFadingViewGroup(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        {   // Set the layout params
            // The view is given MATCH_PARENT in both dimensions, so it fills its parent by
            // default.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                                                   LayoutParams.MATCH_PARENT);

            setLayoutParams(params);
        }

        // The "alpha" property name makes the animator drive the view's setAlpha.
        mFadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        mFadeInAnimator.setDuration(300L);

        mFadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        mFadeOutAnimator.setDuration(300L);
    }

    /**
     * Calls the superclass directly, so the animator listeners can change visibility without
     * re-entering the animated override.
     */
    private void setVisibilitySuper(int visibility) {

        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {

        // Every plain setVisibility call is animated.
        setVisibility(visibility, true);
    }

    public void setVisibility(int visibility, boolean animated) {

        if (!animated) {

            setVisibilitySuper(visibility);
        } else {

            // The listeners are cleared on each call so they do not pile up across calls. This
            // also drops any chained start left over from an earlier call.
            mFadeInAnimator.removeAllListeners();
            mFadeInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibilitySuper(VISIBLE);
                }
            });

            mFadeOutAnimator.removeAllListeners();
            mFadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibilitySuper(GONE);
                }
            });

            if (visibility == VISIBLE) {

                // If a fade-out is still running when VISIBLE is requested, the fade-in starts
                // only when the fade-out ends: the view briefly becomes GONE, then fades back in.
                if (mFadeOutAnimator.isRunning()) {

                    mFadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mFadeInAnimator.start();
                        }
                    });
                } else {

                    mFadeInAnimator.start();
                }
            } else {

                // Symmetric case: hiding during a running fade-in queues the fade-out to start
                // when the fade-in finishes.
                if (mFadeInAnimator.isRunning()) {

                    mFadeInAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mFadeOutAnimator.start();
                        }
                    });
                } else {

                    mFadeOutAnimator.start();
                }
            }
        }
    }
}
