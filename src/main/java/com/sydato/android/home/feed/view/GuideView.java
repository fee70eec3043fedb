package com.sydato.android.home.feed.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.guide_download.DownloadExtras;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.bindableadapter.Bindable;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideDownloading;
import com.sydato.persistence.home.Category;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.Address;
import com.sydato.persistence.home.HomeGuideDownloading;
import com.sydato.persistence.spaces.SpaceResolver;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ProgressBarCompat;
import com.sydato.util.router.UriLauncher;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * One guide of the home screen (a card, a row, the featured guide): its icon, name and subtitle, a
 * check once it is on the device and a progress bar while it downloads. A tap opens a downloaded
 * guide through its guide link, and shows any other guide's download details (with how the user
 * found it, for the download's tracking). Invite-only and preview guides are marked with a pill.
 */
public abstract class GuideView extends FrameLayout implements Bindable<HomeGuide> {

    protected final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("MMM d, yyyy");

    protected HomeGuide guide;
    protected TextView title;
    protected TextView subtitle;
    protected ImageView subtitleIcon;
    @Nullable
    protected GuideIconView guideImage;
    @Nullable
    protected CheckmarkView checkmarkView;
    @Nullable
    protected ProgressBarCompat downloadProgress;

    private String downloadMethod = "browse";
    private String methodType;
    private Category category;

    /**
     * Picks the space a guide is shown under when it belongs to several.
     */
    protected final SpaceResolver spaceResolver = new SpaceResolver(SpacesManager.get());

    /**
     * The downloaded guides of the current space.
     */
    protected GuideSet guideSet = GuideSet.forSpace(SpacesManager.get().getCurrentSpace().getUid());

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDownloadMethod(String downloadMethod) {
        this.downloadMethod = downloadMethod;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        subtitleIcon = findViewById(R.id.subtitleIcon);
        guideImage = findViewById(R.id.guideImage);
        checkmarkView = findViewById(R.id.checkmarkView);
        downloadProgress = findViewById(R.id.downloadProgress);
    }

    /**
     * Shows or hides the invite-only or preview pill for the bound guide.
     */
    protected abstract void updatePill();

    protected boolean shouldShowPill() {
        return guide.isInviteOnly() || guide.isPreview();
    }

    /**
     * The line under the guide's name: its venue's name, or nothing.
     */
    protected String getSubtext(HomeGuide guide) {
        return guide.getVenue() != null && guide.getVenue().getName() != null ? guide.getVenue().getName() : "";
    }

    /**
     * The icon before the subtitle, or null for none.
     */
    protected Drawable getSubtitleIcon(HomeGuide guide) {
        return null;
    }

    /**
     * "City, State" of the guide's venue, or null when the venue, its address, the city or the
     * state is missing.
     */
    protected String getLocationString(HomeGuide guide) {
        if (guide == null || guide.getVenue() == null || guide.getVenue().getAddress() == null) {
            return null;
        }
        Address address = guide.getVenue().getAddress();
        if (TextUtils.isEmpty(address.getCity()) || TextUtils.isEmpty(address.getState())) {
            return null;
        }
        return String.format("%s, %s", address.getCity(), address.getState());
    }

    protected boolean guideHasLocation(HomeGuide guide) {
        return getLocationString(guide) != null;
    }

    /**
     * Evergreen guides have no date to show, even when one is stored.
     */
    protected boolean guideHasDate(HomeGuide guide) {
        return guide != null && !guide.isEvergreen() && guide.getStartDate() != null;
    }

    protected void setSubtitleText(String subtitleText) {
        if (subtitle != null) {
            subtitle.setText(subtitleText);
        }
    }

    @Override
    public void bindObject(HomeGuide guide) {
        this.guide = guide;
        if (title != null) {
            title.setText(guide.getName());
        }
        setSubtitleText(getSubtext(guide));
        if (subtitleIcon != null) {
            Drawable icon = getSubtitleIcon(guide);
            subtitleIcon.setImageDrawable(icon);
            subtitleIcon.setVisibility(icon != null ? VISIBLE : GONE);
        }
        if (guideImage != null) {
            guideImage.setImageSet(guide.getIcon());
        }
        boolean downloading = guide instanceof HomeGuideDownloading;
        if (downloadProgress != null) {
            downloadProgress.setVisibility(downloading ? VISIBLE : GONE);
        }
        if (checkmarkView != null) {
            checkmarkView.setVisibility(!downloading && isDownloaded() ? VISIBLE : GONE);
        }
        updatePill();
    }

    private boolean isDownloaded() {
        Guide downloaded = GuideSet.get().get(guide.getProductIdentifier());
        return downloaded != null && !(downloaded instanceof GuideDownloading);
    }

    /**
     * Opens the guide when it is on the device, else the screen that fetches its details and
     * offers the download.
     */
    protected void presentDetailsView() {
        if (isDownloaded()) {
            UriLauncher.launch(String.format("gb://space/%s/guide/%d",
                    SpacesManager.get().getCurrentSpace().getUid(), guide.getId()), getContext());
            return;
        }
        DownloadExtras extras = new DownloadExtras.Builder()
                .downloadMethod(downloadMethod)
                .methodType(methodType)
                .categoryName(category != null ? category.getName() : null)
                .gatingMethod("public")
                .preferredSpace(spaceResolver.resolveOptimalSpace(guide).getUid())
                .build();
        getContext().startActivity(FetchGuideDetailsActivity.makeIntent(getContext(), guide.getId(), extras));
    }

    /**
     * A long press does nothing here; it is not consumed.
     */
    public boolean onLongClick() {
        return false;
    }
}
