package com.sydato.android.spaces.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.android.R;
import com.sydato.models.Subspace;
import com.sydato.ui.util.AppThemeUtil;

/**
 * A space's name in a pill, in the app theme's colours (shown where a guide belongs to another
 * space than the current one).
 */
public class SpacePillView extends AppCompatTextView {

    public SpacePillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable pill = new GradientDrawable();
        pill.setCornerRadius(getResources().getDisplayMetrics().density * 12);
        pill.setColor(AppThemeUtil.getColor(context, R.color.app_bgd_text_main));
        setBackground(pill);
        setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd));
        int padding = (int) (getResources().getDisplayMetrics().density * 8);
        setPadding(padding, padding / 4, padding, padding / 4);
        setSingleLine(true);
    }

    public void setSpace(Subspace space) {
        setText(space.getName());
    }
}
