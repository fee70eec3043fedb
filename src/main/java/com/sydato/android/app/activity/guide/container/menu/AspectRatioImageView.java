package com.sydato.android.app.activity.guide.container.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sydato.android.R;

/**
 * An image view whose other side follows its dominant side (width or height, the
 * dominantMeasurement attribute) times the aspectRatio attribute, while aspectRatioEnabled is set.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public static final int MEASUREMENT_WIDTH = 0,
        MEASUREMENT_HEIGHT = 1;

    private int dominantMeasurement;
    private boolean aspectRatioEnabled;
    private float aspectRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        aspectRatio = attrArray.getFloat(R.styleable.AspectRatioImageView_aspectRatio, 1f);
        aspectRatioEnabled = attrArray.getBoolean(R.styleable.AspectRatioImageView_aspectRatioEnabled, false);
        dominantMeasurement = attrArray.getInt(R.styleable.AspectRatioImageView_dominantMeasurement, MEASUREMENT_WIDTH);
        attrArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectRatioEnabled) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if (dominantMeasurement == MEASUREMENT_WIDTH) {
                height = (int) (width * aspectRatio);
            } else {
                width = (int) (height * aspectRatio);
            }
            setMeasuredDimension(width, height);
        }
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        if (aspectRatioEnabled) {
            requestLayout();
        }
    }

    public void setAspectRatioEnabled(boolean enabled) {
        this.aspectRatioEnabled = enabled;
        requestLayout();
    }
}
