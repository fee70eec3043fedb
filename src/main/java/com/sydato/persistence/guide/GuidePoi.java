/*
 * Holds one row of the guidebook_poi table as a mutable bean: GuidePoiDao builds it from cursor
 * columns through the full constructor or refills it through the setters, and reads it back
 * through the getters when binding insert and update statements. Every field is a nullable wrapper
 * or String, and a null field round-trips as SQL NULL. Its three Details methods return constants
 * and no column backs them.
 */
package com.sydato.persistence.guide;

import com.sydato.persistence.guide.details.Details;

/**
 * Entity mapped to table "guidebook_poi".
 */
public class GuidePoi implements Details {

    /**
     * Primary key; stays null until the first insert, when GuidePoiDao.updateKeyAfterInsert writes
     * the SQLite row id into it.
     */
    private Long id;
    /**
     * Stored in column guide_id; as an Integer it is bound with bindLong and read back with
     * getInt.
     */
    private Integer guideId;
    private String importId;
    private String name;
    private String label;
    private String description;
    /**
     * Stored in column "image", not "imageString", so queries must name it through
     * GuidePoiDao.Properties.ImageString.
     */
    private String imageString;
    private String thumbnail;
    /**
     * Kept as one text value exactly as stored; this class does not split it, and the
     * guidebook_poi_category rows are written separately by GuidePoiCategoryLookupDao.
     */
    private String categories;
    private Integer rank;
    /**
     * Persisted in column "addToDo" as 1 or 0; null stays NULL, so readers must tell null apart
     * from false.
     */
    private Boolean allowAdd;
    private Boolean allowRating;
    private String locationString;
    private String linkString;
    /**
     * Kept as stored text in column last_updated; nothing in this class parses it.
     */
    private String lastUpdatedString;
    private String contactEmail;
    private String meetingURL;

    public GuidePoi() {
    }

    /**
     * Leaves every other field null, which GuidePoiDao.bindValues writes as NULL columns.
     */
    public GuidePoi(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must match the order GuidePoiDao.readEntity passes columns, 0 for id through
     * 16 for meetingURL; many neighbouring parameters are Strings, so a reorder would still
     * compile and silently swap fields.
     */
    public GuidePoi(Long id, Integer guideId, String importId, String name, String label, String description, String imageString, String thumbnail, String categories, Integer rank, Boolean allowAdd, Boolean allowRating, String locationString, String linkString, String lastUpdatedString, String contactEmail, String meetingURL) {
        this.id = id;
        this.guideId = guideId;
        this.importId = importId;
        this.name = name;
        this.label = label;
        this.description = description;
        this.imageString = imageString;
        this.thumbnail = thumbnail;
        this.categories = categories;
        this.rank = rank;
        this.allowAdd = allowAdd;
        this.allowRating = allowRating;
        this.locationString = locationString;
        this.linkString = linkString;
        this.lastUpdatedString = lastUpdatedString;
        this.contactEmail = contactEmail;
        this.meetingURL = meetingURL;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getImportId() {
        return importId;
    }

    public void setImportId(String importId) {
        this.importId = importId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Boolean getAllowAdd() {
        return allowAdd;
    }

    public void setAllowAdd(Boolean allowAdd) {
        this.allowAdd = allowAdd;
    }

    public Boolean getAllowRating() {
        return allowRating;
    }

    public void setAllowRating(Boolean allowRating) {
        this.allowRating = allowRating;
    }

    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public String getLinkString() {
        return linkString;
    }

    public void setLinkString(String linkString) {
        this.linkString = linkString;
    }

    public String getLastUpdatedString() {
        return lastUpdatedString;
    }

    public void setLastUpdatedString(String lastUpdatedString) {
        this.lastUpdatedString = lastUpdatedString;
    }

    /** The address the place's contact form writes to; null when the place takes no contact. */
    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    /** The page where a meeting with the place's people is scheduled; null when there is none. */
    public String getMeetingURL() {
        return meetingURL;
    }

    public void setMeetingURL(String meetingURL) {
        this.meetingURL = meetingURL;
    }

    /** A point of interest is never marked deleted in a guide's database. */
    @Override
    public Boolean getDeleted() {
        // A constant rather than a stored field: guidebook_poi has no deleted column, so every row
        // read back reports false.
        return false;
    }

    /** Only sessions carry quick info. */
    @Override
    public String getQuickInfo() {
        return null;
    }

    /** Type 2 is a point of interest (1 is a session). */
    @Override
    public int getType() {
        // The same primitive constant for every instance, whatever its fields hold.
        return 2;
    }

}
