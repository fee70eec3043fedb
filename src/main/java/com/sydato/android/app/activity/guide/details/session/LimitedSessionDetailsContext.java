/*
 * Details context for limited events, reporting the type "limited_event|event". After the parent
 * constructor has run its own location query, this class queries the session's event locations
 * again. From that list it caches a location label and map pins, which its getters return
 * unchanged.
 */
package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.controller.Pin;
import com.sydato.android.persistence.PinFactory;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventLocation;
import com.sydato.persistence.guide.GuideEventLocationDao;
import com.sydato.persistence.guide.GuideLocation;

import java.util.ArrayList;
import java.util.List;

public class LimitedSessionDetailsContext extends SessionDetailsContext {

    /**
     * Hides the parent's field of the same name with the same object; Java resolves a field by
     * static type, so code typed as this class reads this one.
     */
    public final GuideEvent session;
    private final String location;
    private final ArrayList<Pin> pins;

    public LimitedSessionDetailsContext(Context context, Guide guide, GuideEvent session) {
        super(context, guide, session);
        this.session = session;

        // The guide's DAO session is looked up by guide id.
        DaoSession daoSession = Persistence.GUIDE_SESSION.get(guide.getId());

        // Loads every event-location row whose EventId equals getId(); the list is evaluated once
        // and feeds both the label and the pins.
        List<GuideEventLocation> eventLocations = daoSession.getGuideEventLocationDao().queryBuilder().where(GuideEventLocationDao.Properties.EventId.eq(getId())).list();
        location = getLocation(eventLocations);
        pins = new PinFactory(daoSession).fromEventLocations(eventLocations);
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public List<Pin> getPins() {
        return pins;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getType() {
        return "limited_event|event";
    }

    /**
     * No rows give null, several rows give the localized multiple-locations string, and one row
     * gives its location's name, or "" when that row has no linked location. Example: two rows
     * yield MULTIPLE_LOCATIONS.
     */
    private String getLocation(final List<GuideEventLocation> eventLocations) {
        if (eventLocations.isEmpty()) {
            return null;
        } else if (eventLocations.size() > 1) {
            return getString(R.string.MULTIPLE_LOCATIONS);
        } else {
            GuideEventLocation eventLocation = eventLocations.get(0);
            GuideLocation location = eventLocation.getLocation();
            return location == null ? "" : location.getName();
        }
    }
}
