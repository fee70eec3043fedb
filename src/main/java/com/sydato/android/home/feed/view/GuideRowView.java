/*
 * List-row guide view whose subtitle carries the guide's date and location. When shouldShowPill is
 * true, the subtitle also starts with a rounded pill label drawn with a text span. updatePill
 * decides whether the subtitle is shown, getSubtext builds its text, and setSubtitleText prepends
 * the pill. Theme changes update the row background and pill colors, then rebind the current
 * guide.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.home.Address;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.util.DimensionUtil;

import com.github.iojjj.rcbs.RoundedCornersBackgroundSpan;

import org.joda.time.DateTime;

public class GuideRowView extends GuideView implements AppThemeThemeable {
    /**
     * This flag is set in onFinishInflate, and applyTheme checks it so it does not rebind before
     * the child views have been looked up.
     */
    private boolean inflated = false;

    @ColorInt
    private int pillBgd;

    @ColorInt
    private int pillTextColor;

    public GuideRowView(@NonNull Context context,
                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setDownloadMethod("browse");
        pillBgd = ContextCompat.getColor(context, R.color.pill_bgd);
        pillTextColor = ContextCompat.getColor(context, R.color.pill_text);
    }

    /**
     * The full subtext is built only to test whether it is empty, so the same rules as getSubtext
     * decide visibility.
     */
    private boolean hasSubText() {
        return !TextUtils.isEmpty(getSubtext(guide));
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.ROW_BGD));
        pillBgd = theme.get(ThemeColor.PILL_BGD );
        pillTextColor = theme.get(ThemeColor.PILL_TEXT );
        // Without inflation or a bound guide there is nothing to redraw, so the rebind is skipped.
        if (inflated && guide != null)
            bindObject(guide);
    }

    @Override
    protected String getSubtext(HomeGuide guide) {
        if (guide.isEvergreen() || TextUtils.isEmpty(guide.getStartDate())) {

            if (guide.getVenue() == null || guide.getVenue().getAddress() == null) {
                return "";
            }

            Address address = guide.getVenue().getAddress();
            if (TextUtils.isEmpty(address.getCity()) || TextUtils.isEmpty(address.getState())) {
                return "";
            } else {
                return String.format("%s, %s", address.getCity(), address.getState());
            }
        } else {
            // A dated guide shows the formatted start date. When a venue address exists, it adds a
            // bullet and "city, state"; for example, a guide in Springfield, IL gives the date,
            // then " • Springfield, IL". Unlike the location-only branch, this formats the address
            // even when city or state is empty.
            DateTime d = DateTime.parse(guide.getStartDate());
            String dateString = dateTimeFormatter.print(d);
            if (guide.getVenue() != null && guide.getVenue().getAddress() != null) {
                Address address = guide.getVenue().getAddress();
                dateString = dateString + " \u2022 " + String.format("%s, %s", address.getCity(), address.getState());
            }

            return dateString;
        }
    }

    public void onClick() {
        presentDetailsView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(view -> onClick());
        setOnLongClickListener(view -> onLongClick());

        inflated = true;

        subtitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onLongClick() {
        return super.onLongClick();
    }

    @Override
    protected void setSubtitleText(String subtitleText) {
        if (shouldShowPill()) {
            // Invite-only takes priority, and a guide that is neither invite-only nor preview is
            // also labelled INVITE_ONLY.
            int pillLabelRes = guide.isInviteOnly() ? R.string.INVITE_ONLY :
                               guide.isPreview() ? R.string.PREVIEW : R.string.INVITE_ONLY;
            // The surrounding spaces pad the upper-cased label inside its background, and the
            // color span covers the whole string.
            SpannableString ss = new SpannableString(" " + getResources().getString(pillLabelRes).toUpperCase() + " ");
            ss.setSpan(new ForegroundColorSpan(pillTextColor), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int btwnMargin = DimensionUtil.dpToPx(getContext(), 1f);
            // A zero-width no-break space part comes first. It is followed by the pill part, drawn
            // on pillBgd with rounded corners and 1dp text padding.
            RoundedCornersBackgroundSpan.TextPartsBuilder builder = new RoundedCornersBackgroundSpan.TextPartsBuilder(getContext())
                    .setCornersRadiusRes(R.dimen.pill_corner_radius)
                    .setTextPadding(btwnMargin)
                    .addTextPart("\uFEFF")
                    .addTextPart(ss, pillBgd)
                    .setSeparator(" ");

            // Only a non-empty subtitle adds the thin-space bullet separator and the text after
            // the pill.
            if (!TextUtils.isEmpty(subtitleText)) {
                builder.addTextPart("\u2006 \u2022 ").addTextPart(subtitleText);
            }
            int padding = DimensionUtil.dpToPx(getContext(), 2);
            // The pill layout uses 2dp padding on all sides, while the plain branch uses 4dp
            // horizontal and no vertical padding, so each branch resets what the other set.
            subtitle.setPadding(padding, padding, padding, padding);
            subtitle.setText(builder.build());
        } else {
            int padding = DimensionUtil.dpToPx(getContext(), 4);
            subtitle.setPadding(padding, 0, padding, 0);
            super.setSubtitleText(subtitleText);
        }
    }

    @Override
    protected void updatePill() {
        // With no subtext the subtitle is hidden and cleared, so no pill appears even when
        // shouldShowPill is true.
        if (hasSubText()) {
            setSubtitleText(getSubtext(guide));
            subtitle.setVisibility(VISIBLE);
        } else {
            subtitle.setVisibility(GONE);
            subtitle.setText("");
        }
    }
}
