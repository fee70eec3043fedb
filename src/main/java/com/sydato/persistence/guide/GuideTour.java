/*
 * Holds one guidebook_tour row: the guide id, text fields (name, description, headline, headline
 * description, cover and concluding message), two menu item ids, a GPS flag and a rank. The fields
 * are plain nullable values with accessors, and the menu item ids are bare numbers with nothing
 * loaded for them. isTourStarted is the only method that reaches outside the entity: it asks the
 * shared Persistence.TOUR_PREFERENCES store about this tour's id and reads no other field.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_tour".
 */
public class GuideTour {

    private Long id;
    /**
     * An Integer, like guideId on the other guide entities, while the key is a Long.
     */
    private Integer guideId;
    private String name;
    private String description;
    private String headline;
    private String headlineDescription;
    private String cover;
    private String concludingMessage;
    /**
     * Both conclusion menu item ids are stored as plain Long values; nothing here loads or checks
     * the items they name.
     */
    private Long conclusionActionMenuItemId1;
    private Long conclusionActionMenuItemId2;
    /**
     * A boxed Boolean with three states: null is kept apart from false.
     */
    private Boolean gpsDisabled;
    /**
     * A nullable Integer; this class neither sorts by it nor checks it.
     */
    private Integer rank;

    public GuideTour() {
    }

    public GuideTour(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in declaration order; id can be null for a tour that has no row yet.
     */
    public GuideTour(Long id, Integer guideId, String name, String description, String headline, String headlineDescription, String cover, String concludingMessage, Long conclusionActionMenuItemId1, Long conclusionActionMenuItemId2, Boolean gpsDisabled, Integer rank) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.description = description;
        this.headline = headline;
        this.headlineDescription = headlineDescription;
        this.cover = cover;
        this.concludingMessage = concludingMessage;
        this.conclusionActionMenuItemId1 = conclusionActionMenuItemId1;
        this.conclusionActionMenuItemId2 = conclusionActionMenuItemId2;
        this.gpsDisabled = gpsDisabled;
        this.rank = rank;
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

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getHeadlineDescription() {
        return headlineDescription;
    }

    public void setHeadlineDescription(String headlineDescription) {
        this.headlineDescription = headlineDescription;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getConcludingMessage() {
        return concludingMessage;
    }

    public void setConcludingMessage(String concludingMessage) {
        this.concludingMessage = concludingMessage;
    }

    public Long getConclusionActionMenuItemId1() {
        return conclusionActionMenuItemId1;
    }

    public void setConclusionActionMenuItemId1(Long conclusionActionMenuItemId1) {
        this.conclusionActionMenuItemId1 = conclusionActionMenuItemId1;
    }

    public Long getConclusionActionMenuItemId2() {
        return conclusionActionMenuItemId2;
    }

    public void setConclusionActionMenuItemId2(Long conclusionActionMenuItemId2) {
        this.conclusionActionMenuItemId2 = conclusionActionMenuItemId2;
    }

    public Boolean getGpsDisabled() {
        return gpsDisabled;
    }

    public void setGpsDisabled(Boolean gpsDisabled) {
        this.gpsDisabled = gpsDisabled;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /** Whether the user began this tour (TourPreferences) and has not finished or reset it. */
    public boolean isTourStarted(String productIdentifier) {
        // Fetches the preferences object on each call and passes the product identifier together
        // with this entity's current id, so the answer follows any later setId.
        return com.sydato.persistence.Persistence.TOUR_PREFERENCES.get().isTourStarted(productIdentifier, id);
    }

}
