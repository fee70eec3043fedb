/*
 * Shows a tour stop image in a popup the size of the screen. The constructor sizes the popup from
 * the display metrics and looks up the stopImage view. setImage loads a uri into that view with
 * Picasso and shows a placeholder until the image arrives. show adds an animation style before
 * displaying the popup.
 */
package com.sydato.android.app.activity.tour;

import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.sydato.android.R;
import com.sydato.android.view.PopupView;
import com.squareup.picasso.Picasso;

public class StopImagePopupView extends PopupView {

    private ImageView imageView;

    public StopImagePopupView(View anchor) {
        super(anchor);

        DisplayMetrics dm = anchor.getResources().getDisplayMetrics();
        // Height and width come from the display's pixel size, so the popup covers the whole
        // screen.
        popup.setHeight(dm.heightPixels);
        popup.setWidth(dm.widthPixels);
        imageView = (ImageView) popup.getContentView().findViewById(R.id.stopImage);
    }

    @Override
    protected int getPopupResource() {
        return R.layout.view_stop_image_popup;
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void setImage(Uri uri) {
        Picasso.with(imageView.getContext())
                .load(uri)
                .placeholder(R.drawable.trans)
                .into(imageView);
    }

    public void show() {
        popup.setAnimationStyle(R.style.TourImagePopupAnim);
        // NO_GRAVITY with offsets of 0, 0 pins the popup to the top-left corner of the anchor's
        // window.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }
}
