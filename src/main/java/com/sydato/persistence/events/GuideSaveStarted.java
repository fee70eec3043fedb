/*
 * Event posted on the default EventBus as a guide save begins. It carries the product identifier,
 * guide id, name and owner id, and optionally the full GuideDetails; ownerId alone stays writable
 * after construction.
 */
package com.sydato.persistence.events;

import com.sydato.persistence.guide.GuideDetails;

import org.greenrobot.eventbus.EventBus;

public class GuideSaveStarted extends GuideSaveEvent {
    public final String name;
    public final int guideId;
    public long ownerId;

    private GuideDetails guideDetails;

    public GuideSaveStarted(String productIdentifier, int guideId, String name, long ownerId) {
        super(productIdentifier);
        this.name = name;
        this.guideId = guideId;
        this.ownerId = ownerId;
    }

    public GuideSaveStarted(GuideDetails guideDetails) {
        // Copies the fields out of guideDetails, so both guideDetails and its getId() must be
        // non-null. The boxed id is narrowed to int by intValue().
        this(guideDetails.getProductIdentifier(), guideDetails.getId().intValue(), guideDetails.getName(), guideDetails.getOwnerId());
        setGuideDetails(guideDetails);
    }

    public GuideDetails getGuideDetails() {
        return guideDetails;
    }

    /**
     * Returns this so calls chain, e.g. new GuideSaveStarted(pid, 7, name,
     * owner).setGuideDetails(d).post().
     */
    public GuideSaveStarted setGuideDetails(GuideDetails guideDetails) {
        this.guideDetails = guideDetails;
        return this;
    }

    @Override
    public void post() {
        EventBus.getDefault().post(this);
    }
}
