package com.sydato.android.app.activity.guide.details;

import android.content.Context;

import com.google.gson.Gson;
import com.sydato.android.model.QuickInfoItem;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.details.Details;

/**
 * Details of one object of a guide's module (a session or a point of interest): what the object
 * itself stores is read from it; location, pins, subtitle and type are left to each kind.
 */
public abstract class ModuleDetailsContext extends DetailsContext {

    public final Details module;

    public ModuleDetailsContext(Context base, Guide guide, Details module) {
        super(base, guide);
        this.module = module;
    }

    @Override
    public String getDescription() {
        return module.getDescription();
    }

    @Override
    public long getId() {
        return module.getId();
    }

    @Override
    public String getImage() {
        return module.getImageString();
    }

    @Override
    public String getLinks() {
        return module.getLinkString();
    }

    @Override
    public QuickInfoItem[] getQuickInfo() {
        if (module.getQuickInfo() != null) {
            return new Gson().fromJson(module.getQuickInfo(), QuickInfoItem[].class);
        } else {
            return new QuickInfoItem[0];
        }
    }

    @Override
    public String getTitle() {
        return module.getName();
    }

    @Override
    public boolean isRatingEnabled() {
        return Boolean.TRUE.equals(module.getAllowRating());
    }
}
