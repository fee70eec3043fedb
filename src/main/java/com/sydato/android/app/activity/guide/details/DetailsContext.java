package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import com.sydato.android.controller.Pin;
import com.sydato.android.model.QuickInfoItem;
import com.sydato.persistence.guide.Guide;

import java.util.List;

/**
 * The context a details screen's views are inflated in: it wraps the screen's own context and
 * answers what the views show (title, image, location, links, ...) for one guide object.
 */
public abstract class DetailsContext extends ContextWrapper {

    public final Guide guide;

    public DetailsContext(Context base, Guide guide) {
        super(base);
        this.guide = guide;
    }

    /**
     * An inflater whose views get this context, so they can read their details from it.
     */
    public LayoutInflater wrap(LayoutInflater inflater) {
        return inflater.cloneInContext(this);
    }

    public abstract String getDescription();

    public abstract long getId();

    public abstract String getImage();

    public abstract String getLinks();

    public abstract String getLocation();

    public abstract float getLocationLat();

    public abstract float getLocationLon();

    /** The map pins of the object's locations (LocationView drops them on a map). */
    public abstract List<Pin> getPins();

    public abstract QuickInfoItem[] getQuickInfo();

    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract String getType();

    public abstract boolean isRatingEnabled();
}
