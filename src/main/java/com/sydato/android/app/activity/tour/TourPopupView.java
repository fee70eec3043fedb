/*
 * Base for tour popups anchored to a view. The constructor measures the anchor, sets up
 * outside-tap dismissal on the popup content, and clears the activity's background dim on any
 * dismissal. show drops the popup over the anchor and dims the background, so the dim applied
 * there pairs with the clear in the dismiss listener.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.sydato.android.R;
import com.sydato.android.view.PopupView;
import com.sydato.ui.util.DimBackgroundUtil;

public abstract class TourPopupView extends PopupView {
    /**
     * Measured height of the anchor, used in show as a negative offset so the popup covers the
     * anchor instead of sitting under it.
     */
    private int anchorHeight = 0;
    protected final Activity activity;

    public TourPopupView(View anchor, Activity activity) {
        super(anchor);

        this.measureAnchorView();
        handleTouchingMarginRegions(popup.getContentView());
        this.activity = activity;

        // Every dismissal, whether through dismiss, an outside tap or the window itself, removes
        // the dim applied in show.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DimBackgroundUtil.INSTANCE.clearDim(activity);
            }
        });
    }

    private void dimBackground() {
        DimBackgroundUtil.INSTANCE.applyAppBgdDim(activity);
    }

    private void handleTouchingMarginRegions(View contentView) {
        // Stays empty until the content region's first pre-draw. Until then contains fails for
        // every point, so any touch on the root view dismisses.
        final Rect contentRect = new Rect(); // set upon first draw, measured from declared contentRegion

        // get a reference to the content region
        final View contentRegion = contentView.findViewById(R.id.contentRegion);
        if (contentRegion != null) {
            ViewTreeObserver.OnPreDrawListener  listener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so the hit rect is captured once, on the first
                    // draw after layout, and not on every frame.
                    contentRegion.getViewTreeObserver().removeOnPreDrawListener(this);
                    contentRegion.getHitRect(contentRect);
                    return true;
                }
            };

            contentRegion.getViewTreeObserver().addOnPreDrawListener(listener);
        }

        // tapping in regions outside of the content region dismisses the view
        final View rootView = contentView.findViewById(R.id.contentRootView);
        if (rootView != null) {
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (!contentRect.contains((int)event.getX(), (int)event.getY())) {
                        dismiss();
                    }
                    // Returning false leaves the event unconsumed, so the root view's normal touch
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    private void measureAnchorView() {
        // Measuring with UNSPECIFIED gives the anchor's natural height even before it has been
        // laid out.
        anchor.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        anchorHeight = anchor.getMeasuredHeight();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() { return popup.isShowing(); }

    public void show() {
        popup.setAnimationStyle(R.style.Animations_DropDownDown);
        // showAsDropDown places the popup below the anchor's bottom edge, so the negative height
        // moves it back up. Example: for a 48px anchor, the popup's top lines up with the anchor's
        // top, 20px to the right.
        popup.showAsDropDown(anchor, 20, -anchorHeight);

        dimBackground();
    }
}
