/*
 * Three-dot loading indicator that draws a background and three dot drawables at their intrinsic
 * sizes from the top-left corner. Time since construction runs in a 1200 ms cycle of three 400 ms
 * sections, and in each section only one dot is visible, its alpha fading from 255 along 1 − t².
 * onDraw sets the alphas, draws everything and posts another invalidate, so the animation keeps
 * going while the view is drawn. Drawables come from resource ids or styled XML attributes, and
 * both setters reject null.
 */
package com.sydato.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.sydato.android.R;

public class ProgressDots extends View {

    private final int PERIOD_LENGTH = 1200;
    private final int SECTION_LENGTH = 400;
    private final int SECTION_END_1 = 400;
    private final int SECTION_END_2 = 800;
    private final Drawable[] DOTS = new Drawable[3];
    private Drawable dotsBackground;

    private final long START_TIME = System.currentTimeMillis();

    public ProgressDots(Context context, @DrawableRes int dot1, @DrawableRes int dot2, @DrawableRes int dot3,
                        @DrawableRes int dotsBackground) {
        super(context);

        init(dot1, dot2, dot3, dotsBackground);
    }

    public ProgressDots(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFromAttributes(attrs);
    }

    public ProgressDots(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initFromAttributes(attrs);
    }

    /**
     * Example: 1000 ms after creation, the period position is 1000, which is section 2 at 200 ms
     * in. Progress is 0.5, and the alpha is (1 − 0.25) × 255 = 191, so the alphas are 0, 0, 191.
     */
    private int[] getDotAlphas() {
        long periodPosition = getPeriodPosition();
        int section = periodPositionToSection(periodPosition);
        long sectionPosition = periodPositionToSectionPosition(periodPosition, section);
        float progress = sectionPositionToProgress(sectionPosition);
        int alpha = progressToAlpha(progress);

        return new int[] {
                section == 0 ? alpha : 0, // Dot 1
                section == 1 ? alpha : 0, // Dot 2
                section == 2 ? alpha : 0 // Dot 3
        };
    }

    private long getPeriodPosition() {
        // Counted from START_TIME, which is fixed when the view is created, so each instance
        // begins its cycle at dot 1.
        return (System.currentTimeMillis() - START_TIME) % PERIOD_LENGTH;
    }

    private void init(Drawable dot1, Drawable dot2, Drawable dot3, Drawable dotsBackground) {
        setDots(dot1, dot2, dot3);
        setDotsBackground(dotsBackground);
    }

    private void init(@DrawableRes int dot1, @DrawableRes int dot2, @DrawableRes int dot3,
                      @DrawableRes int dotsBackground) {
        Resources resources = getResources();

        init(resources.getDrawable(dot1), resources.getDrawable(dot2), resources.getDrawable(dot3),
                resources.getDrawable(dotsBackground));
    }

    private void initFromAttributes(AttributeSet attrs) {
        // An attribute missing from the XML yields null, which setDots or setDotsBackground reject
        // with IllegalStateException before recycle is reached.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressDots);

        // Indices: dot 1, dot 2, dot 3, background
        init(attributes.getDrawable(R.styleable.ProgressDots_progressDot1), attributes.getDrawable(R.styleable.ProgressDots_progressDot2),
                attributes.getDrawable(R.styleable.ProgressDots_progressDot3),
                attributes.getDrawable(R.styleable.ProgressDots_progressDotsBackground));
        attributes.recycle();
    }

    private int periodPositionToSection(long periodPosition) {
        if (periodPosition < SECTION_END_1) {
            return 0;
        } else if (periodPosition < SECTION_END_2) {
            return 1;
        } else {
            return 2;
        }
    }

    private long periodPositionToSectionPosition(long periodPosition, int section) {
        if (section == 0) {
            return periodPosition;
        } else {
            // Subtracts the section start: 650 ms becomes 250 ms into section 1.
            return periodPosition - (section == 1 ? SECTION_END_1 : SECTION_END_2);
        }
    }

    private int progressToAlpha(float progress) {
        // Progress 0 gives 255. Section positions stay below 400, so progress never reaches 1, and
        // the lowest alpha shown is 1, at 399 ms.
        return (int) ((-progress * progress + 1) * 255);
    }

    private float sectionPositionToProgress(long sectionPosition) {
        return sectionPosition / (float) SECTION_LENGTH;
    }

    private void setAlphas() {
        int[] dotAlphas = getDotAlphas();

        DOTS[0].setAlpha(dotAlphas[0]);
        DOTS[1].setAlpha(dotAlphas[1]);
        DOTS[2].setAlpha(dotAlphas[2]);
    }

    /**
     * Every drawable starts at 0,0, so all four overlap unless the images themselves place the
     * dots apart.
     */
    private void setBounds(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setAlphas();

        dotsBackground.draw(canvas);
        DOTS[0].draw(canvas);
        DOTS[1].draw(canvas);
        DOTS[2].draw(canvas);

        // Requests the next frame from inside onDraw, so redrawing repeats for as long as the view
        // is drawn.
        postInvalidate();

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is always the background's intrinsic size, whatever the parent's measure specs
        // ask for.
        setMeasuredDimension(dotsBackground.getIntrinsicWidth(), dotsBackground.getIntrinsicHeight());
    }

    /**
     * All three dots are checked before any is stored, so a null argument leaves the previous dots
     * in place. It returns this for chaining.
     */
    public ProgressDots setDots(Drawable dot1, Drawable dot2, Drawable dot3) {
        if (dot1 == null || dot2 == null || dot3 == null) {
            throw new IllegalStateException("dot1, dot2, and dot3 must exist and be valid drawables");
        }

        DOTS[0] = dot1;
        DOTS[1] = dot2;
        DOTS[2] = dot3;

        setBounds(dot1);
        setBounds(dot2);
        setBounds(dot3);

        return this;
    }

    public ProgressDots setDotsBackground(Drawable dotsBackground) {
        if (dotsBackground == null) {
            throw new IllegalStateException("dotsBackground must be a valid drawable");
        }

        this.dotsBackground = dotsBackground;

        setBounds(dotsBackground);

        return this;
    }

}
