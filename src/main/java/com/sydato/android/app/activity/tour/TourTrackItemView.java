/*
 * Shows one audio track of a tour as a list row (image, title, description) and, when tapped,
 * either opens tour navigation at once or first downloads the media the track needs. Guide id,
 * product identifier and tour id are read from the host activity's intent in onFinishInflate, so
 * they are set before bindObject uses them to look up persistence. bindObject must run before any
 * click, because it creates the persistence objects, dialogs and metrics that onClick and both
 * listeners use. A finished download opens navigation and closes the selection activity. A failed
 * download shows a retry dialog whose positive button restarts the download.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.media.DownloadMediaDialogFragment;
import com.sydato.android.app.activity.tour.media.RetryDownloadMediaDialogFragment;
import com.sydato.android.app.activity.tour.media.TourMediaFileManager;
import com.sydato.bindableadapter.Bindable;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourMedia;
import com.sydato.persistence.guide.GuideTourMediaTrack;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.AvatarPlaceholderDrawer;
import com.sydato.ui.themeable.ChameleonGBLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Collections;
import java.util.List;

public class TourTrackItemView extends ChameleonGBLinearLayout implements View.OnClickListener, Bindable<GuideTourMediaTrack> {

    private GuideTourMediaTrack mediaTrack;
    private RoundedImageView tourTrackImage;
    private TextView tourTrackTitle;
    private TextView tourTrackDescription;

    private String productIdentifier;
    private long guideId;
    private long tourId;

    private TourMetrics tourMetrics;

    private TourPersistence tourPersistence;
    private TourPreferences tourPreferences;
    private TourMediaFileManager tourMediaFileManager;

    private DownloadMediaDialogFragment downloadMediaDialog;
    private RetryDownloadMediaDialogFragment retryDialog;

    /**
     * Callbacks from the download dialog. Each one reports the outcome to metrics, and only
     * onCancelled passes true for the cancel flag. On success, progress is reported as 1,
     * navigation opens for the bound track, and the selection activity is finished.
     */
    private DownloadMediaDialogFragment.DialogProgressListener dialogProgressListener = new DownloadMediaDialogFragment.DialogProgressListener() {
        @Override public void onComplete(long responseCode) {
            tourMetrics.trackAudioDownload(true, 1, responseCode, false);

            TourNavigationActivity.start((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()), guideId, tourId, mediaTrack.getId(), productIdentifier);
            ((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext())).finish();
        }

        // The partial progress at failure is passed on to metrics, and the retry dialog is shown
        // over the selection activity.
        @Override public void onError(float downloadProgress, long responseCode) {
            tourMetrics.trackAudioDownload(false, downloadProgress, responseCode, false);

            retryDialog.show((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()));
        }

        @Override public void onCancelled(float downloadProgress, long responseCode) {
            tourMetrics.trackAudioDownload(false, downloadProgress, responseCode, true);
        }
    };

    /**
     * Buttons of the retry dialog. The positive one records a new download, using -1 ids when the
     * track has no tour. It then reopens the download dialog with the required media computed
     * again.
     */
    private RetryDownloadMediaDialogFragment.ActionClickListener dialogActionClickListener = new RetryDownloadMediaDialogFragment.ActionClickListener() {
        @Override public void onNegative() {
            retryDialog.dismiss();
        }

        @Override public void onPositive() {
            tourMetrics.enqueueAudioDownload(guideId, getTourId(mediaTrack.getGuideTour()), getTrackId(mediaTrack.getGuideTour(), mediaTrack));
            downloadMediaDialog.show((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()), getRequiredMedia(mediaTrack.getGuideTour(), mediaTrack));
            retryDialog.dismiss();
        }
    };

    /**
     * The whole row is the click target, so a tap anywhere on it goes to onClick.
     */
    public TourTrackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(this);
    }

    /**
     * A missing guide gives guideId 0 and an empty product identifier. A missing or empty "id"
     * gives tourId 0. A non-numeric id such as "abc" throws NumberFormatException, a
     * RuntimeException. It is caught after guideId and productIdentifier were already assigned, so
     * only tourId keeps its earlier value.
     */
    private void extractIntentExtras() {
        if ((((Activity) FragmentComponentManager.findActivity(getContext())).getIntent()) == null) return;

        Bundle extras = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();

        if (extras != null) {
            try {
                GuideParams guideParams = new GuideParams(extras);
                Guide guide = guideParams.getGuide();

                guideId = (guide != null) ? guide.getGuideId() : 0;
                productIdentifier = (guide != null) ? guide.getProductIdentifier() : "";

                String tourIdString = extras.getString("id", "");
                tourId = (!TextUtils.isEmpty(tourIdString)) ? Long.valueOf(tourIdString) : 0;
            } catch (RuntimeException e) {
                // the guide or tour id could not be read; log it and keep the defaults
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty list means nothing has to be downloaded, and it is also returned when the track has
     * no tour.
     */
    private List<String> getRequiredMedia(GuideTour tour, GuideTourMediaTrack track) {
        return tour != null
                ? tourMediaFileManager.getRequiredMedia((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()), tour.getId(), track.getId())
                : Collections.<String>emptyList();
    }

    private long getTourId(GuideTour tour) {
        return tour != null ? tour.getId() : -1;
    }

    /**
     * Returns the track id of the first media row for this tour and track. It returns -1 when
     * there is no tour or the query returns no rows.
     */
    private long getTrackId(GuideTour tour, GuideTourMediaTrack track) {
        long trackId = -1;
        if (tour != null) {
            List<GuideTourMedia> mediaList = tourPersistence.getTourMedia(tour.getId(), track.getId());
            trackId = !mediaList.isEmpty() ? mediaList.get(0).getTrackId() : -1;
        }
        return trackId;
    }


    /**
     * If no media is required, navigation starts directly and this activity closes. Otherwise the
     * download dialog is shown, and its listener continues once the download ends.
     */
    @Override public void onClick(View v) {
        List<String> requiredMedia = getRequiredMedia(mediaTrack.getGuideTour(), mediaTrack);
        if (requiredMedia.isEmpty()) {
            tourPreferences.getCurrentStopPosition(productIdentifier, tourId);
            tourPreferences.getCurrentMediaTrack(productIdentifier, tourId);

            TourNavigationActivity.start((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()), guideId, tourId, mediaTrack.getId(), productIdentifier);
            ((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext())).finish();
        } else {
            // A non-empty required list only comes from a non-null tour, so getGuideTour().getId()
            // here always has a tour.
            tourMetrics.enqueueAudioDownload(guideId, mediaTrack.getGuideTour().getId(), mediaTrack.getId());
            downloadMediaDialog.show((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()), requiredMedia);
        }
    }

    /**
     * The extras are read here, after the child views exist and before any bindObject call, so
     * bindObject sees the guide id and product identifier.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        tourTrackImage = (RoundedImageView) findViewById(R.id.tourTrackImage);
        tourTrackTitle = (TextView) findViewById(R.id.tourTrackTitle);
        tourTrackDescription = (TextView) findViewById(R.id.tourTrackDescription);

        extractIntentExtras();
    }

    @Override public void bindObject(GuideTourMediaTrack mediaTrack) {
        this.mediaTrack = mediaTrack;

        // The placeholder is built from the title. With an empty title it is the only image.
        // Otherwise Picasso loads the track image from the guide bundle, fitted and
        // center-cropped, and shows the placeholder meanwhile.
        Drawable placeholderDrawable = AvatarPlaceholderDrawer.createAvatar(getContext(), mediaTrack.getTitle());
        if (mediaTrack.getTitle().isEmpty()) {
            tourTrackImage.setImageDrawable(placeholderDrawable);
        } else {
            GuideBundle guideBundle = GuideBundleFactory.get(productIdentifier, getContext());

            Picasso.with(getContext()).load(guideBundle.getFileUri(mediaTrack.getImage())).fit().centerCrop().placeholder(placeholderDrawable).into(tourTrackImage);
        }

        tourTrackTitle.setText(mediaTrack.getTitle());
        tourTrackDescription.setText(mediaTrack.getDescription());

        // These objects are created again on every bind from the ids read in onFinishInflate.
        // Fresh dialogs get the listeners, which later read the mediaTrack field set above.
        tourPreferences = Persistence.TOUR_PREFERENCES.get();
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tourMediaFileManager = new TourMediaFileManager(productIdentifier, tourPersistence);

        downloadMediaDialog = DownloadMediaDialogFragment.newInstance();
        downloadMediaDialog.setDialogProgressListener(dialogProgressListener);

        retryDialog = RetryDownloadMediaDialogFragment.newInstance();
        retryDialog.setActionClickListener(dialogActionClickListener);

        tourMetrics = new TourMetrics();
    }
}
