package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.media.TourMediaFileManager;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTourMedia;
import com.sydato.persistence.guide.GuideTourStop;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TourTimeCalculator {

    private final TourPersistence tourPersistence;
    private final List<GuideTourStop> tourStops;
    private final TourMediaFileManager mediaFileManager;

    // Default value for a single media clip
    private final static long APPROXIMATE_MEDIA_DURATION = TimeUnit.MINUTES.toMillis(2);

    /**
     * Worked example: 1.4 m/s is 1.4 m per 1000 ms, which is 0.0014 m/ms; with the distance in
     * metres, 100 m takes 100 / 0.0014, about 71,429 ms.
     */
    private final static double WALKING_SPEED = 0.0014; // 1.4 m/s expressed in m/ms

    public TourTimeCalculator(TourPersistence tourPersistence, String productIdentifier, List<GuideTourStop> tourStops) {
        this.tourStops = tourStops;
        this.tourPersistence = tourPersistence;
        this.mediaFileManager = new TourMediaFileManager(productIdentifier, tourPersistence);
    }

    private long calculateAudioDuration(Context context, GuideTourMedia audioMedia) {
        long duration = 0;

        if (audioMedia != null) {
            // Duration is read from the file only for clips not tied to a stop point and not
            // played en route; all other clips take the default.
            boolean shouldDeductMediaDuration = (audioMedia.getTourStopPointId() == null || audioMedia.getTourStopPointId() <= 0)
                    && (audioMedia.getPlaysEnroute() == null || !audioMedia.getPlaysEnroute());

            if (shouldDeductMediaDuration) {
                final Uri mediaFileUri = mediaFileManager.getMediaFileUri(context, audioMedia);
                try {
                    duration = calculateDurationFromUri(context, mediaFileUri);
                } catch (IOException e) {
                    // Only the declared IOException is rethrown unchecked; unreadable or missing
                    // duration metadata yields 0 instead.
                    throw new RuntimeException(e);
                }
            }

            // Any present clip counts as at least 2 minutes; a null clip adds 0.
            if (duration <= 0) {
                // Fall back to a default length when the clip's duration is unknown
                duration = APPROXIMATE_MEDIA_DURATION;
            }
        }

        return duration;
    }

    private long calculateDurationFromUri(Context context, final Uri dataUri) throws IOException {
        if (dataUri != null) {
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            try {
                metaRetriever.setDataSource(context, dataUri);
                return Long.parseLong(metaRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (NumberFormatException e) {
                return 0;
            } catch (IllegalArgumentException e) {
                return 0;
            }  finally {
                // The retriever is released on every path, including the early zero returns.
                metaRetriever.release();
            }
        } else {
            return 0;
        }
    }

    /** @return audio duration that is left starting from the stop at the given index */
    public long getAudioTimeRemaining(Context context, int startingStopIndex) {
        // An index out of range becomes -1, so the loop below does not run and the total is 0.
        startingStopIndex = startingStopIndex >= 0 && startingStopIndex < tourStops.size() ? startingStopIndex : -1;
        {
            final int stopIndex = startingStopIndex;
            long totalTimeRemaining = 0;

            // Sums every stop from the given index up to the end of the list.
            for (int i = stopIndex; i >= 0 && i < tourStops.size(); i++) {
                GuideTourStop stop = tourStops.get(i);
                GuideTourMedia audioMedia = tourPersistence.getTourMediaByTour(stop.getTourId(), stop.getId(), false);
                totalTimeRemaining += calculateAudioDuration(context, audioMedia);
            }

            return totalTimeRemaining;
        }
    }

    /**
     * Estimate the time left in a tour: the remaining audio and, unless the
     * tour is remote, the time to walk to the current stop.
     *
     * @param distanceToCurrentStop the distance to the current stop
     * @return the estimated time remaining in milliseconds
     */
    public long getTimeRemaining(Context context, final int currentStopIndex, final double distanceToCurrentStop, final boolean isRemote) {
        long totalTimeRemaining = getAudioTimeRemaining(context, currentStopIndex);

        if (!isRemote) {
            // The walking time is a double and is truncated when added, so fractions of a
            // millisecond are dropped.
            totalTimeRemaining += getWalkingTimeRemaining(distanceToCurrentStop);
        }

        return totalTimeRemaining;
    }

    /** @return how long it takes to walk a given distance. */
    public double getWalkingTimeRemaining(final double distanceToCurrentStop) {
        return distanceToCurrentStop / WALKING_SPEED;
    }

    /**
     * Convert time interval to an elegant string
     *
     * @param interval may be duration for a tour or track ("short duration" in mind)
     */
    public String intervalToHumanReadableTime(Context context, long interval, boolean showSeconds) {
        final TimeUnit milliseconds = TimeUnit.MILLISECONDS;

        final int days = (int) milliseconds.toDays(interval);
        // The day remainder subtracts a long; the hour and minute remainders subtract an int cast
        // of the unit in milliseconds, which fits in an int.
        final long millisecondsLeftAfterDays = interval - TimeUnit.DAYS.toMillis(days);

        final int hours = (int) milliseconds.toHours(millisecondsLeftAfterDays);
        final long millisecondsLeftAfterHours = millisecondsLeftAfterDays - (int) TimeUnit.HOURS.toMillis(hours);

        final int minutes = (int) milliseconds.toMinutes(millisecondsLeftAfterHours);
        final long millisecondsLeftAfterMinutes = millisecondsLeftAfterHours - (int) TimeUnit.MINUTES.toMillis(minutes);


        final int seconds = (int) milliseconds.toSeconds(millisecondsLeftAfterMinutes);

        final StringBuilder buffer = new StringBuilder();

        final Resources resources = context.getResources();

        // Days are never printed, so for 25 h the output shows only "1h"-style hours plus minutes.
        if (hours >= 1) {
            String hourUnitAbbreviation = resources.getString(R.string.TIME_HOUR_UNIT_ABBREVIATION);
            buffer.append(hours).append(hourUnitAbbreviation).append(" ");
        }

        // Show minutes, or zero minutes when seconds are hidden and there are no hours
        if (minutes >= 1 || (!showSeconds && minutes == 0 && hours == 0)) {
            final String minuteUnitAbbreviation = resources.getString(R.string.TIME_MINUTE_UNIT_ABBREVIATION);
            buffer.append(minutes).append(minuteUnitAbbreviation).append(" ");
        }

        // Seconds appear only for intervals under an hour with showSeconds set; for example,
        // 125,000 ms gives 2 minutes and 5 seconds.
        if (hours == 0 && days == 0 && seconds >= 1 && showSeconds) {
            final String secondUnitAbbreviation = resources.getString(R.string.TIME_SECOND_UNIT_ABBREVIATION);
            buffer.append(seconds).append(secondUnitAbbreviation).append(" ");
        }

        // Remove the last space
        if (buffer.length() >= 1) {
            buffer.deleteCharAt(buffer.length()-1);
        }

        return buffer.toString();
    }

}
