/*
 * GuideEvent is a greenDAO entity for a guide's scheduled event, with a DaoSession, a
 * GuideEventDao and DaoException guards. Its times are stored as wall-clock strings in the guide's
 * own zone, using the "yyyy-MM-dd HH:mm:ss" pattern. After loading, a caller must run initDates
 * with the guide zone. That parses the strings, drops an end that is not after the start,
 * recomputes timeZoneLocked and builds the interval. The user-zoned getters pin each parsed
 * wall-clock to the guide zone, then show it in the guide zone when locked or the device default
 * zone otherwise. A second constructor turns an AdHocScheduleItem's Dates into the same strings,
 * and delete, update and refresh need a session attached through __setDaoSession.
 */
package com.sydato.persistence.guide;

import androidx.annotation.Nullable;

import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.GuideOptionPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.details.Details;
import com.sydato.persistence.guide.details.session.LimitedEvent;
import com.sydato.util.TimeZoneUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.greendao.DaoException;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Serves as both a Details and a LimitedEvent, and reports itself through getType as type 1.
 */
public class GuideEvent implements Serializable, Details, LimitedEvent {

    private Long id;
    private Integer guideId;
    private String importId;
    private String name;
    private String description;
    private String imageString;
    private Boolean allowRating;
    private Boolean allowAdd;
    private Boolean deleted;
    private String lastUpdatedString;
    private String locationString;
    private String linkString;
    private Boolean sessionDiscussionPostingDisabled;
    /**
     * Each time has a String form that is stored and passed to the constructors, plus a
     * LocalDateTime form that only initDates fills; the parsed forms stay null until that call.
     */
    private String guideZonedStartTimeString;
    private LocalDateTime guideZonedStartTime;
    private String guideZonedEndTimeString;
    private LocalDateTime guideZonedEndTime;
    private String tracks;
    private Integer rank;
    private Boolean allDay;
    private Integer maxCapacity;
    private Integer registeredAttendees;
    private Boolean waitlist;
    private Boolean registrationRequired;
    private String localRegistrationStartTimeString;
    private LocalDateTime localRegistrationStartTime;
    private String localRegistrationEndTimeString;
    private LocalDateTime localRegistrationEndTime;
    /**
     * Set only by initDates, so this is null on a fresh or freshly loaded entity, and every
     * user-zoned getter depends on it.
     */
    private DateTimeZone guideTimeZone;
    /**
     * Built by setInterval during initDates; getInterval returns null before that.
     */
    private Interval interval;
    /**
     * Not a constructor argument of the full constructor; it is derived from the guide option in
     * the ad hoc constructor and again on every initDates.
     */
    private boolean timeZoneLocked;
    private String quickInfo;

    /**
     * The writer (SimpleDateFormat) and the parser (the Joda formatter below) share this one
     * pattern, so a string written by convertToGuideZonedDateTimeString parses back with
     * parseLocalDateTime.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final DateTimeFormatter formatter = DateTimeFormat.forPattern(FORMAT);

    /**
     * Takes the instant's wall-clock fields in originZone. For example, an instant at 15:00 UTC
     * with an origin zone at UTC+2 becomes a local 17:00. toDate then rebuilds a Date in the
     * default zone, and SimpleDateFormat prints in that same default zone, so the printed fields
     * are the originZone wall-clock, not the device's.
     */
    public static String convertToGuideZonedDateTimeString(Date dateTime, DateTimeZone originZone) {
        DateTime jodaTime = new DateTime(dateTime);
        LocalDateTime localDateTime = jodaTime.withZone(originZone).toLocalDateTime();
        return new SimpleDateFormat(FORMAT).format(localDateTime.toDate());
    }

    /**
     * Strict pattern parse into a zone-less LocalDateTime; text that does not match FORMAT makes
     * Joda throw, and callers in initDates skip null strings before calling.
     */
    public static LocalDateTime parseLocalDateTime(String localDateTime) {
        return formatter.parseLocalDateTime(localDateTime);
    }

    /**
     * Needs a parsed start time. With no end time, the end becomes the day after the start's date,
     * at the current time of day in the display zone. For example, a start at 10:00 with the clock
     * now at 08:30 gives an end at 08:30 the next day.
     */
    private GuideEvent setInterval() {
        DateTime startDateTime = getUserZonedStartTime();
        DateTime endDateTime = getUserZonedEndTime();
        if (endDateTime == null) {
            endDateTime = startDateTime.toLocalDate().plusDays(1).toDateTimeAtCurrentTime(lockedGuideOrDefaultDateTimeZone());
        }
        this.interval = new Interval(startDateTime, endDateTime);
        return this;
    }

