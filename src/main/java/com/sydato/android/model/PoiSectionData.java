package com.sydato.android.model;

import android.database.Cursor;

import com.sydato.android.view.MultipleChoiceView;
import com.sydato.util.eventbus.Event;

/**
 * Cursor-backed list of points of interest for a map search; column 0 is the POI id, column 1
 * its name. A click is posted as an ItemClick event, which the map screen shows.
 */
public class PoiSectionData extends CursorSectionData<PoiSectionData.Item> implements MultipleChoiceView.ContentData<PoiSectionData.Item> {

    public PoiSectionData(Cursor cursor) {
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
        public final int poiId;

        protected Item(Cursor cursor) {
            super(cursor);
            poiId = cursor.getInt(0);
        }
    }

    public static class ItemClick extends Event {
        public final Item item;

        public ItemClick(Item item) {
            this.item = item;
        }
    }
}
