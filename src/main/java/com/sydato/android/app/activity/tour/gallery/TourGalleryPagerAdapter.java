/*
 * Supplies one TourGalleryImageView page per stop image to a ViewPager. Each page is inflated
 * fresh in instantiateItem, filled, and added to the container. The view itself is returned as the
 * page key, so isViewFromObject is an identity check and destroyItem simply removes that view.
 */
package com.sydato.android.app.activity.tour.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.sydato.android.R;
import com.sydato.persistence.guide.GuideTourStopImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TourGalleryPagerAdapter extends PagerAdapter {

    private List<GuideTourStopImage> stopImages = new ArrayList<>();
    private final LayoutInflater inflater;

    public TourGalleryPagerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return stopImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setItems(List<GuideTourStopImage> stopImages) {
        // A null list becomes an empty one, so getCount returns 0. The given list is kept as is,
        // and notifyDataSetChanged makes the pager query the count and pages again.
        this.stopImages = stopImages == null ? Collections.<GuideTourStopImage>emptyList() : stopImages;
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        GuideTourStopImage stopImage = stopImages.get(position);
        TourGalleryImageView view =
                (TourGalleryImageView) inflater.inflate(R.layout.view_tour_gallery_image, container, false);
        view.refresh(stopImage);
        // The zero-based position is shown one-based; position 2 of four images is labelled with 3
        // and 4.
        view.setImagePageNumber(position + 1, getCount());
        view.setTag(position);
        container.addView(view);
        return view;
    }

}
