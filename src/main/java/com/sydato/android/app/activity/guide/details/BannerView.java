/*
 * Shows the details banner image, with a height that follows the loaded bitmap's aspect ratio, or
 * 2.6667 to 1 until a bitmap arrives. getImageFile resolves the image through the DetailsContext
 * behind the view's context. Once the bitmap loads, the layout height is reset from the bitmap's
 * ratio, waiting for the first layout if none has run yet.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.TintContextWrapper;

import com.sydato.android.view.XImageView;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.ui.util.LayoutUtil;
import com.squareup.picasso.Picasso;

import java.io.File;

public class BannerView extends XImageView {
    private static final float ASPECT_RATIO = 2.6667f;
    private Bitmap bitmap;

    /**
     * Set after the first layout, so onBitmapLoaded knows whether the width is known yet.
     */
    private boolean layoutRun = false;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutUtil.afterLayout(this, new LayoutUtil.LayoutListener() {
            @Override
            public void onLayout() {
                layoutRun = true;
            }
        });
    }

    @Override
    protected File getImageFile() {
        DetailsContext context;

        // The context may be a TintContextWrapper whose base is the DetailsContext; either way the
        // cast needs a DetailsContext.
        if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper contextWrapper = (TintContextWrapper) getContext();
            context = (DetailsContext) contextWrapper.getBaseContext();
        } else {
            context = (DetailsContext) getContext();
        }

        String imagePath = context.getImage();

        if (imagePath == null) {
            return null;
        }

        File file = GuideBundleFactory.get(
                context.guide.getProductIdentifier(),
                context
        ).makeScaledBitmapFile(imagePath);

        // A path equal to this fixed marker string means no scaled file was produced and is
        // treated as no image.
        if (file.getPath().equals("^#@!/file_not_found")) {
            return null;
        }

        return file;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        super.onBitmapLoaded(bitmap, from);

        this.bitmap = bitmap;

        // adjustSize needs a real width and height, so it waits for a layout if none has run.
        if (layoutRun) {
            adjustSize();
        } else {
            LayoutUtil.afterLayout(this, new LayoutUtil.LayoutListener() {
                @Override
                public void onLayout() {
                    adjustSize();
                }
            });
        }

        setImageBitmap(bitmap);
    }

    /**
     * Reset the layout bounds if the photo is not coming in with the desired dimensions
     */
    private void adjustSize() {
        float desiredAspectRatio = getDesiredAspectRatio();
        float currentAspectRatio = (float) getWidth() / getHeight();

        // Exact float comparison, so any difference resets the height.
        if (desiredAspectRatio != currentAspectRatio) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // For example, width 1080 with a 1600x600 bitmap gives ratio 2.6667 and a height of
            // 405.
            lp.height = (int) ((float) getWidth() / desiredAspectRatio);
            setLayoutParams(lp);
        }
    }

    private float getDesiredAspectRatio() {
        float result = ASPECT_RATIO;

        if (bitmap != null) {
            result = (float) bitmap.getWidth() / bitmap.getHeight();

            // The negated test also catches NaN. A 0x0 bitmap gives 0/0 = NaN, and a zero-width
            // bitmap gives 0; both fall back to the default.
            if (!(result > 0)) {
                result = ASPECT_RATIO;
            }
        }

        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float desiredAspectRatio = getDesiredAspectRatio();

        // Truncated: width 800 at ratio 2.6667 gives 299.996, so the height is 299. The height is
        // forced EXACTLY whatever the parent's height spec.
        int height = (int) (width / desiredAspectRatio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
