/*
 * Subtype that adds no state; a guide whose bundle is still downloading is told apart only by its
 * type, which HomeGuideFactory picks.
 */
package com.sydato.persistence.home;

import com.sydato.models.ImageSet;

/**
 * A guide of the home screen whose bundle is still being downloaded.
 */
public class HomeGuideDownloading extends HomeGuide {

    public HomeGuideDownloading(int id, String productIdentifier, String name, String descriptionHtml,
                                String startDate, String endDate, String timezone, ImageSet cover, ImageSet icon,
                                ImageSet iconRaw, long ownerId, Venue venue, boolean inviteOnly,
                                boolean loginRequired, boolean preview) {
        // Every argument is passed to HomeGuide unchanged.
        super(id, productIdentifier, name, descriptionHtml, startDate, endDate, timezone, cover, icon, iconRaw,
                ownerId, venue, inviteOnly, loginRequired, preview);
    }
}
