package com.sydato.android.controller;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.android.persistence.PinFactory;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.List;

/**
 * Shows a guide object's locations on a map: one pin is dropped at once (on the guide's own map
 * or on Google Maps, as the pin says); with several the user picks the location first.
 */
public class PinDropper {
    private final long guideId;

    /** The context is the screen the map opens from; dropPins is handed it again. */
    public PinDropper(long guideId, Context context) {
        this.guideId = guideId;
    }

    public PinDropper(Guide guide, Context context) {
        this(guide.getGuideId(), context);
    }

    /** Shows the POI's places (a map search's POI). */
    public void pinPoi(int poiId, Context context) {
        dropPins(new PinFactory(Persistence.GUIDE_SESSION.get(guideId)).fromPoi(poiId), context);
    }

    /** Shows the session's places (a map search's session). */
    public void pinEvent(int eventId, Context context) {
        dropPins(new PinFactory(Persistence.GUIDE_SESSION.get(guideId)).fromEvent(eventId), context);
    }

    /** Shows the place on the guide's maps (a map search's place). */
    public void pinLocation(int locationId, Context context) {
        dropPins(new PinFactory(Persistence.GUIDE_SESSION.get(guideId)).fromLocation(locationId), context);
    }

    public void dropPins(List<Pin> pins, Context context) {
        if (pins == null || pins.isEmpty()) {
            return;
        }
        if (pins.size() == 1) {
            pins.get(0).drop(guideId, context);
            return;
        }
        DaoSession session = Persistence.GUIDE_SESSION.get(guideId);
        String[] names = new String[pins.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = pins.get(i).getLocationName(session) + " (" + pins.get(i).getMapName(session) + ")";
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.MULTIPLE_LOCATIONS)
                .setItems(names, (dialog, which) -> pins.get(which).drop(guideId, context))
                .show();
    }
}
