/*
 * Popup that sums up a tour in progress: stops reached out of the total, the name of the stop
 * being walked to or the next one, the estimated time left, and buttons to open the full-screen
 * map or leave the tour. The constructor binds the views from the popup layout and shades the two
 * counter boxes. refresh stores the current stop and fills every field from it, reading tour stops
 * from persistence and the en-route flag from tour preferences. Remaining time comes from distance
 * and time calculators built on the first refresh and kept afterwards.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.util.RoundedCornerOutlineProvider;

import java.util.Iterator;
import java.util.List;

public class TourProgressPopupView extends TourPopupView {
    /**
     * Last stop passed to refresh; null until then, and the map button does nothing while it is
     * null.
     */
    private GuideTourStop tourStop;
    private final TourPersistence tourPersistence;
    private final TourPreferences tourPreferences;

    private final String productIdentifier;
    private final long guideId;

    private TextView stopsVisited;
    private TextView nextStopHeader;
    private TextView nextStopName;
    private TextView timeRemaining;
    /**
     * Passed to the time calculator with every estimate.
     */
    private Boolean isRemote;
    /**
     * Both calculators are created together on the first refresh from that stop's tour, then
     * reused on every later refresh.
     */
    private TourTimeCalculator tourTimeCalculator;
    private TourDistanceCalculator tourDistanceCalculator;
    private View viewMap;
    private View exitTour;

    public TourProgressPopupView(
            View titleView,
            Activity activity,
            String productIdentifier,
            long guideId,
            boolean isRemote
    ){
        super(titleView, activity);
        this.productIdentifier = productIdentifier;
        this.guideId = guideId;

        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tourPreferences = Persistence.TOUR_PREFERENCES.get();

        final View contentView = popup.getContentView();
        stopsVisited = (TextView) contentView.findViewById(R.id.stopsVisited);
        nextStopHeader = (TextView) contentView.findViewById(R.id.stopHeader);
        nextStopName = (TextView) contentView.findViewById(R.id.nextStop);
        timeRemaining = (TextView) contentView.findViewById(R.id.timeRemaining);

        viewMap = contentView.findViewById(R.id.viewMap);
        viewMap.setOnClickListener(viewMapClickListener);
        
        exitTour = contentView.findViewById(R.id.exitTour);
        exitTour.setOnClickListener(exitTourClickListener);

        // The counter boxes are shaded 8% away from the layer background, darker on a bright theme
        // and lighter on a dark one, so they stand apart from the popup surface either way.
        int layerBgd = AppThemeUtil.getColor(titleView.getContext(), R.color.layer_bgd);

        int backgroundColor;
        float amount = 0.08f;
        if (ColorUtil.isBright(layerBgd)) {
            backgroundColor = ColorUtil.darkenColorByAmount(layerBgd, amount, true);
        }
        else {
            backgroundColor = ColorUtil.lightenColorByAmount(layerBgd, amount, true);
        }

        // One provider serves both boxes; it only describes the rounded outline shape.
        float rad = activity.getResources().getDimension(R.dimen.popup_corner_radius);
        RoundedCornerOutlineProvider roundedCornerOutlineProvider =
                new RoundedCornerOutlineProvider(rad);

        stopsVisited.setBackgroundColor(backgroundColor);
        stopsVisited.setOutlineProvider(roundedCornerOutlineProvider);

        timeRemaining.setBackgroundColor(backgroundColor);
        timeRemaining.setOutlineProvider(roundedCornerOutlineProvider);

        this.isRemote = isRemote;
        createBackground();
    }

    private View.OnClickListener exitTourClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Finishes the whole host activity, not just the popup, which leaves the tour screen.
            activity.finish();
        }
    };

    private View.OnClickListener viewMapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the map for the current stop's tour, then closes the popup.
            if (tourStop != null) {

                TourFullscreenMapActivity.start(activity, guideId, tourStop.getTourId());
                dismiss();
            }
        }
    };

    private void createBackground() {
        // A transparent window background lets the rounded outline on the content root set the
        // popup's visible shape.
        int color = AppThemeUtil.getColor(container.getContext(), R.color.transparent);
        popup.setBackgroundDrawable(new ColorDrawable(color));
        container.findViewById(R.id.contentRootView)
                .setOutlineProvider(new RoundedCornerOutlineProvider(activity));
    }

    /**
     * Finds the stop ranked one above the given one, or null if it is the last. A stop without a
     * rank counts as -1, as in setNumStopsVisited.
     */
    private GuideTourStop getNextStop(final GuideTourStop guideTourStop) {
        // Ranks are compared as doubles, so a rank of 3 searches for 4.0 and a stop without a rank
        // searches for 0.
        final double nextRank = (guideTourStop.getRank() != null ? guideTourStop.getRank().doubleValue() : -1) + 1;
        final List<GuideTourStop> guideTourStops = tourPersistence.getTourStops(guideTourStop.getTourId());
        final Iterator<GuideTourStop> iterator = guideTourStops.iterator();
        while (iterator.hasNext()) {
            GuideTourStop curStop = iterator.next();
            // Stops without a rank never match, and the first stop with the wanted rank wins.
            if (curStop.getRank() != null && curStop.getRank() == nextRank) {
                return curStop;
            }
        }

        return null;
    }

    private boolean isEnrouteToNextStop(final GuideTourStop tourStop) {
        return this.tourPreferences.isEnrouteToStop(productIdentifier, tourStop.getTourId());
    }

    /**
     * While walking, the header says the user is walking to the stop; otherwise, and when there is
     * no stop, it reads as the next stop.
     */
    private void setHeader(GuideTourStop tourStop) {
        if (tourStop != null) {
            final boolean enrouteToStop = isEnrouteToNextStop(tourStop);
            nextStopHeader.setText(
                enrouteToStop ? R.string.YOU_ARE_CURRENTLY_WALKING_TO : R.string.NEXT_STOP
            );
        }
        else {
            nextStopHeader.setText(R.string.NEXT_STOP);
        }
    }

    private void setNumStopsVisited(GuideTourStop tourStop) {
        if (tourStop != null) {
            List<GuideTourStop> tourStops = tourPersistence.getTourStops(tourStop.getTourId());
            // Counts the same way as the progress ring: the rank, or -1 without one, plus one
            // unless still walking to that stop. Example: rank 0 in a four-stop tour shows "1 / 4"
            // at the stop and "0 / 4" while walking to it.
            int position = -1;
            if (tourStop.getRank() != null) {
                position = tourStop.getRank().intValue();
            }

            final boolean enrouteToStop = isEnrouteToNextStop(tourStop);
            if (!enrouteToStop) position++;

            String stopsVisitedText = "" + position + " / " + tourStops.size();

            // Replaces any text already in the view on every refresh.
            stopsVisited.setText(stopsVisitedText);
        }
    }

    private void setStopName(GuideTourStop tourStop) {
        if (tourStop != null) {
            final boolean enrouteToStop = isEnrouteToNextStop(tourStop);
            // While walking, the target is the given stop itself. Once there, the label moves to
            // the next ranked stop, or to the all-done text when no stop has the next rank.
            if (enrouteToStop) {
                nextStopName.setText(tourStop.getName());
            }
            else {
                final GuideTourStop nextStop = getNextStop(tourStop);
                if (nextStop != null) {
                    nextStopName.setText(nextStop.getName());
                }
                else {
                    nextStopName.setText( anchor.getContext().getString(R.string.ALL_DONE));
                }
            }
        }
    }

    private void setTimeRemaining(GuideTourStop guideTourStop) {
        Context context = anchor.getContext();

        if (tourTimeCalculator == null) {
            List<GuideTourStop> guideTourStops =
                    tourPersistence.getTourStops(guideTourStop.getTourId());

            tourTimeCalculator = new TourTimeCalculator(
                    tourPersistence, productIdentifier, guideTourStops
            );

            tourDistanceCalculator = new TourDistanceCalculator(tourPersistence, guideTourStops);
        }

        double distanceMeters;
        long timeMillis;

        // The reached position depends on whether the user is still walking to the stop. The
        // remaining distance is measured from that position and then turned into a time estimate,
        // together with the remote flag.
        int lastPosition = guideTourStop.getReachedStopPosition(isEnrouteToNextStop(guideTourStop));
        distanceMeters = tourDistanceCalculator.getDistanceRemainingMeters(lastPosition);
        timeMillis = tourTimeCalculator.getTimeRemaining(
                context,
                lastPosition,
                distanceMeters,
                isRemote
        );

        // Passing false drops the seconds from the readable interval.
        String intervalWithoutSeconds =
                tourTimeCalculator.intervalToHumanReadableTime(activity, timeMillis, false);

        timeRemaining.setText(intervalWithoutSeconds);
    }

    @Override
    protected int getPopupResource() {
        return R.layout.view_tour_progress_popup;
    }

    /**
     * Each call fetches the tour's stops again for the counter and the next-stop label, but it
     * does not rebuild the calculators.
     */
    public void refresh(GuideTourStop tourStop) {
        this.tourStop = tourStop;

        setNumStopsVisited(this.tourStop);
        setStopName(this.tourStop);
        setTimeRemaining(this.tourStop);
        setHeader(this.tourStop);
    }
}
