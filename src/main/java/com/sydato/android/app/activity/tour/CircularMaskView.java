package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.sydato.android.R;
import com.sydato.ui.util.AppThemeUtil;

/**
 * Covers the way-to-a-stop map outside a circle in its middle, in the navigation bar's colour, so
 * the map shows as a round window.
 */
public class CircularMaskView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mask = new Path();

    public CircularMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(AppThemeUtil.getColor(context, R.color.navbar_bgd));
        mask.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mask.reset();
        mask.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.drawPath(mask, paint);
    }

    /** Stops what is pending on the mask as the page goes. */
    public void cleanup() {
        clearAnimation();
    }
}
