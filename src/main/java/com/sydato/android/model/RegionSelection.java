package com.sydato.android.model;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.controller.RegionLink;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideLocationMetadataDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The place picked on an image map: its name and what it links to (POIs, sessions, maps, pages).
 * Opening it opens its one link, or lets the user pick one of several.
 */
public class RegionSelection implements Serializable {
    private final String name;
    private final ArrayList<RegionLink> links;

    public RegionSelection(GuideLocation location, DaoSession session, Context context) {
        name = location.getName();
        links = RegionLink.get(session.getGuideLocationMetadataDao().queryBuilder()
                .where(GuideLocationMetadataDao.Properties.LocationId.eq(location.getId()))
                .list(), session, context);
    }

    public String getName() {
        return name;
    }

    public List<RegionLink> getLinks() {
        return links;
    }

    public void open(int guideId, Context context) {
        if (links.size() == 1) {
            links.get(0).open(guideId, context);
        } else if (links.size() > 1) {
            String[] titles = new String[links.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = links.get(i).getTitle();
            }
            new AlertDialog.Builder(context)
                    .setTitle(name)
                    .setItems(titles, (dialog, which) -> links.get(which).open(guideId, context))
                    .show();
        }
    }
}
