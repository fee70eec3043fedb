package com.sydato.models;

import java.util.ArrayList;

/**
 * The sizes of one picture.
 */
public class ImageSet extends ArrayList<Image> {

    /**
     * The smallest image at least as large as the size asked for, or the largest image when none is
     * that large; null when the set is empty. A width or height of 0 or less (such as
     * ViewGroup.LayoutParams.WRAP_CONTENT) is not asked for.
     */
    public Image getBestForSize(int width, int height) {
        Image best = null;
        Image largest = null;
        for (Image image : this) {
            if (largest == null || area(image) > area(largest)) {
                largest = image;
            }
            boolean covers = (width <= 0 || image.getWidth() >= width) && (height <= 0 || image.getHeight() >= height);
            if (covers && (best == null || area(image) < area(best))) {
                best = image;
            }
        }
        return best != null ? best : largest;
    }

    private static long area(Image image) {
        return (long) image.getWidth() * image.getHeight();
    }
}
