/*
 * Bundles the six values a session reminder alarm carries and writes them into an Intent as extras
 * under the public key constants, which whoever reads the intent must use to get them back.
 */
package com.sydato.persistence.events;

import android.content.Intent;

/**
 * What a session reminder alarm carries to the alert receiver. The alert id is the id the alarm
 * and its notification are made (and cancelled) under.
 */
public class EventAlert {
    /**
     * Extra keys; a reader must match the types as well: getLongExtra for ID, getIntExtra for
     * EVENT_ID and GUIDE_ID, getBooleanExtra for IS_AD_HOC.
     */
    public static final String EVENT_TITLE = "eventTitle";
    public static final String PRODUCT_IDENTIFIER = "productIdentifier";
    public static final String ID = "id";
    public static final String EVENT_ID = "eventId";
    public static final String GUIDE_ID = "guideId";
    public static final String IS_AD_HOC = "isAdHoc";

    public final String eventTitle;
    public final String productIdentifier;
    public final long id;
    public final int eventId;
    public final int guideId;
    public final boolean isAdHoc;

    public EventAlert(String eventTitle, String productIdentifier, long id, int eventId, int guideId, boolean isAdHoc) {
        this.eventTitle = eventTitle;
        this.productIdentifier = productIdentifier;
        this.id = id;
        this.eventId = eventId;
        this.guideId = guideId;
        this.isAdHoc = isAdHoc;
    }

    /**
     * Overwrites any extras already in the intent under these six keys.
     */
    public void toExtras(Intent intent) {
        intent.putExtra(EVENT_TITLE, eventTitle);
        intent.putExtra(PRODUCT_IDENTIFIER, productIdentifier);
        intent.putExtra(ID, id);
        intent.putExtra(EVENT_ID, eventId);
        intent.putExtra(GUIDE_ID, guideId);
        intent.putExtra(IS_AD_HOC, isAdHoc);
    }
}
