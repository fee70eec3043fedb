package com.sydato.android.schedule.util;

import com.sydato.android.model.ScheduleRowData;

import java.util.Comparator;

/**
 * The order of a day's schedule rows once meetings join the sessions: by section (header id), then
 * start, rank and title, as the sessions' own query orders them.
 */
public class ScheduleRowDataComparator implements Comparator<ScheduleRowData> {
    @Override
    public int compare(ScheduleRowData a, ScheduleRowData b) {
        int result = Long.compare(a.headerId, b.headerId);
        if (result == 0 && a.startDate != null && b.startDate != null) {
            result = a.startDate.compareTo(b.startDate);
        }
        if (result == 0) {
            result = Integer.compare(a.rank, b.rank);
        }
        return result != 0 ? result : String.valueOf(a.eventTitleString).compareTo(String.valueOf(b.eventTitleString));
    }
}
