package com.sydato.android.home.view;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.android.R;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.AppThemeUtil;

/**
 * Tracks the scroll offset so it can report expanded or collapsed state and snap to the nearer
 * end.
 */
public class HomeAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener, AppThemeThemeable {

    private boolean isExpanded = true;
    private boolean fullyCollapsed = false;
    private int verticalOffset = 0;

    public HomeAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultLayoutStateListAnimator(getDefaultElevation());
        addOnOffsetChangedListener(this);
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.navbar_bgd));
    }

    /**
     * Installs a state list animator that keeps the elevation at the given height.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setDefaultLayoutStateListAnimator(float height) {
        // An empty state set matches every state, so elevation is held at height with no animation
        // whenever the state changes.
        StateListAnimator defaultAnimator = new StateListAnimator();

        ObjectAnimator defaultElevation = ObjectAnimator.ofFloat(this, "elevation", height)
                .setDuration(0);
        defaultAnimator.addState(new int[0], defaultElevation);

        this.setStateListAnimator(defaultAnimator);

    }

    @Override
    public void applyTheme(AppTheme theme) {
        this.setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
    }

    public float getDefaultElevation() {
        return getResources().getDimension(R.dimen.toolbar_elevation);
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset is 0 when fully expanded and goes negative as the bar collapses.
        this.isExpanded = verticalOffset == 0;
        this.fullyCollapsed = verticalOffset == -getTotalScrollRange();
        this.verticalOffset = verticalOffset;
    }

    /**
     * Convenience method that notifies the listener when an animation
     * to expand/collapse the HomeAppBarLayout is complete
     *
     * @param expanded flag indicating whether the AppBarLayout is expanding/collapsing or not
     * @param animate flag indicating whether the animation is to appear or not
     * @param listener listener to be notified when the expand/collapse animation is complete
     */
    public void setExpanded(final boolean expanded, boolean animate, final OnAnimationCompleteListener listener) {
        // Already in the requested state: the callback fires synchronously and no listener is
        // added. The listener must not be null.
        if(expanded ? isExpanded : fullyCollapsed) {
            listener.onAnimationComplete();
            return;
        }

        ActionBarUtil.addAppBarLayoutListener(this, new ActionBarUtil.AppBarLayoutListener() {

            // Ensures the callback fires at most once, even if the bar later reaches the same end
            // again.
            boolean runOnce = false;

            @Override
            public void onExpandStarted(OnOffsetChangedListener l) { /* no-op */ }

            @Override
            public void onExpanded(OnOffsetChangedListener l) {
                if(expanded && !runOnce) {
                    listener.onAnimationComplete();
                    runOnce = true;
                }
            }

            @Override
            public void onCollapseStarted(OnOffsetChangedListener l) { /* no-op */ }

            @Override
            public void onCollapsed(OnOffsetChangedListener l) {
                if(!expanded && !runOnce) {
                    listener.onAnimationComplete();
                    runOnce = true;
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset, OnOffsetChangedListener thisListener) { /* no-op */ }
        });

        setExpanded(expanded, animate);
    }

    /**
     * Used to determine if the user scrolled to expand or collapse the view.
     * Once determined, the view will animate into its full state.
     */
    public void snapToNearest(final OnAnimationCompleteListener listener) {
        // Snap to the nearest position
        if(isExpanded || fullyCollapsed) {
            listener.onAnimationComplete();
        } else {
            // Expands when less than half the range is scrolled away. For example, with range 200,
            // offset -80 gives 120 > 80 and expands, -120 collapses, and exactly -100 collapses.
            if(this.getTotalScrollRange() + verticalOffset > -verticalOffset) {
                // Expand
                setExpanded(true, true, listener);
            } else {
                // Minimize
                setExpanded(false, true, listener);
            }
        }
    }

    public interface OnAnimationCompleteListener {
        void onAnimationComplete();
    }
}
