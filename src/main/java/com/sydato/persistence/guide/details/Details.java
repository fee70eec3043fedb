package com.sydato.persistence.guide.details;

/**
 * A guide object that has a details page: a session (type 1) or a point of interest (type 2).
 * Locations and links are stored as "|"-separated ids.
 */
public interface Details {

    Long getId();

    Integer getGuideId();

    String getImportId();

    String getName();

    String getDescription();

    String getImageString();

    Boolean getAllowRating();

    Boolean getAllowAdd();

    Boolean getDeleted();

    String getLastUpdatedString();

    String getLocationString();

    String getLinkString();

    String getQuickInfo();

    String getLabel();

    int getType();
}
