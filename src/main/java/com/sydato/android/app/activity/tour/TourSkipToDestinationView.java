/*
 * Shows the tour's stops in a list to choose a skip destination, reading the stops and their
 * images from the guide's TourPersistence. Until initView runs the list has no adapter. initView
 * does every persistence read on the calling thread before it sets the adapter.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydato.android.R;
import com.sydato.android.databinding.ViewTourSkipToDestinationBinding;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopImage;

import java.util.List;

/**
 * The skip sheet's content: the tour's stops, each with its first image, to skip to; Cancel
 * closes the sheet.
 */
public class TourSkipToDestinationView extends FrameLayout {
    private final ViewTourSkipToDestinationBinding binding;

    public interface Listener {
        void closeDialog();
    }

    public TourSkipToDestinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout straight into this frame.
        binding = ViewTourSkipToDestinationBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void initView(long guideId, long tourId, Listener listener) {
        TourPersistence tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        List<GuideTourStop> stops = tourPersistence.getTourStops(tourId);
        for (GuideTourStop stop : stops) {
            // Only the first image of each stop is used, or null when the stop has none. It is set
            // on the same stop objects the adapter then receives.
            List<GuideTourStopImage> images = tourPersistence.getTourStopImages(stop.getId());
            stop.setStopImage(images.isEmpty() ? null : images.get(0).getImage());
        }
        binding.title.setText(R.string.SKIP);
        binding.cancel.setText(R.string.CANCEL);
        // Cancel only asks the listener to close the sheet; the listener must not be null when
        // Cancel is tapped.
        binding.cancel.setOnClickListener(view -> listener.closeDialog());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the stops in the order persistence returned them.
        binding.recyclerView.setAdapter(new TourSkipDestinationDialogAdapter(stops));
    }
}
