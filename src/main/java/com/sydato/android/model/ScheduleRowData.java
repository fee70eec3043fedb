/*
 * Holds every value a schedule row needs in public fields that readers use directly, with no
 * getters. The single constructor copies its twenty-five arguments into the fields of the same
 * names, in parameter order. It checks, defaults and derives nothing, so a null or empty argument
 * reaches the row unchanged. Every field is final except guideEvent, which can be replaced after
 * construction.
 */
package com.sydato.android.model;

import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.MeetingInvitation;
import com.sydato.persistence.guide.GuideEvent;

import java.util.Date;
import java.util.List;

/**
 * One row of a schedule list: a guide event, an ad hoc item or a meeting invitation, with the texts
 * already formatted for the row (ScheduleRowDataFactory builds it).
 */
public class ScheduleRowData {
    public final long guideId;
    public final long eventId;
    public final int rank;
    public final String eventTitleString;
    /**
     * The start and end are kept as Date values next to their formatted time strings, so code that
     * needs the instant does not have to parse the text back.
     */
    public final Date startDate;
    public final Date endDate;
    public final String eventStartTimeString;
    public final String eventEndTimeString;
    public final String alarmString;
    /**
     * The caller's list is kept by reference, so later changes to that list show in this row.
     */
    public final List<Integer> trackColorsList;
    public final String headerTextString;
    public final long headerId;
    public final String connectionsCount;
    public final EventLimitedData eventLimitedData;
    public final boolean isAdded;
    public final boolean allDay;
    public final boolean lastDayOfMultiDay;
    public final boolean allowAdd;
    public final String locationText;
    /**
     * Three separate flags mark which kind of item the row holds; nothing here ties them to which
     * of guideEvent, adHocScheduleItem or meetingInvitation is non-null.
     */
    public final boolean isPresetSchedule;
    public final boolean isAdHocEvent;
    public final boolean isMeetingInvitation;
    /**
     * This is the only field without final; it can be reassigned after the row is built.
     */
    public GuideEvent guideEvent;
    public final AdHocScheduleItem adHocScheduleItem;
    public final MeetingInvitation meetingInvitation;

    /**
     * Arguments are positional, and many neighbours share a type, such as the runs of booleans and
     * Strings. Swapping two of them still compiles, so check the order at every call.
     */
    public ScheduleRowData(long guideId, long eventId, int rank, String eventTitleString,
                           Date startDate, Date endDate, String eventStartTimeString,
                           String eventEndTimeString, String alarmString,
                           List<Integer> trackColorsList, String headerTextString, long headerId,
                           String connectionsCount, EventLimitedData eventLimitedData,
                           boolean isAdded, boolean allDay, boolean lastDayOfMultiDay,
                           boolean allowAdd, String locationText, boolean isPresetSchedule,
                           boolean isAdHocEvent, boolean isMeetingInvitation, GuideEvent guideEvent,
                           AdHocScheduleItem adHocScheduleItem, MeetingInvitation meetingInvitation) {
        this.guideId = guideId;
        this.eventId = eventId;
        this.rank = rank;
        this.eventTitleString = eventTitleString;
        this.startDate = startDate;
        this.endDate = endDate;
        this.eventStartTimeString = eventStartTimeString;
        this.eventEndTimeString = eventEndTimeString;
        this.alarmString = alarmString;
        // The list is assigned, not copied.
        this.trackColorsList = trackColorsList;
        this.headerTextString = headerTextString;
        this.headerId = headerId;
        this.connectionsCount = connectionsCount;
        this.eventLimitedData = eventLimitedData;
        this.isAdded = isAdded;
        this.allDay = allDay;
        this.lastDayOfMultiDay = lastDayOfMultiDay;
        this.allowAdd = allowAdd;
        this.locationText = locationText;
        this.isPresetSchedule = isPresetSchedule;
        this.isAdHocEvent = isAdHocEvent;
        this.isMeetingInvitation = isMeetingInvitation;
        this.guideEvent = guideEvent;
        this.adHocScheduleItem = adHocScheduleItem;
        this.meetingInvitation = meetingInvitation;
    }
}
