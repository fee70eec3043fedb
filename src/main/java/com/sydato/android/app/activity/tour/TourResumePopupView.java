/*
 * Popup offering to resume a tour at its last visited stop or to begin a new one. bind clears the
 * popup's container and adds a row for each choice, with a divider inflated between them; each row
 * runs the caller's listener and then closes the popup. show places the popup itself in window
 * coordinates, around the middle of the anchor's visible frame and above its top. The base class
 * instead drops the popup from the anchor.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTourMediaTrack;

import java.util.List;

public class TourResumePopupView extends TourPopupView {
    /**
     * The base container cast to ViewGroup so rows and dividers can be added to it.
     */
    private final ViewGroup container;
    private final LayoutInflater inflater;
    private final TourPreferences tourPreferences;
    private final String productIdentifier;
    private final long guideId;
    private List<GuideTourMediaTrack> tracks;

    public TourResumePopupView(
            View titleView,
            Activity activity,
            TourPreferences tourPreferences,
            String productIdentifier,
            long guideId
    ) {
        super(titleView, activity);
        this.tourPreferences = tourPreferences;
        this.productIdentifier = productIdentifier;
        this.guideId = guideId;
        this.container = (ViewGroup) super.container;
        this.inflater = LayoutInflater.from(container.getContext());
    }

    public void bind(
            String lastVisitedStopTitle,
            final List<GuideTourMediaTrack> tracks,
            View.OnClickListener resumeTourListener,
            View.OnClickListener beginTourListener
    ) {
        // Clearing first means that calling bind again replaces both rows instead of adding more.
        container.removeAllViews();

        addResumeTourAtStop(lastVisitedStopTitle, resumeTourListener);
        addBeginNewTourItem(beginTourListener);

        this.tracks = tracks;
    }

    @Override
    protected int getPopupResource() {
        return R.layout.view_tour_resume_popup;
    }

    private void addResumeTourAtStop(String stopTitle, final View.OnClickListener resumeTourListener) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's action runs before the popup is dismissed, and the dismissal also
                // triggers the base class's dim clearing.
                resumeTourListener.onClick(v);
                popup.dismiss();
            }
        };

        String action =
                getContext().getResources().getString(R.string.RESUME_AT_STOP, stopTitle);
        addView(action)
                .view.setOnClickListener(listener);
    }

    private void addBeginNewTourItem(final View.OnClickListener beginTourListener) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginTourListener.onClick(v);
                popup.dismiss();
            }
        };

        addView(getContext().getString(R.string.BEGIN_NEW_TOUR))
                .view.setOnClickListener(listener);
    }

    private class MenuItem {
        private final View view;
        private final TextView title;

        private MenuItem(View view) {
            this.view = view;
            this.title = (TextView) view.findViewById(R.id.menuTitle);
        }
    }

    private MenuItem addView(String title) {
        // A divider goes before every row except the first, so the two rows come out as resume,
        // divider, begin.
        if (container.getChildCount() != 0) {
            View divider = inflater.inflate(R.layout.item_popup_divider, container, false);
            container.addView(divider);
        }

        // Inflated with the container as parent but not attached, so its layout params are
        // resolved and it is added explicitly below.
        View menuRow = inflater.inflate(R.layout.view_tour_resume_popup_row, container, false);
        MenuItem item = new MenuItem(menuRow);
        item.title.setText(title);
        container.addView(menuRow);

        return item;
    }

    private Context getContext() {
        return container.getContext();
    }

    private int[] calculatePopupPosition() {
        // calculate the popup width and height from the inflated view
        final View contentView = popup.getContentView();
        int popupWidth = 0;
        int popupHeight = 0;

        if (contentView != null) {
            // Measuring with UNSPECIFIED gives the content's natural size before it has ever been
            // shown.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWidth = contentView.getMeasuredWidth();
            popupHeight = contentView.getMeasuredHeight();
        }

        final View anchor = super.anchor;
        int height = anchor.getMeasuredHeight();
        Rect visibleFrame = new Rect();
        anchor.getWindowVisibleDisplayFrame(visibleFrame);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // Shifts the visible frame by the anchor's window location before its right edge and top
        // are used.
        visibleFrame.offset(location[0], location[1]);
        // Example: a frame right edge of 1080 and a popup 600 wide give x = 540 - 300 = 240.
        int popupX = visibleFrame.right / 2;
        int halfPopupWidth = popupWidth / 2;
        popupX = popupX - halfPopupWidth;
        // The popup sits its own height plus half the anchor's height above the frame top.
        // Example: a top of 100, popup height 300 and anchor height 48 give 100 - 300 - 24 = -224,
        // which Math.abs below turns into 224.
        int popupY = visibleFrame.top - popupHeight;
        popupY = popupY - (height / 2);

        return new int[]{Math.abs(popupX), Math.abs(popupY)};
    }

    @Override
    public void show() {
        int[] position = calculatePopupPosition();
        popup.setAnimationStyle(R.style.Animations_DropDownDown);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, position[0], position[1]);
    }
}
