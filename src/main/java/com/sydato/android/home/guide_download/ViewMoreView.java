/*
 * A bottom overlay that invites the user to scroll to a target view which crosses the height of a
 * NestedScrollView. Global layout passes of the scroll view and of the target switch it between
 * VISIBLE and GONE. Scroll events slide it out of view once the user scrolls and back in at scroll
 * position 0. Tapping it smooth-scrolls to the target. Its background comes from two children, one
 * with id solid and one with id gradient, both recoloured with the card color by applyTheme.
 */
package com.sydato.android.home.guide_download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.sydato.android.R;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.util.DimensionUtil;

public class ViewMoreView extends LinearLayout implements NestedScrollView.OnScrollChangeListener, View.OnClickListener,
        AppThemeThemeable {

    /**
     * Current slide animation; it is replaced on each direction change and cancelled first if it
     * is still running.
     */
    private ObjectAnimator animator;
    private View gradient;
    /**
     * Space in pixels left above the target when scrolling to it, set by setScrollPadding; 0 by
     * default.
     */
    private int padding = 0;
    private NestedScrollView scrollView;
    private View solid;
    private View targetView;

    private boolean isAnimating = false;
    /**
     * Requested slide direction rather than the finished state; it starts true because
     * translationY starts at 0.
     */
    private boolean isVisible = true;
    /**
     * Card background color shared by both background children; it is read from resources at
     * construction and replaced by applyTheme.
     */
    private int cardBgd;

    public ViewMoreView(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        cardBgd = ContextCompat.getColor(context, R.color.card_bgd);
    }

    /**
     * Hiding moves the view down by its own height with an accelerating curve, and showing returns
     * it to translation 0 with a decelerating one, each over 200 ms. Because the animation starts
     * from the current translationY, a reversal mid-slide continues from where the view is instead
     * of jumping.
     */
    private void animateVisibility(boolean visible) {
        if (visible == isVisible) {
            return;
        }

        // Cancelling runs the listener below, which clears isAnimating before it is set again.
        if (isAnimating) {
            animator.cancel();
        }
        isVisible = visible;
        isAnimating = true;

        float startY = getTranslationY();
        float endY = visible ? 0 : getHeight();
        BaseInterpolator interpolator = visible ? new DecelerateInterpolator() : new AccelerateInterpolator();

        animator = ObjectAnimator.ofFloat(this, "translationY", startY, endY);
        animator.setInterpolator(interpolator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    /**
     * The gradient runs top to bottom from the card color at alpha 0 to the opaque card color. It
     * is 16 dp tall and takes the view's width at the time of the call.
     */
    private Drawable generateBackgroundGradient() {
        int stop1 = ColorUtil.applyAlpha(cardBgd, 0);
        int stop2 = cardBgd;

        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { stop1, stop2 });
        bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        bg.setSize(getWidth(), DimensionUtil.dpToPx(getContext(), 16f));

        return bg;
    }

    /**
     * True only when the target's top is below the scroll view's height value and its bottom above
     * it. Example: with a scroll view 600 px high, a target spanning 450 to 900 gives true and one
     * spanning 100 to 500 gives false. A null target or scroll view gives false.
     */
    private boolean shouldBeVisible() {
        return targetView != null && scrollView != null && targetView.getTop() < scrollView.getHeight()
                && targetView.getBottom() > scrollView.getHeight();
    }

    private void updateVisibility() {
        setVisibility(shouldBeVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        cardBgd = appTheme.get(ThemeColor.CARD_BGD);
        if (gradient != null) {
            gradient.setBackground(generateBackgroundGradient());
        }
        if (solid != null) {
            solid.setBackgroundColor(cardBgd);
        }
    }

    /**
     * A target taller than the viewport minus the padding is scrolled to padding pixels above its
     * top; otherwise it is scrolled to its top. Example: viewport 800, padding 100, target 750
     * high: 750 > 700, so the scroll goes to top minus 100.
     */
    @Override
    public void onClick(View view) {
        if (scrollView != null && targetView != null) {
            if (targetView.getHeight() > scrollView.getHeight() - padding) {
                scrollView.smoothScrollTo(0, targetView.getTop() - padding);
            } else {
                scrollView.smoothScrollTo(0, targetView.getTop());
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        solid = findViewById(R.id.solid);
        solid.setBackgroundColor(cardBgd);
        gradient = findViewById(R.id.gradient);
        gradient.setBackground(generateBackgroundGradient());
    }

    /**
     * Acts only while the target crosses the scroll view's height; it then forces VISIBLE and
     * slides in at scroll position 0 or out at any other position. Otherwise visibility is left to
     * the layout listeners.
     */
    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (shouldBeVisible()) {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }

            animateVisibility(scrollY == 0);
        }
    }

    public void setScrollPadding(int padding) {
        this.padding = padding;
    }

    /**
     * The old scroll view's listener is removed first so it stops driving this view; the cast
     * selects the NestedScrollView overload for null. The argument must be non-null, and each call
     * adds another layout listener.
     */
    public void setScrollView(NestedScrollView scrollView) {
        if (this.scrollView != null) {
            this.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }

        this.scrollView = scrollView;
        this.scrollView.setOnScrollChangeListener(this);
        this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateVisibility();
            }
        });
    }

    /**
     * Must be non-null; each layout pass of the target's tree re-evaluates visibility.
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
        this.targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateVisibility();
            }
        });
    }
}
