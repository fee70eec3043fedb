package com.sydato.android.util;

import com.sydato.android.model.ScheduleRowData;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.Date;
import java.util.List;

/**
 * Where "now" falls in a day's schedule list: the index of the first row that has not ended yet
 * (an all-day row lasts to the end of its day in the guide's zone, a row without an end ends when
 * it starts), or the last row when all have ended; 0 for an empty list.
 */
public class NowPositionCalculator {

    private final List<ScheduleRowData> rowData;
    private final DateTimeZone dateTimeZone;

    public NowPositionCalculator(List<ScheduleRowData> rowData, DateTimeZone dateTimeZone) {
        this.rowData = rowData;
        this.dateTimeZone = dateTimeZone;
    }

    public int calculate() {
        if (rowData == null || rowData.isEmpty()) {
            return 0;
        }
        DateTime now = DateTime.now(dateTimeZone);
        for (int i = 0; i < rowData.size(); i++) {
            DateTime end = getEnd(rowData.get(i));
            if (end == null || end.isAfter(now)) {
                return i;
            }
        }
        return rowData.size() - 1;
    }

    private DateTime getEnd(ScheduleRowData row) {
        if (row.allDay && row.startDate != null) {
            return new DateTime(row.startDate, dateTimeZone).withTimeAtStartOfDay().plusDays(1);
        }
        Date end = row.endDate != null ? row.endDate : row.startDate;
        return end == null ? null : new DateTime(end, dateTimeZone);
    }
}