    /**
     * A missing guide id, or no stored option for the guide, both count as locked, so the guide's
     * own zone is used unless an option explicitly unlocks it.
     */
    public static boolean timeZoneLocked(Integer guideId) {
        if (guideId == null) {
            return true;
        }

        GuideOptionPersistence option = Persistence.GUIDE_OPTION_PERSISTENCE.get(guideId.longValue());
        return option == null || option.timeZoneLocked();
    }

    /**
     * Builds an event from an ad hoc item with fixed defaults: no rating, no adding, not deleted,
     * rank and capacity 0, and no registration. importId, imageString, quickInfo and the
     * discussion flag stay null, and no parsed times exist until initDates runs.
     */
    public GuideEvent(AdHocScheduleItem adHocScheduleItem, DateTimeZone originZone) {
        this.id = adHocScheduleItem.getId();
        this.guideId = adHocScheduleItem.getGuideId();
        this.name = adHocScheduleItem.getTitle();
        this.description = adHocScheduleItem.getDescription();
        this.allowRating = false;
        this.allowAdd = false;
        this.deleted = false;
        this.lastUpdatedString = null;
        // The address is preferred; the name is used only when the address is null.
        this.locationString = adHocScheduleItem.getLocationAddress() != null ? adHocScheduleItem.getLocationAddress() : adHocScheduleItem.getLocationName();
        this.linkString = null;
        // Unlike the end time, the start is converted without a null check, so the item is
        // expected to carry a start time.
        this.guideZonedStartTimeString = convertToGuideZonedDateTimeString(adHocScheduleItem.getStartTime(), originZone);
        // Left null if the item has no end time, because new DateTime(null) means "now", not "absent".
        this.guideZonedEndTimeString = adHocScheduleItem.getEndTime() != null ? convertToGuideZonedDateTimeString(adHocScheduleItem.getEndTime(), originZone) : null;
        this.tracks = null;
        this.rank = 0;
        this.allDay = adHocScheduleItem.getAllDay();
        this.maxCapacity = 0;
        this.registeredAttendees = 0;
        this.waitlist = false;
        this.registrationRequired = false;
        this.localRegistrationStartTimeString = null;
        // Computed after guideId is assigned, since the lookup is keyed on it.
        this.timeZoneLocked = timeZoneLocked(this.guideId);
        this.localRegistrationEndTimeString = null;
    }

    /**
     * Transient so serialization skips the session and DAO; after deserializing, __setDaoSession
     * must be called again before delete, update or refresh.
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient GuideEventDao myDao;

    /**
     * Leaves every field null; the time strings must be set and initDates called before any time
     * getter is usable.
     */
    public GuideEvent() {
    }

    public GuideEvent(Long id) {
        this.id = id;
    }

