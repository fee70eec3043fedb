package com.sydato.android.controller;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.model.MapParams;
import com.sydato.util.router.UriLauncher;

import java.util.HashMap;
import java.util.Map;

/**
 * The map viewer of each guide: the one a guide's open map screen registers, so that pins and
 * links show their map on that screen; without one, a viewer that opens the guide's maps module
 * with the params as extras.
 */
public class MapViewerFactory {

    private static final Map<Integer, MapViewer> viewers = new HashMap<>();

    public static synchronized void setViewer(int guideId, MapViewer viewer) {
        viewers.put(guideId, viewer);
    }

    public static synchronized void removeViewer(int guideId) {
        viewers.remove(guideId);
    }

    public static synchronized MapViewer getViewer(final int guideId) {
        MapViewer viewer = viewers.get(guideId);
        if (viewer != null) {
            return viewer;
        }
        return new MapViewer() {
            @Override
            public void viewMap(MapParams params, Context context) {
                Intent intent = UriLauncher.getIntent("gb://guide/" + guideId + "/maps", context);
                params.setAsExtras(intent);
                context.startActivity(intent);
            }
        };
    }
}
