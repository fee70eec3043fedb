/*
 * Holds one row of the guidebook_guide table: each of the 24 fields maps to one column through
 * GuideDao, which fills it through the long constructor or the setters and reads it back through
 * the getters. Dates, the timezone and the quick info are kept as the stored text, and only
 * getDateTimeZone turns one of them into a typed value. Wrapper types are used throughout, so a
 * NULL column stays null instead of becoming 0 or false.
 */
package com.sydato.persistence.guide;

import org.joda.time.DateTimeZone;

/**
 * Entity mapped to table "guidebook_guide".
 */
public class Guide {

    /**
     * Primary key; null until the row is inserted, when GuideDao copies the SQLite rowid in.
     */
    private Long id;
    private Long themeId;
    private String productIdentifier;
    private String name;
    private String description;
    private String image;
    private String icon;
    private String url;
    private Integer rank;
    /**
     * guideVersion and bundleVersion are stored as given; nothing in this class compares them.
     */
    private Integer guideVersion;
    private Integer bundleVersion;
    /**
     * Dates are the stored text and are not parsed here, so they keep whatever format was saved.
     */
    private String updateDate;
    private String startDate;
    private String endDate;
    /**
     * Zone id text, read by getDateTimeZone; null or empty means the device zone.
     */
    private String timezone;
    private String shortName;
    private Long ownerId;
    /**
     * Boxed flags are null when the column is NULL, so unboxing one in a condition without a null
     * check throws NullPointerException.
     */
    private Boolean isPreview;
    private Boolean inviteOnly;
    private Boolean loginRequired;
    private String iconRaw;
    /**
     * Returned by both getCover and getCoverPath.
     */
    private String cover;
    private String uuid;
    private String quickInfo;

    /**
     * No-argument form for code that fills a Guide through the setters, as GuideDao's
     * three-argument readEntity does.
     */
    public Guide() {
    }

    /**
     * Only the key is set; every other field starts null.
     */
    public Guide(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is the column ordinal order 0 to 23 that GuideDao's readEntity passes in;
     * reordering parameters here without changing that call would put values in the wrong fields,
     * and same-typed neighbours such as name and description would still compile.
     */
    public Guide(Long id, Long themeId, String productIdentifier, String name, String description, String image, String icon, String url, Integer rank, Integer guideVersion, Integer bundleVersion, String updateDate, String startDate, String endDate, String timezone, String shortName, Long ownerId, Boolean isPreview, Boolean inviteOnly, Boolean loginRequired, String iconRaw, String cover, String uuid, String quickInfo) {
        this.id = id;
        this.themeId = themeId;
        this.productIdentifier = productIdentifier;
        this.name = name;
        this.description = description;
        this.image = image;
        this.icon = icon;
        this.url = url;
        this.rank = rank;
        this.guideVersion = guideVersion;
        this.bundleVersion = bundleVersion;
        this.updateDate = updateDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timezone = timezone;
        this.shortName = shortName;
        this.ownerId = ownerId;
        this.isPreview = isPreview;
        this.inviteOnly = inviteOnly;
        this.loginRequired = loginRequired;
        this.iconRaw = iconRaw;
        this.cover = cover;
        this.uuid = uuid;
        this.quickInfo = quickInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getGuideVersion() {
        return guideVersion;
    }

    public void setGuideVersion(Integer guideVersion) {
        this.guideVersion = guideVersion;
    }

    public Integer getBundleVersion() {
        return bundleVersion;
    }

    public void setBundleVersion(Integer bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Boolean getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(Boolean isPreview) {
        this.isPreview = isPreview;
    }

    public Boolean getInviteOnly() {
        return inviteOnly;
    }

    public void setInviteOnly(Boolean inviteOnly) {
        this.inviteOnly = inviteOnly;
    }

    public Boolean getLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(Boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public String getIconRaw() {
        return iconRaw;
    }

    public void setIconRaw(String iconRaw) {
        this.iconRaw = iconRaw;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** The guide's zone from its timezone column, or the device zone when the column is empty. */
    public DateTimeZone getDateTimeZone() {
        // forID throws IllegalArgumentException for an id it does not recognise, so an empty
        // column is sent to the device zone before reaching it.
        if (timezone == null || timezone.isEmpty()) {
            return DateTimeZone.getDefault();
        }
        // A stored id such as America/Chicago gives that zone whatever the device's own zone
        // setting is.
        return DateTimeZone.forID(timezone);
    }

    /** The cover image's file in the guide's bundle. */
    public String getCoverPath() {
        // Gives the same value as getCover; there is no separate path column.
        return cover;
    }

    /** The guide's quick info items (JSON), shown on its details page. */
    public String getQuickInfo() {
        return quickInfo;
    }

    public void setQuickInfo(String quickInfo) {
        // Setter for column quick_info, used by GuideDao's in-place read.
        this.quickInfo = quickInfo;
    }

}
