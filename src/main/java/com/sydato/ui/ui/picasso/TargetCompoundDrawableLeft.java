package com.sydato.ui.ui.picasso;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.sydato.ui.util.Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

/**
 * A Target that stores a weak reference to a TextView and sets a BitmapDrawable once the request completes loading
 */
public class TargetCompoundDrawableLeft implements Target {

    /**
     * Tag key shared by all instances, so each TextView pins at most one target of this class.
     */
    private static final int KEY = TargetCompoundDrawableLeft.class.toString().hashCode();

    private final WeakReference<TextView> textViewRef;
    private final int width;
    private final int height;

    public TargetCompoundDrawableLeft(TextView textView, int width, int height) {
        // A later target built for the same view replaces this tag, so only the newest target
        // stays pinned. The view holds the target strongly and the target holds the view weakly,
        // so the target lives exactly as long as the view.
        textView.setTag(KEY, this); // Hold a strong reference to the target so we don't have to worry about it being garbage collected prematurely
        textViewRef = new WeakReference<TextView>(textView);
        this.width = width;
        this.height = height;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        TextView textView = textViewRef.get();
        if (textView != null) {
            Resources resources = textView.getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            // Scaled to the requested size before use, the same way the placeholder is.
            Util.scaleDrawable(drawable, width, height);
            Util.setDrawable(textView, drawable, 0);
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        // Swallow for now
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        // With no placeholder configured the drawable is null, and whatever drawable the view
        // already shows is left in place.
        if (drawable != null) {
            TextView textView = textViewRef.get();
            if (textView != null) {
                Util.scaleDrawable(drawable, width, height);
                Util.setDrawable(textView, drawable, 0);
            }
        }
    }
}
