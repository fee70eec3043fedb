/*
 * Adapts a cursor of events for a multiple-choice list: each row becomes an Item holding the event
 * id, and a click is posted on the event bus as an ItemClick carrying that item. The guide's time
 * zone is read from its summary once, at construction.
 */
package com.sydato.android.model;

import android.database.Cursor;

import com.sydato.android.view.MultipleChoiceView;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.DateUtil;
import com.sydato.util.eventbus.Event;

import java.util.Date;
import java.util.TimeZone;

public class EventSectionData extends CursorSectionData<EventSectionData.Item> implements MultipleChoiceView.ContentData<EventSectionData.Item> {
    private final TimeZone guideTimeZone;

    public EventSectionData(Cursor cursor, Guide guide) {
        super(cursor);
        this.guideTimeZone = guide.getSummary().timeZone;
    }

    @Override
    public EventSectionData.Item cursorToItem(Cursor cursor) {
        return new EventSectionData.Item(cursor);
    }

    /**
     * An inner, not static, class, so each item can reach guideTimeZone of the section that made
     * it.
     */
    public class Item extends MapSearchDataItem {
        public final int eventId;
        public final String dateString;

        protected Item(Cursor cursor) {
            super(cursor);

            // Column 0 is copied when the item is made, whereas the title in column 1 is read from
            // the shared cursor only when requested.
            eventId = cursor.getInt(0);
            // With dateString null, hasSubtitle returns false and getSubtitle returns null.
            dateString = null;
        }

        private Date getGuideDate(String dateString) {
            return DateUtil.iso8601ToDate(dateString, guideTimeZone);
        }

        @Override
        public boolean hasSubtitle() {
            return dateString != null;
        }

        @Override
        public String getSubtitle() {
            return dateString;
        }
    }

    @Override
    public void onItemClick(Item item) {
        new EventSectionData.ItemClick(item).post();
    }

    public static class ItemClick extends Event {
        public final Item item;

        public ItemClick(Item item) {
            this.item = item;
        }
    }
}
