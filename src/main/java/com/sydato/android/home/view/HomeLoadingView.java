/*
 * Covers the home screen with placeholder loading cards while home content loads, and swallows
 * every touch so nothing beneath reacts. The constructor stacks enough cards to fill the screen
 * height and starts their loading animation after the first layout. A sticky
 * HomeLoadingStartedEvent shows the view and restarts loading only for an initial load;
 * HomeLoadingCompleteEvent hides it and stops loading. Because both subscriptions are sticky,
 * events posted before the view attaches are still delivered when it registers in
 * onAttachedToWindow.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.home.event.HomeLoadingCompleteEvent;
import com.sydato.android.home.event.HomeLoadingStartedEvent;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.util.LayoutUtil;
import com.sydato.util.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeLoadingView extends FrameLayout implements AppThemeThemeable {

    private List<CardLoadingView> views = new ArrayList<>();

    public HomeLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(ContextCompat.getColor(context, R.color.app_bgd), 0.03f, true));

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int cardHeight = DimensionUtil.dpToPx(context, 216);
        // One extra card covers the partial card at the bottom; e.g. a 2000 px screen with 648 px
        // cards (216 dp at density 3) gives 2000 / 648 = 3, plus 1 = 4 cards.
        int cardCount = (screenHeight / cardHeight) + 1;

        for (int i = 0; i < cardCount; i++) {
            CardLoadingView view = createCardLoadingView(context, attrs, i);

            views.add(view);

            addView(view);
        }

        LayoutUtil.afterLayout(this, new LayoutUtil.LayoutListener() {
            @Override
            public void onLayout() {
                setLoading(true);
            }
        });

        // Clickable, together with the touch overrides below, keeps taps from reaching views
        // behind the overlay.
        setClickable(true);
    }

    private CardLoadingView createCardLoadingView(Context context, @Nullable AttributeSet attrs, int i) {
        CardLoadingView view = new CardLoadingView(context, attrs);

        // Stays -1 when the dimension resource is absent, which selects MATCH_PARENT below; a zero
        // or negative resource value takes the same branch.
        int width = -1;
        try {
            width = (int) getResources().getDimension(R.dimen.app_home_feed_width);

        } catch (Resources.NotFoundException e) {
            // if cannot find the resource, simply use MATCH_PARENT
        }

        FrameLayout.LayoutParams params;
        if (width > 0) {
            params = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.app_home_feed_width), LayoutParams.WRAP_CONTENT);
        } else {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        int margin = DimensionUtil.dpToPx(context, 16);
        int cardHeight = DimensionUtil.dpToPx(context, 208);

        // Cards are positioned by top margin alone inside the FrameLayout: each step is the 208 dp
        // card plus two 16 dp margins, so card i starts at 16 + i × 240 dp.
        params.setMargins(0, margin + (i * (cardHeight + (margin * 2))), 0, 0);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        setBackgroundColor(appTheme.get(ThemeColor.APP_BGD));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("UnusedParameters")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingStartedEvent event) {
        if (event.isInitialLoad()) {
            setVisibility(VISIBLE);

            setLoading(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // intercept all touch events so they don't reach underneath
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // do not do anything when user clicks
        return true;
    }

    /**
     * Applies to every card created in the constructor.
     */
    public void setLoading(boolean loading) {
        for (CardLoadingView view : views) {
            view.setLoading(loading);
        }
    }

    @SuppressWarnings("UnusedParameters")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingCompleteEvent event) {
        setVisibility(GONE);

        setLoading(false);
    }
}
