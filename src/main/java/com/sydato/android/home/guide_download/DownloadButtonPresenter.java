/*
 * Decides what a download button click does for the bound guide. If the guide and its preferred
 * space are both on the device it launches the guide; if a download is running it cancels it;
 * otherwise it starts one. A download is an RxDownloader flow holding a guide task, a space group,
 * or both, for whichever part is missing. Its callbacks update the DownloadButton and launch the
 * guide on completion. Launching switches to the preferred space, records the guide-to-space link,
 * opens the login-for-preview screen or the guide URI, and finishes the host activity.
 */
package com.sydato.android.home.guide_download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.network.GuideDownloadTask;
import com.sydato.android.registration.LoginForPreviewActivity;
import com.sydato.android.spaces.SpaceDownloadGroup;
import com.sydato.android.util.LocationTracker;
import com.sydato.bindableadapter.Bindable;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.GuideSessionManager;
import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.Space;
import com.sydato.persistence.guide.GuideVenue;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper;
import com.sydato.persistence.spaces.SpaceResolver;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rxdownloader.DownloadProgress;
import com.sydato.rxdownloader.RxDownloader;
import com.sydato.util.SharedPreferencesUtil;
import com.sydato.util.router.UriLauncher;

import org.reactivestreams.Subscription;

public class DownloadButtonPresenter implements Bindable<GuideDownloadData> {
    // Constants for preview preference management
    private final String PREVIEW_DISPLAY_COUNT = "preview_display_count";
    private final String PREVIEW_DISPLAY = "preview_display";

    private DownloadButton view;
    private ObservableActivity activity;

    private HomeGuide guide;

    /**
     * Non-null from subscription until completion, error or cancel; isDownloading reads it as the
     * downloading flag.
     */
    private Subscription downloadSubscription;
    private GuideDownloadData downloadData;
    private GuideVenue venue;
    private LocationTracker locationTracker;
    private SpaceResolver spaceResolver = new SpaceResolver(SpacesManager.get());

    public DownloadButtonPresenter(DownloadButton view) {
        this.view = view;
        // The view's context must be a DownloadGuideActivity, or this cast throws
        // ClassCastException.
        this.activity = (DownloadGuideActivity) view.getContext();

        locationTracker = new LocationTracker(activity);
    }

    /**
     * bindObject and handleDownloadAction use this to choose launching over downloading; both the
     * guide and its space must already exist.
     */
    private boolean alreadyExists(GuideDownloadData downloadData) {
        return spaceAlreadyExists(downloadData) && guideAlreadyExists(downloadData);
    }

    /**
     * Clearing the subscription makes isDownloading false, so the next click starts a new
     * download. The view is then reset to the idle label with the bundle size.
     */
    private void cancelDownload() {
        if (downloadSubscription != null) {
            downloadSubscription.cancel();
            downloadSubscription = null;
        }

        view.onCancel();
        view.setDownloadText(getBundleSize());
    }

    /**
     * Links the guide's product identifier to its preferred space, creating the relation if there
     * is none, and saves it.
     */
    private void createGuideToSpaceRelation() {
        GuideToSpaceRelationWrapper guideSpaceWrapper = new GuideToSpaceRelationWrapper(view.getContext());
        GuideToSpaceRelation relation = guideSpaceWrapper.getOrCreateRelation(guide.getProductIdentifier());
        relation.addSpace(getPreferredSpaceUid(downloadData));
        guideSpaceWrapper.update(relation);
    }

    private void downloadOnComplete() {
        downloadSubscription = null;
        onDownloadFinished();
    }

    private void downloadOnError(Throwable throwable) {
        onDownloadError();
    }

    /**
     * onDownloadStarted makes the bar indeterminate, so the first progress event switches it to
     * determinate before setting the value.
     */
    private void downloadOnNext(DownloadProgress downloadProgress) {
        if (view.getProgressBar().isIndeterminate()) {
            view.getProgressBar().setIndeterminate(false);
        }
        view.setProgress(downloadProgress.getProgress());
    }

