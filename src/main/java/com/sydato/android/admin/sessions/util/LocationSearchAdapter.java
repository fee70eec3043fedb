package com.sydato.android.admin.sessions.util;

import android.content.Context;
import android.net.Uri;

/**
 * The location picker's search results: the guide's locations whose name matches a query, loaded
 * page by page as LocationAdapter loads all of them.
 */
public class LocationSearchAdapter extends LocationAdapter {

    public LocationSearchAdapter(Context context, int guideId) {
        super(context, guideId);
    }

    /**
     * LocationsApi has no search call of its own, so the query goes on the list's address, which
     * the builder API filters by its search parameter.
     */
    public void search(String query) {
        if (onLoadingListener != null) {
            onLoadingListener.onLoading(true);
        }

        api.getLocations("api/locations/?guide=" + guideId + "&search=" + Uri.encode(query)).enqueue(this);
    }
}
