package com.sydato.android.home.feed.view;

import com.sydato.models.Image;
import com.sydato.models.ImageSet;

/**
 * Chooses which image of an ImageSet an image view loads: the best one for the view's size, once
 * the view has one, and again when the size changes; an image already loaded is not loaded again.
 * A set without images loads none (the view shows its placeholder).
 */
public class ImageSetImageViewPresenter {

    public interface View {
        int getWidth();

        int getHeight();

        void setUrl(String imageUrl);
    }

    private final View view;
    private ImageSet imageSet;
    private Image currentImage;

    public ImageSetImageViewPresenter(View view) {
        this.view = view;
    }

    public void setImageSet(ImageSet imageSet) {
        this.imageSet = imageSet;
        this.currentImage = null;
        if (imageSet == null || imageSet.isEmpty()) {
            view.setUrl(null);
            return;
        }
        showBestImage();
    }

    public void onSizeChanged() {
        showBestImage();
    }

    private void showBestImage() {
        if (imageSet == null || imageSet.isEmpty() || (view.getWidth() <= 0 && view.getHeight() <= 0)) {
            return;
        }
        Image best = imageSet.getBestForSize(view.getWidth(), view.getHeight());
        if (best != null && best != currentImage) {
            currentImage = best;
            view.setUrl(best.getUrl());
        }
    }
}
