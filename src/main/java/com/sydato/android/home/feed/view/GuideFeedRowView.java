/*
 * Feed variant of the guide row. It takes the card background from the theme and builds its own
 * subtitle: a date for dated guides, and otherwise the venue's city and state.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.models.ThemeColor;
import com.sydato.persistence.home.Address;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.ui.theme.AppTheme;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GuideFeedRowView extends GuideRowView {

    public GuideFeedRowView(@NonNull Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This replaces the "browse" download method that the GuideRowView constructor set just
        // before.
        this.setDownloadMethod("root");
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.CARD_BGD));
    }

    @Override
    protected String getSubtext(HomeGuide guide) {
        // Evergreen guides and guides without a start date show a location instead. A missing
        // venue, address, city or state yields an empty string.
        if (guide.isEvergreen() || TextUtils.isEmpty(guide.getStartDate())) {

            if (guide.getVenue() == null) {
                return "";
            }

            Address address = guide.getVenue().getAddress();
            if (address == null || TextUtils.isEmpty(address.getCity()) || TextUtils.isEmpty(address.getState())) {
                return "";
            } else {
                return String.format("%s, %s", address.getCity(), address.getState());
            }
        } else {
            // Unlike GuideRowView, the start date is converted to the device's default time zone,
            // and no location is appended.
            DateTime d = DateTime.parse(guide.getStartDate()).withZone(DateTimeZone.getDefault());
            return dateTimeFormatter.print(d);
        }
    }

}
