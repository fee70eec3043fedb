// Stand-in for the Android Image Cropper view (com.theartofdev.edmodo:android-image-cropper), which
// no registry here serves.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image with its crop window and crops it. The crop window is kept in the image's own
 * pixels; with an aspect ratio set, a newly loaded image gets the largest centred window of that
 * ratio.
 */
public class CropImageView extends FrameLayout {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crop-image-view");
        thread.setDaemon(true);
        return thread;
    });

    private final ImageView imageView;
    private final Paint windowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private Rect cropRect;
    private int aspectRatioX;
    private int aspectRatioY;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setColor(Color.WHITE);
        windowPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * The outcome of saveCroppedImageAsync.
     */
    public static class CropResult {
        /**
         * Only the error is kept, and isSuccessful is the only accessor, whereas the library's
         * CropResult also gives the error, the written Uri and the cropped bitmap.
         */
        private final Exception error;

        CropResult(Exception error) {
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        if (bitmap != null) {
            setCropRect(null);
        }
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public Rect getCropRect() {
        return cropRect != null ? new Rect(cropRect) : null;
    }

    /**
     * Moves the crop window, kept inside the image; null restores the default window.
     */
    public void setCropRect(Rect rect) {
        if (bitmap == null) {
            return;
        }
        if (rect == null) {
            cropRect = defaultCropRect();
        } else {
            Rect bounded = new Rect(rect);
            if (!bounded.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                bounded = defaultCropRect();
            }
            cropRect = bounded;
        }
        invalidate();
    }

    /**
     * Decodes the image off the main thread, then shows it and tells the listener, with the
     * error when it could not be read.
     */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext();
        EXECUTOR.execute(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // Decodes the whole image at full size and ignores its EXIF orientation, unlike
                // the library, which samples large images down and rotates them by their EXIF
                // data.
                decoded = BitmapFactory.decodeStream(in);
                if (decoded == null) {
                    error = new IOException("Not an image: " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap image = decoded;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (image != null) {
                    bitmap = image;
                    imageView.setImageBitmap(image);
                    cropRect = defaultCropRect();
                    invalidate();
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        });
    }

    /**
     * Cuts the crop window out of the image and writes it to the Uri as a JPEG, off the main
     * thread, then tells the listener.
     */
    public void saveCroppedImageAsync(final Uri uri) {
        final Bitmap source = bitmap;
        final Rect rect = getCropRect();
        final Context context = getContext();
        EXECUTOR.execute(() -> {
            Exception error = null;
            if (source == null || rect == null || rect.isEmpty()) {
                error = new IllegalStateException("No image to crop");
            } else {
                Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        error = new IOException("Could not write " + uri);
                    }
                } catch (Exception e) {
                    error = e;
                }
            }
            final CropResult result = new CropResult(error);
            mainHandler.post(() -> {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(this, result);
                }
            });
        });
    }

    private Rect defaultCropRect() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    /**
     * Draws the crop window over the image, mapped from image pixels to the view.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only a white outline is drawn, and there is no touch handling, so the window moves only
        // through setCropRect, unlike the library, where the user drags and resizes it.
        super.dispatchDraw(canvas);
        if (bitmap == null || cropRect == null) {
            return;
        }
        Matrix matrix = new Matrix(imageView.getImageMatrix());
        matrix.postTranslate(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
        RectF window = new RectF(cropRect);
        matrix.mapRect(window);
        canvas.drawRect(window, windowPaint);
    }
}
