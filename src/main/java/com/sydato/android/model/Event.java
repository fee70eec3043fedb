package com.sydato.android.model;

import com.sydato.util.DateUtil;

import java.util.Date;
import java.util.TimeZone;

/**
 * A schedule session found by the guide search: a GBObject of type "event" with its start and end,
 * read from the guide's local times in the guide's time zone.
 */
public class Event extends GBObject {
    public boolean allDay;
    public Date startDate;
    public Date endDate;

    public Event(String title, String subtitle, String id, String catTrack, String location,
                 String startTime, String endTime, TimeZone timeZone) {
        this.type = "event";
        this.name = title;
        this.title = !((title == null) || title.isEmpty());
        this.snippet = subtitle;
        this.idString = id;
        this.catTrack = catTrack;
        this.location = location;
        this.startDate = DateUtil.iso8601ToDate(startTime, timeZone);
        this.endDate = DateUtil.iso8601ToDate(endTime, timeZone);
    }
}
