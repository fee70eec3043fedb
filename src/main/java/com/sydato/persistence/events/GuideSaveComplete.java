/*
 * Event posted on the default EventBus when a guide save finishes. The whole Guide travels with
 * it, and its product identifier fills the base field.
 */
package com.sydato.persistence.events;

import com.sydato.persistence.guideset.guide.Guide;

import org.greenrobot.eventbus.EventBus;

public class GuideSaveComplete extends GuideSaveEvent {
    public final Guide guide;

    public GuideSaveComplete(Guide guide) {
        super(guide.getProductIdentifier());
        this.guide = guide;
    }

    @Override
    public void post() {
        EventBus.getDefault().post(this);
    }
}
