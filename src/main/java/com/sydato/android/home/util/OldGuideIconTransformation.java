/*
 * A Picasso transformation that trims a border of fixed proportion off a guide icon and redraws
 * the rest with rounded corners over a white fill. The source is cropped, and the crop is painted
 * through a shader into a new ARGB_8888 bitmap. Each intermediate bitmap is recycled once it is no
 * longer used, since Picasso expects the source to be recycled when a different bitmap is
 * returned.
 */
package com.sydato.android.home.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;

import com.squareup.picasso.Transformation;

public class OldGuideIconTransformation implements Transformation {

    private static final float WIDTH = 120f;
    private static final int MARGIN = 7;

    private int radius;

    public OldGuideIconTransformation(int radius) {
        this.radius = radius;
    }

    @Override public String key() {
        // Cache key includes the radius, so instances with different radii keep separate cache entries.
        return "oldguideicon(radius=" + radius + ")";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.FILL);

        // The margin scales with width at 7 px per 120 px: a 240 px icon loses 14 px on each side.
        // Any width of 17 px or less gives a margin of 0. The height is cut by this width-based
        // margin too.
        int margin = (int)(source.getWidth() / WIDTH * MARGIN);

        // createBitmap may return the source itself when nothing is cut, hence the identity check
        // before recycling.
        Bitmap output = Bitmap.createBitmap(source, margin, margin, source.getWidth() - 2 * margin, source.getHeight() - 2 * margin);
        if (source != output) {
            source.recycle();
        }

        Bitmap outputTransformed = Bitmap.createBitmap(output.getWidth(), output.getHeight(), Config.ARGB_8888);

        BitmapShader shader = new BitmapShader(output, TileMode.CLAMP, TileMode.CLAMP);
        paint.setShader(shader);

        Canvas canvas = new Canvas(outputTransformed);

        // The white rounded fill is drawn first, so transparent icon pixels show white inside the
        // rounded shape, while the corners outside it stay transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawRoundRect(new RectF(0, 0, output.getWidth(), output.getHeight()), radius, radius, shadowPaint);
        canvas.drawRoundRect(new RectF(0, 0, output.getWidth(), output.getHeight()), radius, radius, paint);

        // The cropped bitmap is no longer needed once it has been drawn into the new bitmap
        // through the shader.
        if (output != outputTransformed) {
            output.recycle();
        }

        return outputTransformed;
    }
}
