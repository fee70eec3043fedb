/*
 * Stands in the guide set for a guide whose download has begun, answering identity and access
 * questions from the GuideDetails it was created with, since it has no bundle, summary or
 * application yet.
 */
package com.sydato.persistence.guideset.guide;

import com.sydato.persistence.guide.GuideDetails;

/**
 * A guide whose bundle is still being downloaded: it has no bundle or summary yet, only the
 * details the download started from.
 */
public class GuideDownloading extends Guide {
    private final GuideDetails details;

    public GuideDownloading(GuideDetails details) {
        super(null, null, null, null);
        this.details = details;
    }

    @Override
    public int getGuideId() {
        // Details without an id report -1 here, as getOwnerId does for a missing owner.
        return details.getId() != null ? details.getId().intValue() : -1;
    }

    @Override
    public boolean getInviteOnly() {
        return details.isInviteOnly();
    }

    @Override
    public boolean getIsPreview() {
        return details.isPreview();
    }

    @Override
    public boolean getLoginRequired() {
        return details.isLoginRequired();
    }

    @Override
    public String getName() {
        return details.getName();
    }

    @Override
    public long getOwnerId() {
        return details.getOwnerId() != null ? details.getOwnerId() : -1;
    }

    @Override
    public String getProductIdentifier() {
        return details.getProductIdentifier();
    }

    @Override
    public GuideDetails toGuideDetails() {
        // Hands back the same details object the placeholder was created with.
        return details;
    }
}
