/*
 * Whenever a database is given, builds a results view whose sections are the guide's POIs, then
 * the session names from the Google Maps event query for the search text.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.android.R;
import com.sydato.android.model.EventSectionData;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * The Google Maps module's search field: finds the guide's POIs and sessions that have a place on
 * Google Maps.
 */
public class GoogleMapSearchView extends BaseMapSearchView<BaseMapSearchResultsView> {

    public GoogleMapSearchView(Context context) {
        super(context);
    }

    public GoogleMapSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDatabase(GuideDatabase database) {
        // Each call builds a new results view bound to this database, replacing the one before.
        searchResultsView = new BaseMapSearchResultsView(this, database) {
            @Override
            protected void addSections(String query, Guide guide) {
                // Passes true where MapSearchView passes false, and no location section is added
                // here.
                addPoiSections(query, true);
                addSection(context.getString(R.string.TITLE_EVENTS),
                        new EventSectionData(database.queryGoogleMapEventNames(query, guide), guide));
            }
        };
    }
}
