package com.sydato.android.model;

import android.database.Cursor;

import com.sydato.android.view.adapter.SectionAdapter;

/**
 * A section's rows read from a cursor: the item at a position is made from the cursor moved to
 * that row (items may read the cursor again while the row is bound).
 */
public abstract class CursorSectionData<I> implements SectionAdapter.SectionData<I> {
    private final Cursor cursor;

    protected CursorSectionData(Cursor cursor) {
        this.cursor = cursor;
    }

    public abstract I cursorToItem(Cursor cursor);

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public I getItem(int position) {
        cursor.moveToPosition(position);
        return cursorToItem(cursor);
    }
}
