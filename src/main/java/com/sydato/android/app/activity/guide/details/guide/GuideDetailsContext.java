/*
 * Supplies details-screen data for a whole guide. Most fields come directly from the Guide entity,
 * and venue data comes from that guide's persistence session. The pin is built once, from the
 * first venue, at construction. The latitude, longitude, location name, subtitle and rating flag
 * are looked up again on every call.
 */
package com.sydato.android.app.activity.guide.details.guide;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sydato.android.app.activity.guide.details.DetailsContext;
import com.sydato.android.controller.Pin;
import com.sydato.android.model.QuickInfoItem;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.GuideVenue;
import com.sydato.util.Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GuideDetailsContext extends DetailsContext {

    private final Pin pin;

    public GuideDetailsContext(Context appContext, Guide guide) {
        super(appContext, guide);

        // Loads all venues and uses the first one. If the guide has no venues, get(0) throws and
        // construction fails.
        GuideVenue venue = Persistence.GUIDE_SESSION.get(guide.getId()).getGuideVenueDao().loadAll().get(0);
        pin = Pin.getVenuePin(venue);
    }

    @Override
    public String getDescription() {
        return guide.getDescription();
    }

    @Override
    public long getId() {
        return guide.getId();
    }

    @Override
    public String getImage() {
        return guide.getCoverPath();
    }

    @Override
    public String getLinks() {
        return null;
    }

    @Override
    public String getLocation() {
        return pin.getLocationName(Persistence.GUIDE_SESSION.get(guide.getId()));
    }

    @Override
    public float getLocationLat() {
        // Repeats the venue query on every call instead of using the cached pin, so the value
        // always reflects the current first venue.
        return Persistence.GUIDE_SESSION.get(guide.getId()).getGuideVenueDao().loadAll().get(0).getLatitude();
    }

    @Override
    public float getLocationLon() {
        return Persistence.GUIDE_SESSION.get(guide.getId()).getGuideVenueDao().loadAll().get(0).getLongitude();
    }

    @Override
    public List<Pin> getPins() {
        // A null pin gives an empty list. Otherwise the result is a fixed-size list holding that
        // single pin.
        return pin == null ? Collections.<Pin>emptyList()
                           : Arrays.asList(pin);
    }

    @Override
    public QuickInfoItem[] getQuickInfo() {
        // Quick info is stored as a JSON array and parsed by Gson on every call. A null value
        // gives an empty array.
        if (guide.getQuickInfo() != null) {
            Gson g = new Gson();
            return g.fromJson(guide.getQuickInfo(), QuickInfoItem[].class);
        } else {
            return new QuickInfoItem[0];
        }
    }

    @Override
    public String getSubtitle() {
        long guideId = guide.getId();
        GuideVenue venue = Persistence.VENUE_PERSISTENCE.get(guideId).getVenue(guideId);
        // Trimmed city and state are joined with ", ", then the zip is appended after a space, and
        // the street is placed on a line above. Any of these venue fields being null makes trim()
        // throw.
        String city = Util.joinStrings(", ", venue.getCity().trim(), venue.getState().trim());
        String dirtySubtitle = Util.joinStrings(" ", city, venue.getZipcode().trim());
        dirtySubtitle = Util.joinStrings("\n", venue.getStreet().trim(), dirtySubtitle);
        String cleanSubtitle = dirtySubtitle;
        // An empty result is returned as null so that callers see a single "no subtitle" value.
        return TextUtils.isEmpty(cleanSubtitle) ? null : cleanSubtitle;
    }

    @Override
    public String getTitle() {
        return guide.getName();
    }

    @Override
    public String getType() {
        return "guide";
    }

    @Override
    public boolean isRatingEnabled() {
        // Whether ratings are enabled is a per-guide option read from option persistence.
        return Persistence.GUIDE_OPTION_PERSISTENCE.get(guide.getId()).rating();
    }

}
