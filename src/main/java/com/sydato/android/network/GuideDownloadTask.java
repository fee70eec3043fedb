/*
 * Downloads one guide's bundle as a zip into that guide's directory and turns each stage of the
 * download into app events and analytics. Before the download, it creates the directory, records
 * that the guide belongs to the space and posts a start event. Progress and size callbacks post
 * updates as data arrives. After the download, it unpacks and deletes the zip, opens the guide,
 * refreshes its last-open date, logs a completed download and posts completion. On cleanup, it
 * posts a failure, removes the guide through the relation wrapper and logs an incomplete download.
 */
package com.sydato.android.network;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.android.home.guide_download.DownloadExtras;
import com.sydato.android.util.LocationTracker;
import com.sydato.common.BaseGuidebookApplication;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.events.GuideSaveComplete;
import com.sydato.persistence.events.GuideSaveFailed;
import com.sydato.persistence.events.GuideSaveProgress;
import com.sydato.persistence.events.GuideSaveStarted;
import com.sydato.persistence.events.GuideSizeReceived;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.HomeGuideFactory;
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.Settings;
import com.sydato.rxdownloader.DownloadTask;
import com.sydato.util.Zip;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GuideDownloadTask extends DownloadTask {

    private HomeGuide guide;
    private DownloadExtras extras;
    private Context context;
    private String spaceUid;
    @Nullable
    private LocationTracker tracker;
    private GuideToSpaceRelationWrapper wrapper;

    public GuideDownloadTask(Context context, HomeGuide guide, DownloadExtras downloadExtras, String spaceUid, LocationTracker tracker) {
        // createUrl and createOutFile are static because they run inside the super constructor
        // call, before any field here is assigned.
        super(createUrl(context, guide, spaceUid), createOutFile(context, guide));
        this.guide = guide;
        this.extras = downloadExtras;
        // Stores the application context, so the task does not keep the caller's own context.
        this.context = context.getApplicationContext();
        this.spaceUid = spaceUid;
        this.tracker = tracker;
        this.wrapper = new GuideToSpaceRelationWrapper(context);
    }

    private void createDownloadEvent(boolean complete) {
        // A product identifier that contains "_preview" also produces a second
        // PreviewGuideDownload event.
        boolean previewSuffixPresent = guide.getProductIdentifier().contains("_preview");

        TrackerEvent event = new TrackerEventBuilder()
                .setEvent("GuideDownload")
                .addProperty("guide_id", guide.getId())
                .addProperty("download_method", extras.getDownloadMethod())
                .addProperty("detail_view_presented", Boolean.TRUE)
                .addProperty("did_complete", complete)
                .addProperty("gating_method", extras.getGatingMethod())
                .addProperty("invite_only", guide.isInviteOnly())
                .addProperty("login_required", guide.isLoginRequired())
                .build();

        TrackerEvent previewEvent = null;

        if (extras.hasUtmInfo()) {
            for (String utmParameterName : extras.getUtmParameters()) {
                // Each listed UTM parameter is copied from the stored UTM URI; a parameter missing
                // from that URI is added with a null value.
                event.addProperty(utmParameterName, extras.getUtmUri().getQueryParameter(utmParameterName));
            }
        }

        LatLng currentLocation = null;
        if (tracker != null && tracker.getLastKnownLocation() != null) {
            currentLocation = new LatLng(tracker.getLastKnownLocation().getLatitude(),
                    tracker.getLastKnownLocation().getLongitude());
        }

        if (currentLocation != null && guide.getVenue() != null) {
            LatLng guideLocation = new LatLng(guide.getVenue().getLatitude(),
                    guide.getVenue().getLongitude());
            float[] distance = new float[1];
            // distanceBetween writes the distance in meters into distance[0], and the distance is
            // only added when both a last known location and a venue exist.
            Location.distanceBetween(currentLocation.latitude, currentLocation.longitude,
                                    guideLocation.latitude, guideLocation.longitude, distance);
            event.addProperty("distance_from_guide", distance[0]);
        }

        if (previewSuffixPresent) {
            previewEvent = new TrackerEventBuilder()
                    .setEvent("PreviewGuideDownload")
                    .addProperty("download_method", extras.getDownloadMethod())
                    .addProperty("guide_id", guide.getId())
                    .addProperty("did_complete", Boolean.TRUE)
                    .build();
        }

        // The owner id is attached only when it is positive; previewEvent is non-null here exactly
        // when the preview suffix was found.
        if (guide.getOwnerId() > 0) {
            event.addProperty("organization_id", guide.getOwnerId());

            if (previewSuffixPresent) {
                previewEvent.addProperty("organization_id", guide.getOwnerId());
            }
        }

        if (!TextUtils.isEmpty(extras.getCategoryName())) {
            event.addProperty("category_name", extras.getCategoryName());
        }

        if (!TextUtils.isEmpty(extras.getMethodType())) {
            event.addProperty("method_type", extras.getMethodType());
        }

        // completed downloads are queued per guide, failures are tracked immediately
        if (complete) {
            AnalyticsTrackerUtil.enqueueTrackingEvent(guide.getProductIdentifier(), event);
            if (previewSuffixPresent) {
                // The preview event is queued under the identifier with "_preview" appended, which
                // keeps it apart from the main event's key.
                AnalyticsTrackerUtil.enqueueTrackingEvent(guide.getProductIdentifier() + "_preview", previewEvent);
            }
        } else {
            AnalyticsTrackerUtil.trackEvent(event);
            if (previewSuffixPresent) {
                AnalyticsTrackerUtil.trackEvent(previewEvent);
            }
        }
    }

    private static File createOutFile(Context context, HomeGuide guide) {
        File outDir = GuideBundle.getGuideBundleRootDirectory(guide.getProductIdentifier(), context);
        File outFile = new File(outDir, "bundle.zip");

        // An identifier that is not 40 characters long, or that fails the other checks, is only
        // reported to the crash logger; the output file is still returned and used.
        if (guide.getProductIdentifier() == "0" || guide.getProductIdentifier() == null
                || guide.getProductIdentifier().length() != 40) {
            CrashLogger.setString("DATABASE_EX", "Created guide directory for guide " + guide.getName() +
                    "with invalid product identifier " + guide.getProductIdentifier() +
                    " at " + outFile.getAbsolutePath());
            CrashLogger.logException(new IOException("Invalid Directory Name"));
        }

        return outFile;
    }

    private static String createUrl(Context context, HomeGuide guide, String spaceUid) {
        // A host H, identifier P and space S give "H/service/v5/guides/P/bundle/?space_uid=S".
        return String.format("%s/service/v5/guides/%s/bundle/?space_uid=%s", Settings.getAPIHost(context),
                guide.getProductIdentifier(), spaceUid);
    }

    private void unzip() throws IOException {
        // Unpacks using the archive's absolute path, then deletes the zip so that only the
        // unpacked bundle remains.
        Zip.unzip(getOutFile().getAbsolutePath());
        getOutFile().delete();
    }

    @Override
    public void afterDownload() throws IOException {
        // Unpacking runs before the bundle and summary are built for this product identifier, and
        // GuideSaveComplete is posted last, after the analytics event.
        super.afterDownload();
        unzip();
        GuideBundle guideBundle = GuideBundleFactory.get(this.guide.getProductIdentifier(), context);
        GuideSummary summary = new GuideSummary(this.guide.getProductIdentifier(), context, EventAlertAlarm.class);
        // From here on, this local guide hides the HomeGuide field, but createDownloadEvent still
        // reads the field.
        Guide guide = new Guide(guideBundle, summary, BaseGuidebookApplication.INSTANCE, EventAlertAlarm.class);
        GuideUtil.refreshGuideLastOpenDate(context, guide);
        createDownloadEvent(true);
        new GuideSaveComplete(guide).post();
    }

    @Override
    public void beforeDownload() throws IOException {
        // mkdirs returns false when the directory already exists, and its result is ignored here.
        // The space relation is saved before GuideSaveStarted is posted.
        super.beforeDownload();
        GuideBundle.getGuideBundleRootDirectory(guide.getProductIdentifier(), context).mkdirs();
        GuideToSpaceRelation relation = wrapper.getOrCreateRelation(guide.getProductIdentifier());
        relation.addSpace(spaceUid);
        wrapper.update(relation);
        new GuideSaveStarted(HomeGuideFactory.toGuideDetails(guide)).post();
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
        // The failure event is posted first, then the guide is removed through the relation
        // wrapper by product identifier.
        new GuideSaveFailed(guide.getProductIdentifier(), guide.getId()).post();
        wrapper.removeGuide(guide.getProductIdentifier());
        createDownloadEvent(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Secure headers are added after the plain ones, so when both share a key the secure value
        // wins.
        Map<String, String> headers = new HashMap<>();
        headers.putAll(ApiUtils.getHeaders());
        headers.putAll(ApiUtils.getSecureHeaders());
        return headers;
    }

    @Override
    public void onProgressChanged(long progress, long total, long speed) {
        // Both long values are cast to int, so values above 2^31−1 wrap; speed is not passed on.
        new GuideSaveProgress(guide.getProductIdentifier(), (int) (progress), (int) total).post();
    }

    @Override
    public void onSizeReceived(long size) {
        new GuideSizeReceived(guide.getProductIdentifier(), size).post();
    }
}
