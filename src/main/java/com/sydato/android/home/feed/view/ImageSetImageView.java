/*
 * Image view that lets a presenter choose which image of an ImageSet fits its current size; the
 * presenter calls back setUrl, which loads that URL with Picasso. The request is shaped by the
 * view's scale type, the placeholder attribute and two overridable hooks for memory policy and
 * transformation. A positive aspect ratio fixes the height from the measured width, and the
 * presenter is told of every measure and size change so it can re-pick the image.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.sydato.android.R;
import com.sydato.models.Image;
import com.sydato.models.ImageSet;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class ImageSetImageView extends AppCompatImageView implements ImageSetImageViewPresenter.View{
    private Picasso picasso;
    private ImageSetImageViewPresenter presenter;
    private ImageSet imageSet;
    private Image currentImage;
    private float aspectRatio;

    @DrawableRes
    private int placeholder;

    public ImageSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new ImageSetImageViewPresenter(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageSetImageView);

        // Styleable indices: 0 = aspect ratio, 1 = placeholder drawable
        aspectRatio = a.getFloat(0, 0f);
        placeholder = a.getResourceId(1, 0);

        a.recycle();

        // Layout previews stop here, before Picasso is created.
        if (isInEditMode()) {
            return;
        }
        picasso = Picasso.with(context);

    }

    private RequestCreator setScaleType(RequestCreator requestCreator) {
        ScaleType scaleType = getScaleType();

        // CENTER_CROP and CENTER_INSIDE resize the image to the view bounds and crop or letterbox
        // it; FIT_CENTER only resizes; every other scale type loads the image at its own size.
        if (scaleType.equals(ScaleType.CENTER_CROP)) {
            return requestCreator.fit().centerCrop();
        } else if (scaleType.equals(ScaleType.CENTER_INSIDE)) {
            return requestCreator.fit().centerInside();
        } else if (scaleType.equals(ScaleType.FIT_CENTER)) {
            return requestCreator.fit();
        }

        return requestCreator;
    }

    private boolean shouldLockAspectRatio() {
        return aspectRatio > 0;
    }

    /**
     * Hook for subclasses; the default leaves the request unchanged.
     */
    protected RequestCreator attachMemoryPolicy(RequestCreator requestCreator) {
        return requestCreator;
    }


    protected RequestCreator attachPlaceholder(RequestCreator requestCreator) {
        // A value of 0 means the placeholder attribute was not set, so no placeholder or error
        // image is added.
        if (placeholder > 0) {
            return requestCreator.placeholder(getPlaceholder()).error(getPlaceholder());
        }
        return requestCreator;
    }

    @DrawableRes
    public int getPlaceholder() {
        return placeholder;
    }

    /**
     * Hook for subclasses; null means no transformation is applied.
     */
    protected Transformation getTransformation() {
        return null;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (shouldLockAspectRatio()) {
            int actualWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Example: aspectRatio 1.5 and a width of 300 give proportion 0.667 and an exact
            // height of 200.
            float proportion = 1 / aspectRatio;
            int resolvedHeight = (int) (proportion * actualWidth);
            int spec = MeasureSpec.makeMeasureSpec(resolvedHeight, MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec, spec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Called after every measure, whether or not the aspect ratio is locked.
        presenter.onSizeChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        presenter.onSizeChanged();
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Relayout makes onMeasure apply the new ratio; a value of 0 or less turns the lock off.
        requestLayout();
    }

    public void setImageSet(ImageSet imageSet) {
        this.presenter.setImageSet(imageSet);
    }

    @Override
    public void setUrl(String imageUrl) {
        RequestCreator requestCreator = picasso.load(imageUrl);

        requestCreator = setScaleType(requestCreator);
        requestCreator = attachPlaceholder(requestCreator);
        requestCreator = attachMemoryPolicy(requestCreator);

        if (getTransformation() != null) {
            requestCreator = requestCreator.transform(getTransformation());
        }
        requestCreator.into(ImageSetImageView.this);
    }
}