    /**
     * Takes only the persisted columns; the parsed times, guide zone, interval and timeZoneLocked
     * keep defaults until initDates. quickInfo comes before localRegistrationEndTimeString in the
     * argument order.
     */
    public GuideEvent(Long id, Integer guideId, String importId, String name, String description, String imageString, Boolean allowRating, Boolean allowAdd, Boolean deleted, String lastUpdatedString, String locationString, String linkString, Boolean sessionDiscussionPostingDisabled, String guideZonedStartTimeString, String guideZonedEndTimeString, String tracks, Integer rank, Boolean allDay, Integer maxCapacity, Integer registeredAttendees, Boolean waitlist, Boolean registrationRequired, String localRegistrationStartTimeString, String quickInfo, String localRegistrationEndTimeString) {
        this.id = id;
        this.guideId = guideId;
        this.importId = importId;
        this.name = name;
        this.description = description;
        this.imageString = imageString;
        this.allowRating = allowRating;
        this.allowAdd = allowAdd;
        this.deleted = deleted;
        this.lastUpdatedString = lastUpdatedString;
        this.locationString = locationString;
        this.linkString = linkString;
        this.sessionDiscussionPostingDisabled = sessionDiscussionPostingDisabled;
        this.guideZonedStartTimeString = guideZonedStartTimeString;
        this.guideZonedEndTimeString = guideZonedEndTimeString;
        this.tracks = tracks;
        this.rank = rank;
        this.allDay = allDay;
        this.maxCapacity = maxCapacity;
        this.registeredAttendees = registeredAttendees;
        this.waitlist = waitlist;
        this.registrationRequired = registrationRequired;
        this.localRegistrationStartTimeString = localRegistrationStartTimeString;
        this.quickInfo = quickInfo;
        this.localRegistrationEndTimeString = localRegistrationEndTimeString;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    @Override
    public String getImportId() {
        return importId;
    }

    public void setImportId(String importId) {
        this.importId = importId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    @Override
    public Boolean getAllowRating() {
        return allowRating;
    }

    public void setAllowRating(Boolean allowRating) {
        this.allowRating = allowRating;
    }

    @Override
    public Boolean getAllowAdd() {
        return allowAdd;
    }

    public void setAllowAdd(Boolean allowAdd) {
        this.allowAdd = allowAdd;
    }

    @Override
    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String getLastUpdatedString() {
        return lastUpdatedString;
    }

    public void setLastUpdatedString(String lastUpdatedString) {
        this.lastUpdatedString = lastUpdatedString;
    }

    @Override
    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    @Override
    public String getLinkString() {
        return linkString;
    }

    public void setLinkString(String linkString) {
        this.linkString = linkString;
    }

    public Boolean getSessionDiscussionPostingDisabled() {
        return sessionDiscussionPostingDisabled;
    }

    public void setSessionDiscussionPostingDisabled(Boolean sessionDiscussionPostingDisabled) {
        this.sessionDiscussionPostingDisabled = sessionDiscussionPostingDisabled;
    }

    public String getGuideZonedStartTimeString() {
        return guideZonedStartTimeString;
    }

    public void setGuideZonedStartTimeString(String guideZonedStartTimeString) {
        this.guideZonedStartTimeString = guideZonedStartTimeString;
    }

    public String getGuideZonedEndTimeString() {
        return guideZonedEndTimeString;
    }

    public void setGuideZonedEndTimeString(String guideZonedEndTimeString) {
        this.guideZonedEndTimeString = guideZonedEndTimeString;
    }

    public String getTracks() {
        return tracks;
    }

    public void setTracks(String tracks) {
        this.tracks = tracks;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }

    @Override
    public Integer getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(Integer maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    @Override
    public Integer getRegisteredAttendees() {
        return registeredAttendees;
    }

    public void setRegisteredAttendees(Integer registeredAttendees) {
        this.registeredAttendees = registeredAttendees;
    }

    @Override
    public Boolean getWaitlist() {
        return waitlist;
    }

    public void setWaitlist(Boolean waitlist) {
        this.waitlist = waitlist;
    }

    @Override
    public Boolean getRegistrationRequired() {
        return registrationRequired;
    }

    public void setRegistrationRequired(Boolean registrationRequired) {
        this.registrationRequired = registrationRequired;
    }

    public String getLocalRegistrationStartTimeString() {
        return localRegistrationStartTimeString;
    }

    public void setLocalRegistrationStartTimeString(String localRegistrationStartTimeString) {
        this.localRegistrationStartTimeString = localRegistrationStartTimeString;
    }

    public String getLocalRegistrationEndTimeString() {
        return localRegistrationEndTimeString;
    }

    public void setLocalRegistrationEndTimeString(String localRegistrationEndTimeString) {
        this.localRegistrationEndTimeString = localRegistrationEndTimeString;
    }

    @Override
    public String getQuickInfo() {
        return quickInfo;
    }

    public void setQuickInfo(String quickInfo) {
        this.quickInfo = quickInfo;
    }

    public Interval getInterval() {
        return interval;
    }

    /**
     * Returns this, so it can be chained right after construction or loading; calling it again
     * with another zone re-derives everything from the strings.
     */
    public GuideEvent initDates(DateTimeZone guideTimeZone) {
        this.guideTimeZone = guideTimeZone;
        if (guideZonedEndTimeString != null) this.guideZonedEndTime = parseLocalDateTime(guideZonedEndTimeString);
        if (guideZonedStartTimeString != null) this.guideZonedStartTime = parseLocalDateTime(guideZonedStartTimeString);
        // An end equal to or before the start is discarded. For example, a start and an end both
        // at 10:00:00 leave the end null, so setInterval falls back to the next-day end.
        if (guideZonedEndTime != null && !guideZonedEndTime.isAfter(guideZonedStartTime)) {
            guideZonedEndTime = null;
        }
        // Registration times are parsed without any ordering check against each other or the event
        // times.
        if (localRegistrationStartTimeString != null) this.localRegistrationStartTime = parseLocalDateTime(localRegistrationStartTimeString);
        if (localRegistrationEndTimeString != null) this.localRegistrationEndTime = parseLocalDateTime(localRegistrationEndTimeString);
        // Must come after the guide zone and the parsed start and end times are set, since
        // setInterval reads them. timeZoneLocked is recomputed first, so the interval is built in
        // the current display zone.
        this.timeZoneLocked = timeZoneLocked(this.guideId);
        setInterval();
        return this;
    }

    @Nullable
    public LocalDateTime getUserZonedLocalEndTime() {
        // Returns null for a missing or discarded end; otherwise returns the display-zone
        // wall-clock.
        return guideZonedEndTime != null ? getUserZonedEndTime().toLocalDateTime() : null;
    }

    public LocalDateTime getUserZonedLocalStartTime() {
        return guideZonedStartTime != null ? getUserZonedStartTime().toLocalDateTime() : null;
    }

    @Nullable
    @Override
    public LocalDateTime getUserZonedLocalRegistrationStartTime() {
        return localRegistrationStartTime != null ? getUserZonedRegistrationStartTime().toLocalDateTime() : null;
    }

    @Override
    public String getLabel() {
        // Always null for this type.
        return null;
    }

    @Override
    public DateTime getUserZonedStartTime() {
        // Reads the guide wall-clock as a moment in guideTimeZone, then moves it to the display
        // zone. For example, 09:00 in a UTC+1 guide seen on an unlocked device at UTC-4 becomes
        // 04:00; unlike the end getter, it has no null guard for an unparsed start.
        DateTime dateTime = TimeZoneUtil.addTimeZoneToDateTime(guideZonedStartTime, guideTimeZone);
        return dateTime.withZone(lockedGuideOrDefaultDateTimeZone());
    }

    @Nullable
    @Override
    public DateTime getUserZonedRegistrationStartTime() {
        // No registration start means no moment to convert.
        if (localRegistrationStartTime == null) {
            return null;
        }
        DateTime registrationDateTime = TimeZoneUtil.addTimeZoneToDateTime(localRegistrationStartTime, guideTimeZone);
        return registrationDateTime.withZone(lockedGuideOrDefaultDateTimeZone());
    }

    @Nullable
    @Override
    public DateTime getUserZonedRegistrationEndTime() {
        // Same guard as the registration start, for an absent end.
        if (localRegistrationEndTime == null) {
            return null;
        }
        DateTime registrationDateTime = TimeZoneUtil.addTimeZoneToDateTime(this.localRegistrationEndTime, guideTimeZone);
        return registrationDateTime.withZone(lockedGuideOrDefaultDateTimeZone());
    }

    @Nullable
    @Override
    public LocalDateTime getGuideZonedEndTime() {
        return guideZonedEndTime;
    }

    @Override
    public LocalDateTime getGuideZonedStartTime() {
        return guideZonedStartTime;
    }

    @Nullable
    @Override
    public DateTime getUserZonedEndTime() {
        // Null when the end was absent or was dropped by initDates for not following the start.
        if (guideZonedEndTime == null) {
            return null;
        }
        DateTime dateTime = TimeZoneUtil.addTimeZoneToDateTime(guideZonedEndTime, guideTimeZone);
        return dateTime.withZone(lockedGuideOrDefaultDateTimeZone());
    }

    public boolean isTimeZoneLocked() {
        return timeZoneLocked;
    }

    /**
     * An override set here lasts only until the next initDates, which recomputes the flag from the
     * guide option.
     */
    public void setTimeZoneLocked(boolean timeZoneLocked) {
        this.timeZoneLocked = timeZoneLocked;
    }

    @Nullable
    public DateTimeZone lockedGuideOrDefaultDateTimeZone() {
        // Nullable because guideTimeZone is null until initDates. The locked branch uses the
        // guide's zone, and the unlocked branch uses the JVM default zone.
        return timeZoneLocked ? guideTimeZone : DateTimeZone.getDefault();
    }

    @Override
    public int getType() {
        // Fixed type code returned for every GuideEvent.
        return 1;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails with DaoException before touching myDao when no session has been attached.
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * myDao is null until __setDaoSession gets a non-null session, and again after it gets null.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public String toString() {
        // Shows only the id, so it prints "null" for an entity that has not been assigned one.
        return String.valueOf(id);
    }

    /**
     * A null session detaches the entity, and after that delete, update and refresh all throw.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGuideEventDao() : null;
    }
}
