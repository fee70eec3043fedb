/*
 * Hosts a ViewPager showing the images of one tour stop. The constructor reads the guide id and
 * tour-stop id from the activity's intent extras and fetches the tour persistence for that guide.
 * Once the layout is inflated, onFinishInflate creates the pager adapter and fills it with the
 * stop's images from that persistence.
 */
package com.sydato.android.app.activity.tour.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTourStopImage;
import com.sydato.persistence.guideset.guide.Guide;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.List;

/**
 * Holds the view pager showing the images of a tour stop.
 */
public class TourGalleryView extends LinearLayout {

    private ViewPager viewPager;
    private TourGalleryPagerAdapter galleryPagerAdapter;
    private final ObservableActivity activity;
    /**
     * Stays 0 when the intent, its extras or its guide is missing, or when parsing the extras
     * throws.
     */
    private long guideId = 0;
    private final TourPersistence tourPersistence;
    /**
     * Stays 0 when the "id" extra is absent or parsing fails before it is read.
     */
    private long tourStopId;

    public TourGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = ((ObservableActivity) FragmentComponentManager.findActivity(context));
        extractExtras();
        // Must come after extractExtras, because the persistence is chosen by guideId; with no
        // guide it is fetched for id 0.
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
    }

    private void extractExtras() {
        Intent intent = activity.getIntent();

        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();

        if (extras != null) {
            try {
                Guide guide = new GuideParams(extras).getGuide();
                guideId = guide != null ? guide.getGuideId() : 0;
                // Read after the guide, so if GuideParams throws, neither id is set.
                tourStopId = extras.getLong("id", 0);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void setAdapterContent() {
        // Images are loaded synchronously during inflation; a null result shows an empty pager
        // through setItems.
        List<GuideTourStopImage> stopImages = tourPersistence.getTourStopImages(tourStopId);
        galleryPagerAdapter.setItems(stopImages);
    }

    @Override
    protected void onAttachedToWindow() {
        // Nothing extra is done on attach; content is loaded once in onFinishInflate.
        super.onAttachedToWindow();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.view_pager);
        galleryPagerAdapter = new TourGalleryPagerAdapter(getContext());
        // The adapter is attached before content is set, so the notifyDataSetChanged call in
        // setItems updates this pager.
        viewPager.setAdapter(galleryPagerAdapter);

        setAdapterContent();
    }

}
