/*
 * Details context for a session; views on the details screen cast their Context to it to read the
 * session and guide. The constructor loads the session's event-location rows from the guide
 * database once. From them it derives a location label, map pins and the first location's
 * coordinates. Every getter returns those cached values, so database changes show only in a newly
 * built context.
 */
package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.ModuleDetailsContext;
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

public class SessionDetailsContext extends ModuleDetailsContext {

    /**
     * Public so hosted views such as AlarmView read the session directly.
     */
    public final GuideEvent session;
    private final String location;
    private final ArrayList<Pin> pins;
    /**
     * Zero when there is no location row or the first location lacks coordinates.
     */
    private final float locationLat;
    private final float locationLon;

    public SessionDetailsContext(final Context context, final Guide guide, final GuideEvent session) {
        super(context, guide, session);
        this.session = session;

        DaoSession daoSession = Persistence.GUIDE_SESSION.get(guide.getId());

        // One query, keyed by this context's id, feeds all four derived values.
        List<GuideEventLocation> sessionLocations = daoSession.getGuideEventLocationDao().queryBuilder().where(GuideEventLocationDao.Properties.EventId.eq(getId())).list();
        location = getLocation(sessionLocations);
        pins = new PinFactory(daoSession).fromEventLocations(sessionLocations);
        locationLat = getLocationLat(sessionLocations);
        locationLon = getLocationLon(sessionLocations);
    }
    
    @Override
    public float getLocationLat() {
        return locationLat;
    }
    
    @Override
    public float getLocationLon() {
        return locationLon;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public List<Pin> getPins() {
        return pins;
    }

    /**
     * May return null; EventRegistration treats null as not required.
     */
    public Boolean getRegistrationRequired() {
        return session.getRegistrationRequired();
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getType() {
        return "event";
    }
    
    /**
     * Zero rows give null, several give the multiple-locations string, one gives its name, or ""
     * if it has no linked location.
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
    
    /**
     * Only the first row is used, even when several locations exist. Zero is returned for an empty
     * list, a null location or a null latitude. Example: with rows A and B, A's latitude is
     * returned.
     */
    private float getLocationLat(final List<GuideEventLocation> eventLocations) {
        if (eventLocations.isEmpty()) {
            return 0;
        } else {
            eventLocations.size();
            GuideEventLocation eventLocation = eventLocations.get(0);
            GuideLocation location = eventLocation.getLocation();
            return location != null && location.getLatitude() != null ? location.getLatitude().floatValue() : 0;
        }
    }

    /**
     * Same rules as getLocationLat, applied to longitude.
     */
    private float getLocationLon(final List<GuideEventLocation> eventLocations) {
        if (eventLocations.isEmpty()) {
            return 0;
        } else {
            eventLocations.size();
            GuideEventLocation eventLocation = eventLocations.get(0);
            GuideLocation location = eventLocation.getLocation();
            return location != null && location.getLongitude() != null ? location.getLongitude().floatValue() : 0;
        }
    }
}
