/*
 * Holds one row of the ad_hoc_schedule_item table as boxed fields with plain getters and setters,
 * and reaches the row's guests through the DaoSession the DAO attaches with __setDaoSession. The
 * guest list is read lazily: the first getGuestList call queries the guest DAO with this item's id
 * and keeps the result until resetGuestList clears it, after which the next call queries again. An
 * item built by hand and never given a session throws on that first call instead of returning an
 * empty list.
 */
package com.sydato.persistence;

import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ad_hoc_schedule_item".
 */
public class AdHocScheduleItem implements GreenDaoSyncable, GuideProvider<Long> {

    /**
     * The key the guest query is run with; a new item built without an id has none until it is
     * set.
     */
    private Long id;
    private Long builderId;
    private String clientId;
    private Integer userId;
    private Integer guideId;
    private String productIdentifier;
    private Integer meetingId;
    private String title;
    private String description;
    /**
     * Start and end are java.util.Date objects, stored and returned as the same references, not
     * copies.
     */
    private java.util.Date startTime;
    private java.util.Date endTime;
    /**
     * Boolean, Integer, Long and Double columns are boxed and may be null, so callers must check
     * before unboxing, e.g. reading allDay as a plain boolean.
     */
    private Boolean allDay;
    private String locationName;
    private String locationAddress;
    private String locationStreet;
    private String locationCity;
    private String locationState;
    private String locationZipcode;
    private String locationCountry;
    private Double locationLat;
    private Double locationLon;
    private Integer reminderMinutesBefore;
    private Boolean hidden;
    private Long edited;
    private Long received;
    /**
     * The full constructor does not take this column, so it stays null until setExternalLink is
     * called.
     */
    private String externalLink;
    /**
     * Null means the guests have not been loaded yet, or were cleared by resetGuestList.
     */
    private List<Guest> guestList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Leaves every field null, including id.
     */
    public AdHocScheduleItem() {
    }

    public AdHocScheduleItem(Long id) {
        this.id = id;
    }

    /**
     * Sets every column field except externalLink; the guest list is left to load on first access.
     */
    public AdHocScheduleItem(Long id, Long builderId, String clientId, Integer userId, Integer guideId, String productIdentifier, Integer meetingId, String title, String description, java.util.Date startTime, java.util.Date endTime, Boolean allDay, String locationName, String locationAddress, String locationStreet, String locationCity, String locationState, String locationZipcode, String locationCountry, Double locationLat, Double locationLon, Integer reminderMinutesBefore, Boolean hidden, Long edited, Long received) {
        this.id = id;
        this.builderId = builderId;
        this.clientId = clientId;
        this.userId = userId;
        this.guideId = guideId;
        this.productIdentifier = productIdentifier;
        this.meetingId = meetingId;
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDay = allDay;
        this.locationName = locationName;
        this.locationAddress = locationAddress;
        this.locationStreet = locationStreet;
        this.locationCity = locationCity;
        this.locationState = locationState;
        this.locationZipcode = locationZipcode;
        this.locationCountry = locationCountry;
        this.locationLat = locationLat;
        this.locationLon = locationLon;
        this.reminderMinutesBefore = reminderMinutesBefore;
        this.hidden = hidden;
        this.edited = edited;
        this.received = received;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBuilderId() {
        return builderId;
    }

    public void setBuilderId(Long builderId) {
        this.builderId = builderId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public Integer getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(Integer meetingId) {
        this.meetingId = meetingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public java.util.Date getStartTime() {
        return startTime;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public java.util.Date getEndTime() {
        return endTime;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    public Boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationStreet() {
        return locationStreet;
    }

    public void setLocationStreet(String locationStreet) {
        this.locationStreet = locationStreet;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationState() {
        return locationState;
    }

    public void setLocationState(String locationState) {
        this.locationState = locationState;
    }

    public String getLocationZipcode() {
        return locationZipcode;
    }

    public void setLocationZipcode(String locationZipcode) {
        this.locationZipcode = locationZipcode;
    }

    public String getLocationCountry() {
        return locationCountry;
    }

    public void setLocationCountry(String locationCountry) {
        this.locationCountry = locationCountry;
    }

    public Double getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(Double locationLat) {
        this.locationLat = locationLat;
    }

    public Double getLocationLon() {
        return locationLon;
    }

    public void setLocationLon(Double locationLon) {
        this.locationLon = locationLon;
    }

    public Integer getReminderMinutesBefore() {
        return reminderMinutesBefore;
    }

    public void setReminderMinutesBefore(Integer reminderMinutesBefore) {
        this.reminderMinutesBefore = reminderMinutesBefore;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Long getEdited() {
        return edited;
    }

    public void setEdited(Long edited) {
        this.edited = edited;
    }

    public Long getReceived() {
        return received;
    }

    public void setReceived(Long received) {
        this.received = received;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Guest> getGuestList() {
        // Fast path: once loaded, the list is returned with no query and no lock.
        if (guestList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the synchronized
            // check below keeps whichever result is stored first, and both callers return that
            // one.
            List<Guest> guestListNew = daoSession.getGuestDao()._queryAdHocScheduleItem_GuestList(id);
            synchronized (this) {
                if (guestList == null) {
                    guestList = guestListNew;
                }
            }
        }
        return guestList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGuestList() {
        // Synchronized on the same object as the store in getGuestList, so a reset cannot
        // interleave with that check-and-set.
        guestList = null;
    }

}
