/*
 * Builds the notification tip box in code. It is a vertical layout whose background is a rounded
 * rectangle in the card colour, lifted by an elevation, and whose content is inflated from the
 * tipbox content layout and attached as its children.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.sydato.ui.R;
import com.sydato.ui.databinding.ViewNotificationTipboxContentBinding;
import com.sydato.util.DimensionUtil;

/**
 * A raised card with rounded corners that pops up next to the notification badge, listing the
 * new messages, alerts and invitations.
 */
public class ComponentTipBox extends LinearLayout {

    private static final float CORNER_RADIUS_DP = 8f;
    private static final float ELEVATION_DP = 6f;

    public ComponentTipBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.card_bgd));
        // The radius and elevation are given in dp and converted to pixels, so the corners and
        // shadow keep their size across screen densities.
        background.setCornerRadius(DimensionUtil.dpToPx(context, CORNER_RADIUS_DP));
        setBackground(background);
        setElevation(DimensionUtil.dpToPx(context, ELEVATION_DP));

        ViewNotificationTipboxContentBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
