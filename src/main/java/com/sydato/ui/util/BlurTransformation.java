package com.sydato.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.sydato.crashlogger.CrashLogger;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that downscales a bitmap and then blurs it with RenderScript's intrinsic
 * blur.
 */
public class BlurTransformation implements Transformation {
    private static final float BITMAP_SCALE = 0.4f;
    private static final float BLUR_RADIUS = 7.5f;
    private Context context;
    private float bitmapScale = BITMAP_SCALE;
    private float blurRadius = BLUR_RADIUS;

    private int width = 0;
    private int height = 0;

    /**
     * The application context is kept so a long-lived transformation does not hold an activity.
     */
    public BlurTransformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public BlurTransformation(Context context, int width, int height) {
        this.context = context.getApplicationContext();
        this.width = width;
        this.height = height;
    }

    /**
     * Unlike the other constructors, this one stores the context exactly as it is passed in.
     */
    public BlurTransformation(Context context, float bitmapScaleFactor, float radius) {
        this.context = context;
        bitmapScale = bitmapScaleFactor;
        blurRadius = radius;
    }

    public BlurTransformation(Context context, int width, int height, float bitmapScaleFactor, float radius) {
        this.context = context.getApplicationContext();
        this.width = width;
        this.height = height;
        bitmapScale = bitmapScaleFactor;
        blurRadius = radius;
    }

    /**
     * The Picasso cache key includes width and height, so two instances that differ only in
     * target size keep separate cached results.
     */
    @Override
    public String key() {
        return "blur" + ",scale:" + bitmapScale + ",radius:" + blurRadius
                + ",width:" + width + ",height:" + height;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        // Use the explicit target size if one was given, otherwise scale the source down
        boolean hasScale = width > 0 && height > 0;
        // An explicit size is used only when both dimensions are positive. Otherwise the source is
        // scaled, for example 1000x500 at scale 0.4 gives 400x200.
        final int w = Math.round(hasScale ? width : bitmap.getWidth() * bitmapScale);
        final int h = Math.round(hasScale ? height : bitmap.getHeight() * bitmapScale);

        // Instantiate a new Render Script
        RenderScript rs;
        // If RenderScript cannot start, the source is returned unblurred. It is not recycled,
        // because Picasso expects either the same bitmap or a new one with the input recycled.
        try {
            rs = RenderScript.create(context);
        } catch (RuntimeException e) {
            CrashLogger.logException(e);
            return bitmap;
        }

        // Scale the source to the target size and recycle the original
        final Bitmap inBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
        // createScaledBitmap may return the source itself when the size is unchanged, and that
        // case must not be recycled.
        if (inBitmap != bitmap) {
            bitmap.recycle();
        }
        // Output bitmap with the same size as the bitmap we want to blur
        final Bitmap outBitmap = Bitmap.createBitmap(inBitmap);

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, inBitmap);
        // Both allocations must have identical dimensions. That holds because outBitmap is a copy
        // of inBitmap.
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);
        // Set the radius of the blur
        blurScript.setRadius(blurRadius);
        // Perform the Renderscript
        blurScript.setInput(allIn);
        // Blur radius here must stay within the range ScriptIntrinsicBlur accepts.
        blurScript.forEach(allOut);
        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        // recycle the scaled input bitmap, unless createBitmap handed it back as the output (an
        // immutable bitmap of the same size)
        if (outBitmap != inBitmap) {
            inBitmap.recycle();
        }

        return outBitmap;
    }
}
