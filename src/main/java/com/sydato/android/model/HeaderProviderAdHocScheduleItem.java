package com.sydato.android.model;

import android.content.Context;

import com.sydato.persistence.AdHocScheduleItem;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/** The section header of a meeting's row: as a session's (HeaderProvider), from the meeting's all-day flag. */
public final class HeaderProviderAdHocScheduleItem {
    private HeaderProviderAdHocScheduleItem() {
    }

    public static class Factory {
        private final int hourOffset;
        private final Context context;

        public Factory(LocalDate currentDate, int hourOffset, Context context) {
            this.hourOffset = hourOffset;
            this.context = context;
        }

        public HeaderProvider get(AdHocScheduleItem item, DateTimeZone timeZone) {
            return new HeaderProvider(context, hourOffset, Boolean.TRUE.equals(item.getAllDay()));
        }
    }
}
