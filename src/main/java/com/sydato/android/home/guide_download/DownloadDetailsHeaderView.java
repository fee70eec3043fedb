/*
 * Fills the header of the guide download screen from bound download data: title, start date, logo,
 * cover, a preview pill and, when relevant, the space the guide will open in. Child views are
 * looked up once when inflation finishes, so bindObject must come after inflation. The space icon
 * and name appear only when a current space exists and differs from the space resolved for this
 * guide.
 */
package com.sydato.android.home.guide_download;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.CoverImageView;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.android.spaces.view.SpaceIconView;
import com.sydato.android.spaces.view.SpacePillView;
import com.sydato.bindableadapter.Bindable;
import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;
import com.sydato.persistence.Space;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.SpaceResolver;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.DateUtil;

import org.joda.time.DateTimeZone;

public class DownloadDetailsHeaderView extends RelativeLayout implements Bindable<GuideDownloadData> {

    private GuideIconView guideIcon;
    private SpaceIconView spaceIcon;

    private SpacePillView spaceName;
    private TextView title;
    private TextView date;
    private CoverImageView cover;
    private TextView pill;
    private View bullet;

    private final SpaceResolver spaceResolver = new SpaceResolver(SpacesManager.get());

    /**
     * Every later method uses these references, so a missing id in the layout leaves its field
     * null.
     */
    private void bindView() {
        title = (TextView) findViewById(R.id.guideTitle);
        date = (TextView) findViewById(R.id.guideDate);
        guideIcon = (GuideIconView) findViewById(R.id.guideImage);
        spaceIcon = (SpaceIconView) findViewById(R.id.spaceImage);
        cover = (CoverImageView) findViewById(R.id.cover);
        pill = (TextView) findViewById(R.id.pill);
        bullet = findViewById(R.id.bullet);
        spaceName = (SpacePillView) findViewById(R.id.spaceName);
    }

    /**
     * Returns an empty string unless both start and end dates are set. Only the start date is
     * shown, converted to the guide's own timezone before formatting.
     */
    private String makeDateString(HomeGuide guide) {
        String date = "";
        if (guide != null && guide.getStartDate() != null && guide.getEndDate() != null) {
            date = DateUtil.formatStartDate(DateUtil.builderTimeStringToDateTime(guide.getStartDate())
                    .withZone(DateTimeZone.forID(guide.getTimezone())));
        }
        return date;
    }

    private void setCover(HomeGuide guide) {
        cover.setImageSet(guide.getCover());
    }

    /**
     * A non-empty raw icon is shown without a frame; otherwise the regular icon is shown with one.
     */
    private void setLogo(HomeGuide guide) {

        ImageSet guideImage;
        if (guide.getIconRaw() != null && !guide.getIconRaw().isEmpty()) {
            guideImage = guide.getIconRaw();
            guideIcon.setImageHasFrame(false);
        } else {
            guideImage = guide.getIcon();
            guideIcon.setImageHasFrame(true);
        }

        guideIcon.setImageSet(guideImage);
    }

    /**
     * Both text setters hide their view with GONE when the text is null or empty, so it takes no
     * space.
     */
    private void setSubTitle(String dateText) {
        date.setVisibility(TextUtils.isEmpty(dateText) ? GONE : VISIBLE);
        date.setText(dateText);
    }

    private void setTitle(String name) {
        title.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
        title.setText(name);
    }


    public DownloadDetailsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindView();
    }

    @Override
    public void bindObject(GuideDownloadData downloadData) {
        HomeGuide guide = downloadData.getGuide();
        String dateString = makeDateString(guide);
        setTitle(guide.getName());
        setSubTitle(dateString);
        setLogo(guide);
        setCover(guide);
        pill.setVisibility(guide.isPreview() ? VISIBLE : GONE);
        // The bullet shows only when both the preview pill and a non-empty date are visible.
        bullet.setVisibility(guide.isPreview() && !TextUtils.isEmpty(dateString) ? VISIBLE : GONE);

        if (guide.getSpaces() != null && !guide.getSpaces().isEmpty()) {
            Space current = SpacesManager.get().getCurrentSpace();
            Subspace currentSpace = current != null ? current.toSubspace() : null;
            // Defaults to true, so with no current space the space icon and name stay hidden.
            boolean isSameSpace = true;
            // The extras' preferred space is passed as-is here, even when it is null or empty.
            Subspace preferredSpace = spaceResolver.resolveOptimalSpace(guide, downloadData.getDownloadExtras().getPreferredSpace());
            if (currentSpace != null) {
                isSameSpace = currentSpace.getUid().equals(preferredSpace.getUid());
            }
            spaceIcon.setVisibility(isSameSpace ? GONE : VISIBLE);
            spaceIcon.setImageSet(preferredSpace.getIconImage());

            spaceName.setVisibility(isSameSpace ? GONE : VISIBLE);
            spaceName.setSpace(preferredSpace);
        } else {
            spaceIcon.setVisibility(GONE);
            spaceName.setVisibility(GONE);
        }
    }
}