    /**
     * The subscription is stored first, so isDownloading is true before any event arrives.
     * Requesting Long.MAX_VALUE gives unbounded demand, since a Reactive Streams publisher emits
     * nothing until demand is requested.
     */
    private void downloadOnSubscribe(Subscription subscription) {
        downloadSubscription = subscription;

        onDownloadStarted(guide.getProductIdentifier());

        subscription.request(Long.MAX_VALUE);
    }

    /**
     * Zero when no guide is bound, which makes the view show the label without a size.
     */
    private int getBundleSize() {
        int result = 0;
        if (guide != null) {
            result = guide.getBundleSize();
        }
        return result;
    }

    private String getLaunchString(String spaceUid, long guideID) {
        String uri;

        if (!TextUtils.isEmpty(downloadData.getLaunchUri())) {
            uri = downloadData.getLaunchUri();
        } else {
            uri = "gb://space/" + spaceUid + "/guide/" + guideID;
        }
        return uri;
    }

    /**
     * A non-empty preferred space from the extras is passed to the resolver with the guide; a null
     * or empty one lets the resolver choose from the guide alone. The space is resolved again on
     * each call.
     */
    private String getPreferredSpaceUid(GuideDownloadData downloadData) {
        String preferredSpaceString = downloadData.getDownloadExtras().getPreferredSpace();
        return preferredSpaceString != null && !preferredSpaceString.isEmpty() ?
                spaceResolver.resolveOptimalSpace(downloadData.getGuide(), preferredSpaceString).getUid() :
                spaceResolver.resolveOptimalSpace(downloadData.getGuide()).getUid();
    }

    private int getPreviewDisplayCount() {
        return SharedPreferencesUtil.getIntPreference(view.getContext(), PREVIEW_DISPLAY, PREVIEW_DISPLAY_COUNT);
    }

    private boolean guideAlreadyExists(GuideDownloadData downloadData) {
        int id = downloadData.getGuide().getId();
        return GuideSet.get().contains(id) && GuideSet.get().getDownloadedWithId(id) != null;
    }

    private boolean guideExistsInSpace(GuideDownloadData downloadData) {
        GuideToSpaceRelationWrapper guideSpaceWrapper = new GuideToSpaceRelationWrapper(view.getContext());
        GuideToSpaceRelation relation = guideSpaceWrapper.getRelation(guide.getProductIdentifier());
        return relation != null && relation.hasSpace(getPreferredSpaceUid(downloadData));
    }

    /**
     * Only the missing parts are queued: a guide task when the guide is absent and a space group
     * when the space is absent. When both exist nothing is downloaded; the relation is recorded
     * and the guide launches at once.
     */
    private void initiateDownload() {
        boolean initiateGuideDownload = !guideAlreadyExists(downloadData);
        boolean initiateSpaceDownload = !spaceAlreadyExists(downloadData);

        RxDownloader.Builder downloadBuilder = RxDownloader.getInstance().download();
        if (initiateGuideDownload) {
            downloadBuilder.addTask(new GuideDownloadTask(view.getContext(), downloadData.getGuide(), downloadData.getDownloadExtras(), getPreferredSpaceUid(downloadData), locationTracker));
        }
        if (initiateSpaceDownload) {
            downloadBuilder.addGroup(new SpaceDownloadGroup(getPreferredSpaceUid(downloadData)));
        }
        if (!initiateGuideDownload && !initiateSpaceDownload) {
            createGuideToSpaceRelation();
            onDownloadFinished();
        } else {
            downloadBuilder
                    .build()
                    .subscribe(
                            progress -> downloadOnNext(progress),
                            throwable -> downloadOnError(throwable),
                            () -> downloadOnComplete(),
                            subscription -> downloadOnSubscribe(subscription)
                    );
        }
    }

    private boolean isPreviewGuide() {
        return guide.getProductIdentifier().contains("preview");
    }

