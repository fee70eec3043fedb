/*
 * A zoomable gallery page that shows one tour-stop image with its caption and a page label. The
 * constructor reads the guide's product identifier from the hosting activity's intent extras.
 * After inflation, onFinishInflate looks up the child views. refresh then loads the image file
 * from that guide's bundle with Picasso and shows or hides the caption footer. No image is loaded
 * until the child views exist and the product identifier is non-empty.
 */
package com.sydato.android.app.activity.tour.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.guide.GuideTourStopImage;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class TourGalleryImageView extends FrameLayout {

    private final ObservableActivity activity;
    private String productIdentifier;
    private ImageViewTouch stopImageView;
    private TextView captionTextView;
    private GuideTourStopImage stopImage;
    private View footerView;
    private TextView photoPageNumberView;


    public TourGalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The given context may be a wrapper, so the hosting activity is resolved through
        // FragmentComponentManager; the cast requires that activity to be an ObservableActivity.
        activity = ((ObservableActivity) FragmentComponentManager.findActivity(context));
        extractExtras();
    }

    private void extractExtras() {
        Intent intent = activity.getIntent();

        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();

        if (extras != null) {
            try {
                GuideParams guideParams = new GuideParams(extras);
                // A missing guide gives an empty identifier. A RuntimeException while parsing the
                // extras leaves it null. Both cases make setStopImage skip loading.
                productIdentifier = guideParams.getGuide() != null ? guideParams.getGuide().getProductIdentifier() : "";
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }


    private void setCaptionText(GuideTourStopImage stopImage) {
        // A null or empty description hides the whole footer view, and the caption text is cleared
        // rather than left from an earlier image.
        boolean hideCaption = TextUtils.isEmpty(stopImage.getDescription());
        footerView.setVisibility(hideCaption ? GONE : VISIBLE);

        String text = hideCaption ? "" : stopImage.getDescription();
        captionTextView.setText(text);
    }

    private void setStopImage(GuideTourStopImage stopImage) {
        // If inflation has not run, no image is given, or no product identifier was found, nothing
        // is loaded; refresh still sets the caption afterwards.
        if (stopImageView == null || stopImage == null ||
                TextUtils.isEmpty(productIdentifier)) {
            return;
        }

        String imagePath = stopImage.getImage();
        if (!TextUtils.isEmpty(imagePath)) {

            // The stored image path is resolved into a file URI inside this product's guide
            // bundle, and Picasso shows the trans drawable until the image arrives.
            GuideBundle bundle = GuideBundleFactory.get(productIdentifier, getContext());

            Picasso
                    .with(getContext())
                    .load(bundle.getFileUri(imagePath))
                    .placeholder(R.drawable.trans)
                    .into(stopImageView);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //initialize the image view
        stopImageView = findViewById(R.id.stopImage);
        // The whole image is fitted into the view first, and scaling is enabled so the user can
        // pinch-zoom from there.
        stopImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        stopImageView.setScaleEnabled(true);

        captionTextView = findViewById(R.id.captionText);
        photoPageNumberView = findViewById(R.id.pageNumber);
        footerView = findViewById(R.id.footer);
    }


    /**
     * A null image is stored but leaves the previously shown image and caption untouched.
     */
    public void refresh(GuideTourStopImage stopImage) {
        this.stopImage = stopImage;

        if (stopImage != null) {
            setStopImage(stopImage);
            setCaptionText(stopImage);
        }
    }

    /**
     * i is expected to be one-based; for the second of five images, the string is formatted with 2
     * and 5.
     */
    public void setImagePageNumber(int i, int count) {
        String pageText = getResources().getString(R.string.PHOTO_PAGE_NUMBER, i, count);
        photoPageNumberView.setText(pageText);
    }
}
