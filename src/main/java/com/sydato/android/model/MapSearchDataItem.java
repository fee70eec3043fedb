/*
 * Base list item that keeps a cursor and reports no subtitle unless a subclass overrides that.
 */
package com.sydato.android.model;

import android.database.Cursor;

import com.sydato.android.view.MultipleChoiceView;

public abstract class MapSearchDataItem implements MultipleChoiceView.Item {
    private final Cursor cursor;

    protected MapSearchDataItem(Cursor cursor) {
        this.cursor = cursor;
    }

    protected Cursor getCursor() {
        return cursor;
    }

    @Override
    public boolean hasSubtitle() {
        return false;
    }

    @Override
    public String getTitle() {
        // Reads column 1 from wherever the cursor stands when this is called, not where it stood
        // when the item was built.
        return cursor.getString(1);
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}
