/*
 * Row of four dot images whose colors mark a position. setDotColors paints the dot at activeIndex
 * with one color and every other dot with another. The dots are collected in onFinishInflate from
 * ids dot1 to dot4, so setDotColors needs inflation to have finished.
 */
package com.sydato.android.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydato.android.R;
import java.util.ArrayList;

public class ProgressDotsView extends LinearLayout {
    private ArrayList<ImageView> dots;

    public ProgressDotsView (Context context, AttributeSet attr) {
        super(context, attr);

    }

    /**
     * Recolors only a GradientDrawable. Any other drawable type throws ClassCastException, which
     * is printed, and the dot is left unchanged. A null drawable casts to null and is skipped.
     */
    private void setColor (ImageView dot, int color) {
        GradientDrawable gd = null;
        try {
            gd = (GradientDrawable) dot.getDrawable();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        if (gd != null) {
            gd.setColor(color);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        dots = new ArrayList<>();
        dots.add((ImageView) findViewById(R.id.dot1));
        dots.add((ImageView) findViewById(R.id.dot2));
        dots.add((ImageView) findViewById(R.id.dot3));
        dots.add((ImageView) findViewById(R.id.dot4));
    }

    /**
     * An activeIndex outside 0 to 3, such as −1, paints every dot in the inactive color.
     */
    public void setDotColors (int activeIndex, int activeColor, int inActiveColor) {
        for (int i = 0; i < dots.size(); i++) {
            ImageView imageView = dots.get(i);
            if (i == activeIndex) {
                setColor(imageView, activeColor);
            } else {
                setColor(imageView, inActiveColor);
            }
        }
    }
}
