package com.sydato.ui.component;

import android.content.Context;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A short text (a count, a letter) on a filled circle with a border. Colours and border width
 * take effect on refresh().
 */
public class ComponentCircleButton extends AppCompatTextView {

    @ColorInt private int fillColor;
    @ColorInt private int borderColor;
    @ColorInt private int textColor;
    private int borderWidth;

    public ComponentCircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(@ColorInt int fillColor, @ColorInt int borderColor, @ColorInt int textColor) {
        this.fillColor = fillColor;
        this.borderColor = borderColor;
        this.textColor = textColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Redraws the circle and the text with the current colours and border.
     */
    public void refresh() {
        ShapeDrawableWithBorder circle = new ShapeDrawableWithBorder(new OvalShape());
        circle.getPaint().setColor(fillColor);
        circle.setStrokeColor(borderColor);
        circle.setStrokeWidth(borderWidth);
        setBackground(circle);
        setTextColor(textColor);
    }

    /**
     * Keeps the view round: both sides take the larger of the measured width and height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }
}
