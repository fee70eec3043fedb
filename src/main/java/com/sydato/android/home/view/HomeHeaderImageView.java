/*
 * Shows a space's round header icon, or a fixed logo for guidebook spaces, with a shadow that
 * depends on platform support. setSpace is the entry point: it records whether the space is a
 * guidebook space, sets elevation and picks the image source. Where elevation is supported, the
 * shadow comes from an oval outline and view elevation; otherwise onDraw paints a shadowed oval
 * under the image, for non-guidebook spaces only. The view is measured square from its width, and
 * the shared oval rectangle follows that size.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.ViewCompat;

import com.sydato.android.R;
import com.sydato.models.Image;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.CircleTransformation;
import com.sydato.ui.util.SdkUtil;
import com.sydato.util.DimensionUtil;
import com.squareup.picasso.Picasso;

public class HomeHeaderImageView extends AppCompatImageView {

    private RectF oval = new RectF();

    private boolean isGuidebookSpace = false;

    private final Paint shadowPaint;

    public HomeHeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Shadow uses a 1 dp blur radius, a -1 dp horizontal and 1 dp vertical offset; this paint
        // is only used by the onDraw fallback.
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(
            DimensionUtil.dpToPx(context, 1),
            DimensionUtil.dpToPx(context, -1),
            DimensionUtil.dpToPx(context, 1),
            ContextCompat.getColor(context, R.color.shadow));

        setFitsSystemWindows(false);
    }

    /**
     * Elevation needs both platform support and the flag; otherwise the outline provider is
     * cleared where supported and elevation reset to zero, so switching to a guidebook space
     * removes an earlier shadow.
     */
    private void setElevated(boolean elevated) {
        if (supportsElevation() && elevated) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (supportsElevation()) {
                        outline.setOval(0, 0, getWidth(), getHeight());
                    }
                }
            });
            ViewCompat.setElevation(this, getResources().getDimension(R.dimen.homeHeaderImageElevation));
        } else {
            if (supportsElevation()) {
                setOutlineProvider(null);
            }
            ViewCompat.setElevation(this, 0);
        }
    }

    private boolean shouldElevate() {
        return !isGuidebookSpace;
    }

    private boolean supportsElevation() {
        return SdkUtil.supportsElevation();
    }

    private void updateImage(Space space) {
        // Requests the variant that best fits 112 dp in pixels, e.g. 336 px at density 3.0; the -2
        // second argument is passed as is.
        final Image image = space.getIconImage().getBestForSize((int)(112.0f * getResources().getDisplayMetrics().density), -2);

        if (image == null) {
            setImageDrawable(null);
        } else {
            // For a space already stored locally the icon URL is treated as a file path and
            // decoded directly; otherwise Picasso loads it with a circle transformation.
            if (SpacesManager.get().spaceExists(space.getUid())) {
                Uri imageUri = Uri.parse(image.getUrl());
                RoundedBitmapDrawable roundedBitmap  = RoundedBitmapDrawableFactory.create(getResources(), BitmapFactory.decodeFile(imageUri.getPath()));

                roundedBitmap.setCircular(true);
                setImageDrawable(roundedBitmap);
            } else {
                Picasso.with(getContext())
                    .load(image.getUrl())
                    .transform(new CircleTransformation())
                    .into(this);
            }
        }

        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!supportsElevation() && shouldElevate()) {
            canvas.drawOval(oval, shadowPaint);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions use the width spec, so the view is always square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); //noinspection SuspiciousNameCombination

        oval.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Uses the width for both sides, matching the square measure.
        oval.set(0, 0, w, w);
    }

    public void setSpace(Space space) {
        isGuidebookSpace = AppThemeUtil.isGuidebookSpace(getContext(), space);

        // Redraw is requested because onDraw's fallback shadow depends on the flag just set.
        invalidate();

        setElevated(!isGuidebookSpace);

        if (isGuidebookSpace) {
            // API 24 and up uses a different logo drawable than older versions; either one is
            // fit-centered rather than cropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setImageResource(R.drawable.ic_guidebook_logo);

            } else {
                setImageResource(R.drawable.img_logo_discovery);

            }
            setScaleType(ScaleType.FIT_CENTER);

        } else if (space.getIconImage() != null) {
            updateImage(space);

        } else {
            setImageDrawable(null);
        }

        setBackground(null);
    }

}
