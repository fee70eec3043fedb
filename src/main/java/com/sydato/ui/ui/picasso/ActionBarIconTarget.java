/*
 * Picasso image target that turns a loaded bitmap into the ActionBar's icon. It holds the bar only
 * weakly, so a pending load does not keep it alive. Failed and preparing loads leave the icon
 * unchanged.
 */
package com.sydato.ui.ui.picasso;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

/**
 * A picasso target that sets the icon of the ActionBar to the loaded image
 */
public class ActionBarIconTarget implements Target {
    /**
     * Weak so the bar, and the activity behind it, can be collected before the load completes.
     */
    private final WeakReference<ActionBar> actionBarRef;

    public ActionBarIconTarget(ActionBar actionBar) {
        actionBarRef = new WeakReference<ActionBar>(actionBar);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ActionBar actionBar = actionBarRef.get();
        if (actionBar != null) {
            // The themed context's resources give the drawable the bar's display density.
            Resources resources = actionBar.getThemedContext().getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            actionBar.setIcon(drawable);
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        // Swallow for now
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        // Swallow for now
    }


}