    private void launchGuide() {
        // Switches the current space before launching so the guide opens in its preferred space
        // (on a fresh device there is no current space yet).
        Space currentSpace = SpacesManager.get().getCurrentSpace();
        if (currentSpace == null || !currentSpace.getUid().equals(getPreferredSpaceUid(downloadData))) {
            SpacesManager.get().setCurrentSpace(getPreferredSpaceUid(downloadData));
        }
        // The link is written only when the preferred space is not yet in the guide's relation.
        if (!guideExistsInSpace(downloadData)) {
            createGuideToSpaceRelation();
        }

        if (shouldDisplayLoginPreviewScreen()) {
            LoginForPreviewActivity.start(activity, downloadData.getGuide().getId(), getLaunchString(getPreferredSpaceUid(downloadData), downloadData.getGuide().getId()));
            // Both branches finish the host activity once the launch has been handed off.
            activity.finish();
        } else {
            // Launch the guide with a slide-in animation
            Intent intent = UriLauncher.getIntent(getLaunchString(getPreferredSpaceUid(downloadData), downloadData.getGuide().getId()), view.getContext());
            Bundle animation = ActivityOptionsCompat.makeCustomAnimation(view.getContext(), R.anim.slide_in_from_bottom, R.anim.hold).toBundle();
            ContextCompat.startActivity(activity, intent, animation);

            activity.finish();
        }
    }

    private void onDownloadError() {
        downloadSubscription = null;

        view.onError();
        view.setDownloadText(getBundleSize());
    }

    /**
     * Skips launching when the activity is already finishing, so a download that completes after
     * the screen closes opens nothing.
     */
    private void onDownloadFinished() {
        if (!activity.isFinishing()) {
            launchGuide();
        }
    }

    private void onDownloadStarted(String productIdentifier) {
        view.getProgressBar().setIndeterminate(true);
        GuideSessionManager.getInstance(null).startSession(productIdentifier);
    }

    /**
     * Whether the login preview screen is shown on every preview guide launch.
     */
    private boolean shouldAlwaysDisplayLoginPreviewScreen() {
        return false;
    }

    /**
     * The stored count is read before it is incremented, so a logged-out user sees the screen on
     * the first and third preview launch. Count 0 shows and stores 1; 1 skips and stores 2; 2
     * shows and stores 3; higher counts skip. The count grows on every preview launch, logged in
     * or not.
     */
    private boolean shouldDisplayLoginPreviewScreen() {
        int previewCount = getPreviewDisplayCount();

        int attempt = previewCount;
        if (isPreviewGuide()) {
            // increment the stored count
            storeDownloadPreviewGuideCount();
        }

        return isPreviewGuide() && GlobalsUtil.CURRENT_USER == null && (attempt == 0 || attempt == 2 || shouldAlwaysDisplayLoginPreviewScreen());
    }

    private boolean spaceAlreadyExists(GuideDownloadData downloadData) {
        return SpacesManager.get().spaceExists(getPreferredSpaceUid(downloadData));
    }

    private void storeDownloadPreviewGuideCount() {
        SharedPreferencesUtil.setPreference(view.getContext(), PREVIEW_DISPLAY, PREVIEW_DISPLAY_COUNT, getPreviewDisplayCount() + 1, SharedPreferencesUtil.PREF_TYPE.INT);
    }

    /**
     * The order of checks matters. An existing guide launches even when a subscription is live;
     * otherwise a live subscription means this click cancels.
     */
    public void handleDownloadAction() {
        if (alreadyExists(downloadData)) {
            launchGuide();
        } else if (isDownloading()) {
            cancelDownload();
        } else {
            initiateDownload();
        }
    }

    public boolean isDownloading() {
        return downloadSubscription != null;
    }

    public void setVenue(GuideVenue venue) {
        this.venue = venue;
    }

    /**
     * Must run before handleDownloadAction, which reads downloadData and guide; it also sets the
     * initial label.
     */
    @Override
    public void bindObject(GuideDownloadData downloadData) {
        this.downloadData = downloadData;
        this.guide = downloadData.getGuide();

        if (alreadyExists(downloadData)) {
            view.setDownloadedText();
        } else {
            view.setDownloadText(getBundleSize());
        }
    }

}
