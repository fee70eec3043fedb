package com.sydato.android.model;

import android.database.Cursor;

import com.sydato.android.view.MultipleChoiceView;
import com.sydato.util.eventbus.Event;

/**
 * Cursor-backed list of a guide's places for a map search; column 0 is the location id, column 1
 * its name. A click is posted as an ItemClick event, which the map screen shows.
 */
public class LocationSectionData extends CursorSectionData<LocationSectionData.Item> implements MultipleChoiceView.ContentData<LocationSectionData.Item> {

    public LocationSectionData(Cursor cursor) {
        super(cursor);
    }

    @Override
    public Item cursorToItem(Cursor cursor) {
        return new Item(cursor);
    }

    @Override
    public void onItemClick(Item item) {
        new ItemClick(item).post();
    }

    public static class Item extends MapSearchDataItem {
        private final int locationId;

        protected Item(Cursor cursor) {
            super(cursor);
            locationId = cursor.getInt(0);
        }

        public int getLocationId() {
            return locationId;
        }
    }

    public static class ItemClick extends Event {
        public final Item item;

        public ItemClick(Item item) {
            this.item = item;
        }
    }
}
