package com.sydato.android.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guide.GuidePoiCategoryDao;
import com.sydato.persistence.guide.GuideTrackDao;
import com.sydato.persistence.guideset.GuideSet;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.greendao.database.Database;

/**
 * Searches a downloaded guide's sessions and points of interest and reads the names of its
 * categories and tracks. open() must be called before the other methods.
 */
public class GuidebookDBAdapter {
    private static final String SEARCH_COLUMNS_EVENT = "'event' AS type, E.name AS name, E.description AS snippet,"
            + " IFNULL(E.tracks, '') AS catOrTrack, E.id AS obj_id, E.locations AS location, NULL AS label,"
            + " E.startTime AS startTime, E.endTime AS endTime, E.allDay AS allday";
    private static final String SEARCH_COLUMNS_POI = "'poi' AS type, P.name AS name, P.description AS snippet,"
            + " P.categories AS catOrTrack, P.id AS obj_id, (SELECT GROUP_CONCAT(L.name, ', ') FROM guidebook_poi_location PL"
            + " JOIN guidebook_location L ON L.id = PL.location_id WHERE PL.poi_id = P.id) AS location, P.label AS label,"
            + " NULL AS startTime, NULL AS endTime, 0 AS allday";
    /** Objects with a location on Google Maps. */
    private static final String ON_GOOGLE_MAPS = "EXISTS (SELECT 1 FROM guidebook_location_metadata LMD,"
            + " guidebook_location L WHERE LMD.obj_type = ? AND LMD.obj_id = %s.id AND LMD.loc_id = L.id"
            + " AND L.locType = 'gmaps')";

    private final Context context;
    private final String productIdentifier;
    private Database database;

    public GuidebookDBAdapter(Context context, String productIdentifier) {
        this.context = context;
        this.productIdentifier = productIdentifier;
    }

    /** Opens the guide's database; throws when the guide is not downloaded. */
    public GuidebookDBAdapter open() throws SQLException {
        if (GuideSet.get() == null || GuideSet.get().get(productIdentifier) == null) {
            throw new SQLException("Guide not downloaded: " + productIdentifier);
        }
        String path = GuideBundleFactory.get(productIdentifier, context).getFilePath("guide.db");
        database = new GuideDatabase(path, context, GuideSet.get().getEventReminderReceiver()).getSession().getDatabase();
        return this;
    }

    /** The names of the guide's point of interest categories, by category id. */
    public HashMap<String, String> getCategoryTitles() {
        HashMap<String, String> titles = new HashMap<>();
        Cursor cursor = database.rawQuery("SELECT id, name FROM " + GuidePoiCategoryDao.TABLENAME, null);
        try {
            while (cursor.moveToNext()) {
                titles.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return titles;
    }

    /** The guide's tracks in rank order: each track's id with its name and colour. */
    public ArrayList<Pair<String, Pair<String, String>>> getTrackTitleColors() {
        ArrayList<Pair<String, Pair<String, String>>> tracks = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT id, name, color FROM " + GuideTrackDao.TABLENAME
                + " ORDER BY rank", null);
        try {
            while (cursor.moveToNext()) {
                tracks.add(new Pair<>(cursor.getString(0), new Pair<>(cursor.getString(1), cursor.getString(2))));
            }
        } finally {
            cursor.close();
        }
        return tracks;
    }

    /**
     * The sessions and points of interest whose name (or, unless prepopulating, description)
     * contains the query: sessions first by start time, then points of interest by name, or all
     * by name when sorted. With gmaps, only those placed on Google Maps.
     */
    public Cursor newSearch(boolean sort, String query, boolean gmaps, boolean prepopulate) {
        String pattern = "%" + (query != null ? query : "") + "%";
        String eventMatch = prepopulate ? "E.name LIKE ?" : "(E.name LIKE ? OR E.description LIKE ?)";
        String poiMatch = prepopulate ? "P.name LIKE ?" : "(P.name LIKE ? OR P.description LIKE ?)";
        ArrayList<String> args = new ArrayList<>();

        StringBuilder sql = new StringBuilder("SELECT * FROM (SELECT ").append(SEARCH_COLUMNS_EVENT)
                .append(" FROM guidebook_event E WHERE (E.deleted IS NULL OR E.deleted = 0) AND ").append(eventMatch);
        args.add(pattern);
        if (!prepopulate) {
            args.add(pattern);
        }
        if (gmaps) {
            sql.append(" AND ").append(String.format(ON_GOOGLE_MAPS, "E"));
            args.add("event");
        }
        sql.append(" UNION ALL SELECT ").append(SEARCH_COLUMNS_POI).append(" FROM guidebook_poi P WHERE ").append(poiMatch);
        args.add(pattern);
        if (!prepopulate) {
            args.add(pattern);
        }
        if (gmaps) {
            sql.append(" AND ").append(String.format(ON_GOOGLE_MAPS, "P"));
            args.add("poi");
        }
        sql.append(sort ? ") ORDER BY name COLLATE NOCASE" : ") ORDER BY type, startTime, name COLLATE NOCASE");
        // Callers read the first row at once (do ... while moveToNext), so it is handed on there.
        Cursor cursor = database.rawQuery(sql.toString(), args.toArray(new String[0]));
        cursor.moveToFirst();
        return cursor;
    }
}
