package com.sydato.persistence.guide;

import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;

import java.util.Date;

/**
 * What the app shows about a guide, whether it comes from a downloaded bundle or from the API.
 */
public interface GuideDetails {

    ImageSet getCover();

    String getDescriptionHtml();

    Date getEndDate();

    ImageSet getIcon();

    ImageSet getIconRaw();

    Long getId();

    String getName();

    Long getOwnerId();

    String getProductIdentifier();

    Subspace getSpace();

    Date getStartDate();

    Venue getVenue();

    boolean isInviteOnly();

    boolean isLoginRequired();

    boolean isPreview();
}
