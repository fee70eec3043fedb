/*
 * Image view base class that loads an image through Picasso when it is attached to a window. The
 * file comes from the subclass's getImageFile, and the view passes itself as the load target. A
 * null file hides the view; otherwise the view is shown and the bitmap is set when the load
 * delivers it.
 */
package com.sydato.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

public abstract class XImageView extends AppCompatImageView implements Target {
	
	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The layout editor preview returns here, before getImageFile and the Picasso load run.
		if (isInEditMode()) {
			return;
		}

		File imageFile = getImageFile();
		
		if (imageFile == null) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			Picasso.with(getContext()).load(imageFile).into((Target) this);
		}
	}
	
	protected abstract File getImageFile();

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		// do nothing
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		this.setImageBitmap(bitmap);
	}	
	
	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
		// do nothing
	}
}
