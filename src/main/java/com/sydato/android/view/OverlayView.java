/*
 * ImageView with pan and zoom from PhotoViewAttacher that draws a stack of Overlay objects after
 * the image using the current image matrix. Taps go to overlays in reverse attach order, so the
 * topmost first, and stop at the first one that returns true. An overlay belongs to one view at a
 * time, and attaching it elsewhere moves it. The attacher is cleaned up when the view leaves its
 * window and recreated when it returns.
 */
package com.sydato.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * View that supports touchable overlays drawn above the photo.
 * Overlays can only be attached once a drawable is set.
 */
public class OverlayView extends ImageView {

    public static abstract class Overlay implements Serializable {

        /**
         * Transient, so it is not serialized with the overlay. Null means the overlay is not
         * attached.
         */
        private transient OverlayView view;

        protected void onAttached() {
            /* no-op */
        }

        /**
         * Both size getters need an attached view with a drawable. They return the image's
         * intrinsic size, not the view's size.
         */
        protected int getHeight() {
            return view.getDrawable().getIntrinsicHeight();
        }

        protected int getWidth() {
            return view.getDrawable().getIntrinsicWidth();
        }

        protected void invalidate() {
            if (view != null) {
                view.invalidate();
            }
        }

        protected boolean isAttached() {
            return view != null;
        }

        protected void onDraw(Matrix m, Canvas canvas) {
            /* no-op */
        }

        /**
         * Return true to consume the tap so overlays beneath do not receive it.
         */
        protected boolean onPhotoTap(float x, float y) {
            return false;
        }

        protected void onSizeChanged(int width, int height) {
            /* no-op */
        }

        protected boolean onViewTap(View view, float x, float y) {
            return false;
        }
    }

    private PhotoViewAttacher attacher;

    /**
     * Set when onDetachedFromWindow cleans up the attacher, so the next attach to a window builds
     * a new one.
     */
    private boolean attacherCleanedUp;

    private final PhotoViewAttacher.OnPhotoTapListener photoTapListener =
            new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                    // Tap the last overlay first (since it will appear most on top)
                    for (int i = overlays.size() - 1; i >= 0; i--) {
                        Overlay overlay = overlays.get(i);

                        if (overlay.onPhotoTap(x, y)) {
                            // Consumed; overlays below don't get the tap
                            return;
                        }
                    }
                }
            };

    private final PhotoViewAttacher.OnViewTapListener viewTapListener =
            new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {

                    // Tap the last overlay first (since it will appear most on top)
                    for (int i = overlays.size() - 1; i >= 0; i--) {
                        Overlay overlay = overlays.get(i);

                        if (overlay.onViewTap(view, x, y)) {
                            // Consumed; overlays below don't get the tap
                            return;
                        }
                    }
                }
            };

    private final ArrayList<Overlay> overlays = new ArrayList<>();

    /*****************************************
     * Constructor
     ****************************************/
    public OverlayView(Context context) {
        super(context);
        attacher = initAttacher();
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = initAttacher();
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = initAttacher();
    }

    /*****************************************
     * Public Methods
     ****************************************/
    public void attach(Overlay overlay) {
        if (getDrawable() == null) {
            throw new RuntimeException("View must have drawable before attaching overlays.");
        }

        // Attaching again to the same view does nothing, which keeps an overlay from appearing
        // twice in the list.
        if (overlay.view == this) {
            return;
        }

        // Removes the overlay from its previous view's list, so it is drawn and tapped in only one
        // place.
        if (overlay.view != null) {
            overlay.view.overlays.remove(overlay);
        }

        overlays.add(overlay);

        overlay.view = this;
        // Called after the view is set, so onAttached can already use getWidth, getHeight and
        // invalidate.
        overlay.onAttached();
    }

    protected void cleanup() {
        // MapView.recycle calls this to release the attacher.
        attacher.cleanup();
    }

    /*****************************************
     * Protected Methods
     ****************************************/
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the attacher only if a detach cleaned it up.
        if (attacherCleanedUp) {
            attacher = initAttacher();
            attacherCleanedUp = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attacher.cleanup();
        attacherCleanedUp = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (Overlay overlay : overlays) {
            // The image matrix carries the attacher's current zoom and pan, so overlays can follow
            // the image as it moves.
            overlay.onDraw(getImageMatrix(), canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        for (Overlay overlay : overlays) {
            // Overlays get the view's new width and height.
            overlay.onSizeChanged(w, h);
        }
    }

    /*****************************************
     * Private Methods
     ****************************************/
    private PhotoViewAttacher initAttacher() {
        PhotoViewAttacher attacher = new PhotoViewAttacher(this);
        attacher.setOnPhotoTapListener(photoTapListener);
        attacher.setOnViewTapListener(viewTapListener);
        // Limits zoom to ten times the base scale.
        attacher.setMaxScale(10);
        return attacher;
    }
}
