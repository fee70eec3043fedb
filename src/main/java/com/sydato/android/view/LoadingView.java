/*
 * Draws a shimmering placeholder: a rounded rectangle filled with a horizontal gradient that
 * slides sideways while loading. The gradient repeats every twice the screen width, and an
 * animator moves an offset across one such period per cycle. onDraw shifts the canvas and the path
 * in opposite directions so only the fill moves. After the first layout, the animator's play time
 * is set from the view's screen x so separate views stay in phase, and applyTheme rebuilds the
 * gradient from a new background color.
 */
package com.sydato.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.util.LayoutUtil;
import com.sydato.util.DimensionUtil;

public class LoadingView extends View implements AppThemeThemeable {

    /**
     * Milliseconds for the gradient to travel one full period.
     */
    private static long DURATION = 2000;
    private Paint paint;
    private LinearGradient gradient;
    private int[] colors;
    private int gradientWidth = getResources().getDisplayMetrics().widthPixels*2;
    private int gradientOffset = 0;
    private float radius;
    private int width;
    private boolean layoutRun = false;
    private ValueAnimator animator;
    private Path boundsPath;
    private int appBgd;
    /**
     * appBgd is assigned inside this initializer, and field initializers run in order, so color2
     * below reads the loaded color. The two colors come from shifting it by 0.1 and 0.2.
     */
    private int color1 = ColorUtil.lightenOrDarkenColorByAmount(appBgd = ContextCompat.getColor(getContext(), R.color.app_bgd), 0.1f, true);
    private int color2 = ColorUtil.lightenOrDarkenColorByAmount(appBgd, 0.2f, true);

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        boundsPath = new Path();
        paint = new Paint();

        createGradient();

        this.radius = context.getResources().getDimension(R.dimen.base_corner_radius);
        this.gradientWidth = getResources().getDisplayMetrics().widthPixels * 2;
        this.width = DimensionUtil.dpToPx(context, 140f);

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: with gradientWidth 2160 and an animated value of 0.5, the offset is
                // 1080 pixels.
                gradientOffset = (int) (gradientWidth * (Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());

        LayoutUtil.afterLayout(this, new LayoutUtil.LayoutListener() {
            @Override
            public void onLayout() {
                updateAnimationOffset();
            }
        });
    }

    /**
     * The paint is replaced each time so the new shader takes effect. The middle stop puts a
     * color2 band between two color1 edges, and REPEAT tiles it past gradientWidth.
     */
    private void createGradient(){
        colors = new int[]{color1, color2, color1};
        paint = new Paint();
        paint.setAntiAlias(true);
        gradient = new LinearGradient(0,0, gradientWidth, 0, colors, null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        setLayerType(LAYER_TYPE_HARDWARE, paint);
    }

    private void updateAnimationOffset() {
        int[] loc = new int[2];
        this.getLocationOnScreen(loc);
        // Example: gradientWidth 2160 and screen x 540 give (1620/2160)*2000 = 1500 ms, an offset
        // of 1620. The offset plus x then equals one period, so the gradient lines up with screen
        // position rather than with each view's own left edge.
        animator.setCurrentPlayTime((long) (((gradientWidth - loc[0]) / (float) gradientWidth) * DURATION));
    }

    /**
     * Traces a rounded rectangle clockwise from the top edge, with a quadratic curve of size
     * radius at each corner.
     */
    private void updatePath() {
        boundsPath.reset();
        boundsPath.moveTo(radius, 0);
        boundsPath.rLineTo(getWidth() - radius * 2, 0);
        boundsPath.rQuadTo(radius, 0, radius, radius);
        boundsPath.rLineTo(0, getHeight() - radius * 2);
        boundsPath.rQuadTo(0, radius, -radius, radius);
        boundsPath.rLineTo(-getWidth() + radius * 2, 0);
        boundsPath.rQuadTo(-radius, 0, -radius, -radius);
        boundsPath.rLineTo(0, -getHeight() + radius * 2);
        boundsPath.rQuadTo(0, -radius, radius, -radius);
        boundsPath.close();
    }

    @Override
    public void applyTheme(AppTheme theme){
        this.appBgd = theme.get(ThemeColor.APP_BGD).intValue();
        this.color1  = ColorUtil.lightenOrDarkenColorByAmount(appBgd, 0.1f, true);
        this.color2 = ColorUtil.lightenOrDarkenColorByAmount(appBgd, 0.2f, true);
        createGradient();
    }

    @Override
    public void invalidate(){
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Translating the canvas by the offset and the path by its negative keeps the shape still
        // while the shader slides, since the shader follows canvas coordinates. The second offset
        // puts the path back for the next frame.
        canvas.translate(gradientOffset, 0);
        boundsPath.offset(-gradientOffset, 0);
        canvas.drawPath(boundsPath, paint);
        boundsPath.offset(gradientOffset, 0);
        canvas.restore();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path depends on width and height, so it is rebuilt on each size change.
        updatePath();
        invalidate();
    }

    /**
     * true resumes a paused animator, starts one that has not started, and leaves a running one
     * alone. false pauses it, so the offset holds.
     */
    public void setLoading(boolean loading){
        if (loading) {
            if (animator.isPaused()){
                animator.resume();
            } else if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.pause();
        }
    }
}
