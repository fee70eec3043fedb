/*
 * Binds a guide's download data by gathering up to two lines, the venue name and a comma-joined
 * address. Visibility follows from whether any line was found.
 */
package com.sydato.android.home.guide_download;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.bindableadapter.Bindable;
import com.sydato.persistence.home.Address;
import com.sydato.persistence.home.HomeGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide's venue on the download screen: its name, then its address on the next line; hidden
 * when the guide has no venue.
 */
public class DownloadLocationView extends AppCompatTextView implements Bindable<GuideDownloadData> {

    public DownloadLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindObject(GuideDownloadData downloadData) {
        HomeGuide.Venue venue = downloadData.getGuide().getVenue();
        // With no venue the view is hidden and its text stays as it was.
        if (venue == null) {
            setVisibility(GONE);
            return;
        }
        List<String> lines = new ArrayList<>();
        if (!TextUtils.isEmpty(venue.getName())) {
            lines.add(venue.getName());
        }
        Address address = venue.getAddress();
        if (address != null) {
            List<String> parts = new ArrayList<>();
            // Parts keep this order, and null or empty ones are dropped. For example, an empty
            // street with city "Paris" and country "France" gives "Paris, France".
            for (String part : new String[]{address.getStreet(), address.getCity(), address.getState(),
                    address.getZipcode(), address.getCountry()}) {
                if (!TextUtils.isEmpty(part)) {
                    parts.add(part);
                }
            }
            if (!parts.isEmpty()) {
                lines.add(TextUtils.join(", ", parts));
            }
        }
        // Visibility is set both ways on each bind, so a recycled view that was hidden shows again
        // for a guide with a venue. A venue with neither a name nor any address part also hides
        // the view.
        setVisibility(lines.isEmpty() ? GONE : VISIBLE);
        setText(TextUtils.join("\n", lines));
    }
}
