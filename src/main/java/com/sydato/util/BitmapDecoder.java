package com.sydato.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Decodes an image file whole, after checking that the image, with the padding drawn around it,
 * fits in one texture of the device's graphics.
 */
public class BitmapDecoder {

    /**
     * The image, or what is left of it after scaling, is too large to be drawn.
     */
    public static class BitmapTooLargeException extends Exception {
    }

    private final String filePath;
    private final int maxTextureSize;
    private final float padding;
    private final int width;
    private final int height;

    /**
     * padding is the fraction of the drawn size left empty on each side (0.1 leaves 80% for the
     * image).
     */
    public BitmapDecoder(String filePath, int maxTextureSize, float padding) throws FileNotFoundException {
        if (!new File(filePath).isFile()) {
            throw new FileNotFoundException(filePath);
        }
        this.filePath = filePath;
        this.maxTextureSize = maxTextureSize;
        this.padding = padding;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    /**
     * True when the padded image fits both the size asked for and the largest texture the device
     * can draw.
     */
    public boolean isValidTextureSize(Context context) {
        int limit = Math.min(maxTextureSize, Util.getMaxTextureSize(context));
        float paddedScale = 1 - padding * 2;
        return width > 0 && height > 0 && width / paddedScale <= limit && height / paddedScale <= limit;
    }

    public Bitmap decode() {
        return BitmapFactory.decodeFile(filePath);
    }
}
