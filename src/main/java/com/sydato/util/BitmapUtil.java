package com.sydato.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes, scales, turns upright and saves images without holding more pixels than needed.
 */
public class BitmapUtil {

    /**
     * The largest power of two by which a width x height image can be subsampled while staying at
     * least maxWidth x maxHeight in at least one side, so that the decoded image is then scaled
     * down, never up. Example: 4000x3000 into 1000x1000 gives 2 (2000x1500).
     */
    static int getSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= maxWidth && height / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Scales the bitmap to fit inside maxWidth x maxHeight keeping its aspect ratio. A bitmap that
     * already fits is returned as it is.
     */
    public static Bitmap createAspectSafeScaledBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Writes the bitmap as a PNG into file. Returns the file, or null when it could not be
     * written.
     */
    public static File saveBitmapToPngFile(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a floor plan too large for one texture, subsampled so that neither side is above
     * maxTextureSize. Null when the file cannot be decoded.
     */
    public static Bitmap scaleFloorPlan(String filePath, int maxTextureSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxTextureSize || options.outHeight / sampleSize > maxTextureSize) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        return createAspectSafeScaledBitmap(bitmap, maxTextureSize, maxTextureSize);
    }

    /**
     * Reads the image at uri, no larger than maxSize on either side, turned upright as its EXIF
     * orientation says. Null when the content is not an image.
     */
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }

        int sampleSize = getSampleSize(options.outWidth, options.outHeight, maxSize, maxSize);
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }

        int orientation;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        return rotate(createAspectSafeScaledBitmap(bitmap, maxSize, maxSize), orientation);
    }

    /**
     * Writes a copy of the image file scaled to fit inside maxWidth x maxHeight into destination,
     * or over the file itself when destination is null, in the file's own format (PNG for a .png
     * file, JPEG otherwise). Returns the file written; the given file when it cannot be decoded.
     */
    public static File scaleDownImageFile(Context context, File file, int maxWidth, int maxHeight, File destination) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }

        File out = destination != null ? destination : file;
        boolean png = file.getName().toLowerCase().endsWith(".png");
        try (OutputStream stream = new FileOutputStream(out)) {
            createAspectSafeScaledBitmap(bitmap, maxWidth, maxHeight)
                    .compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        }
        return out;
    }

    private static Bitmap rotate(Bitmap bitmap, int exifOrientation) {
        int degrees;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
