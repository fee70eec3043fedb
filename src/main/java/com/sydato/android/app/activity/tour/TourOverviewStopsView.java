/*
 * Renders a numbered list of tour stop labels inside a child container that is looked up after
 * inflation. setStops clears that container and rebuilds it, adding one text row per label with
 * keyline dividers between rows. The container is found only in onFinishInflate, so setStops works
 * only on an inflated view.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.ui.util.AppThemeUtil;

import java.util.List;

public class TourOverviewStopsView extends LinearLayout {
    private ViewGroup listContainer;

    public TourOverviewStopsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds one full-width row that grows with its text but never gets shorter than the row
     * minimum height, with the text centered vertically. Padding has no left inset, only right and
     * vertical, and the row goes at the end of the container.
     */
    private void addItem(String label) {
        TextView textView = new android.widget.TextView(getContext());
        textView.setTextAppearance(getContext(), R.style.TourItemText);
        ViewGroup.LayoutParams col =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(AppThemeUtil.getColor(getContext(), R.color.row_text_main));
        textView.setLayoutParams(col);
        textView.setText(label);

        int minHeight = getResources().getDimensionPixelSize(R.dimen.row_min_height);
        textView.setMinHeight(minHeight);

        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.row_min_v_padding);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.base_h_padding);
        textView.setPadding(0, verticalPadding, horizontalPadding, verticalPadding);

        listContainer.addView(textView);
    }

    /**
     * Returns a full-width line of the divider height in the keyline color; the caller decides
     * where it goes.
     */
    private View createDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(AppThemeUtil.getColor(getContext(), R.color.row_keyline));

        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.row_divider_height));

        divider.setLayoutParams(lps);

        return divider;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.listContainer = (ViewGroup) findViewById(R.id.listContainer);
    }

    public void setStops(List<String> stopLabels) {
        // Clearing first makes repeated calls replace the list rather than add to it. Example:
        // ["A", "B", "C"] yields "1. A", divider, "2. B", divider, "3. C"; an empty list leaves
        // the container empty.
        listContainer.removeAllViews();
        for (int i = 0; i < stopLabels.size(); ++i) {
            addItem((i + 1) + ". " + stopLabels.get(i));

            // Skipping the divider after the last label keeps dividers only between rows.
            if (i < stopLabels.size() - 1) {
                listContainer.addView(createDivider());
            }
        }
    }
}
