/*
 * Whenever a database is given, builds a results view whose sections come in a fixed order:
 * matching map locations, then the guide's POIs, then session names on the guide's maps.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.android.R;
import com.sydato.android.model.EventSectionData;
import com.sydato.android.model.LocationSectionData;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * The image maps' search field: finds the guide's places, POIs and sessions on its own maps.
 */
public class MapSearchView extends BaseMapSearchView<BaseMapSearchResultsView> {

    public MapSearchView(Context context) {
        super(context);
    }

    public MapSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDatabase(GuideDatabase database) {
        // Each call replaces the results view with one tied to the new database.
        searchResultsView = new BaseMapSearchResultsView(this, database) {
            @Override
            protected void addSections(String query, Guide guide) {
                addSection(context.getString(R.string.LOCATION), new LocationSectionData(database.queryMapLocations(query)));
                // Passes false where GoogleMapSearchView passes true; the location section above
                // is what this search adds.
                addPoiSections(query, false);
                addSection(context.getString(R.string.TITLE_EVENTS),
                        new EventSectionData(database.queryMapEventNames(query, guide), guide));
            }
        };
    }
}
