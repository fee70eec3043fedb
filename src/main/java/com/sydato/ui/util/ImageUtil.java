/*
 * Helpers for image placeholders and for turning a remote image into a local file Uri for sharing.
 * getPlaceholderDrawable builds a plain ColorDrawable from a color, from a color resource, or from
 * a color resource darkened by a float resource. loadUriFromImageUrl loads the URL with Picasso
 * into an anonymous Target kept in PENDING_TARGETS. When the bitmap arrives, getLocalBitmapUri
 * writes it as a PNG, and the resulting Uri, or null, goes to the ImageUriListener.
 */
package com.sydato.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.sydato.chameleon.core.ColorUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImageUtil {

    // Picasso keeps only weak references to targets, so pending ones are held here.
    private static final Set<Target> PENDING_TARGETS = Collections.synchronizedSet(new HashSet<Target>());

    /**
     * A null ctx yields a white drawable instead of failing.
     */
    public static ColorDrawable getPlaceholderDrawable(Context ctx, int colorResId) {
        int color = ctx != null ? ctx.getResources().getColor(colorResId) : Color.WHITE;
        return new ColorDrawable(color);
    }

    public static ColorDrawable getPlaceholderDrawable(int color) {
        return new ColorDrawable(color);
    }

    /**
     * The factor resource is read as a float and passed with the color to ColorUtil.darken. A null
     * ctx gives white and skips both resource lookups.
     */
    public static ColorDrawable getPlaceholderDrawable(Context ctx, int colorResId, int factorResId) {
    	int color = Color.WHITE;
    	if(ctx != null) {
    		// Read the darken factor
    		TypedValue factor = new TypedValue();
    		ctx.getResources().getValue(factorResId, factor, true);
    		float alpha = factor.getFloat();
    		color = ColorUtil.darken(ctx.getResources().getColor(colorResId), alpha);
    	}

    	return new ColorDrawable(color);

    }

    /**
     * Writes bm as a PNG into the app's external Pictures directory, named with the current time
     * in milliseconds, and returns a file Uri to it. On an IOException the stack trace is printed
     * and null is returned. The quality value 90 has no effect for PNG, which is lossless.
     */
    public static Uri getLocalBitmapUri(Context context, Bitmap bm) {
        Uri bmUri = null;
        try {
            final String fileName = "share_image_" + System.currentTimeMillis() + ".png";
            final File bmFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            FileOutputStream out = new FileOutputStream(bmFile);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmUri = Uri.fromFile(bmFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmUri;
    }

    /**
     * The listener is called once: with the image's local Uri, or with null when there is no image
     * or it can't be loaded or saved.
     */
    public static void loadUriFromImageUrl(final Context context, String imageUrl, final ImageUriListener imageUriListener) {

        // Without a listener there is nobody to report to, so nothing is loaded.
        if (imageUriListener == null) return;

        if (context == null || TextUtils.isEmpty(imageUrl)) {
            imageUriListener.onFinished(null);

        } else {
            // The Target is held in PENDING_TARGETS until the load completes, because the
            // request alone references it only weakly.
            final Target target = new Target() {

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            // The target leaves the set before the listener runs.
                            PENDING_TARGETS.remove(this);
                            imageUriListener.onFinished(null);
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            PENDING_TARGETS.remove(this);
                            // The Uri passed on is null if writing the file fails.
                            imageUriListener.onFinished(getLocalBitmapUri(context, bitmap));
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            // The load has only started; its outcome is reported above.
                        }
                    };
            PENDING_TARGETS.add(target);
            Picasso.with(context)
                    .load(imageUrl)
                    .into(target);
        }
    }

    public interface ImageUriListener {

        void onFinished(Uri imageUri);
    }

}
