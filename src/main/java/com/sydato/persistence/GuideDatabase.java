/*
 * Opens guide SQLite databases and shares one SQLiteOpenHelper, greenDAO DaoMaster and DaoSession
 * per file path through static maps, so every GuideDatabase created for the same path uses the
 * same connection. The first constructor call for a path opens the helper with a corruption
 * handler, gets the writable database and builds the master and session; later calls only record
 * the path. clear and reopenDatabase drop or replace those cached objects. The query methods run
 * raw SQL against the guide tables and return cursors the caller must close, each public variant
 * fixing the location type to "gb-interactive" or "gmaps".
 */
package com.sydato.persistence;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.sydato.persistence.guide.DaoMaster;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class GuideDatabase {
    /**
     * All three maps are keyed by database file path, with one entry per path, and initialize
     * fills them together.
     */
    private static final Map<String, SQLiteOpenHelper> DATABASES = new HashMap<String, SQLiteOpenHelper>();
    private static final Map<String, DaoMaster> MASTERS = new HashMap<String, DaoMaster>();
    private static final Map<String, DaoSession> GUIDE_SESSIONS = new HashMap<String, DaoSession>();

    /**
     * Key into the static maps; the instance holds no connection of its own.
     */
    private final String path;

    public GuideDatabase(String path, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        // Only the first instance for a path opens the database; later ones reuse the cached
        // objects.
        if (!DATABASES.containsKey(path)) {
            initialize(path, context, eventAlarmReceiver);
        }

        this.path = path;
    }

    public static void clear(String path) {
        // The helper is closed before all three entries are removed, so a later constructor call
        // for the path opens it afresh.
        DATABASES.get(path).close();

        DATABASES.remove(path);
        MASTERS.remove(path);
        GUIDE_SESSIONS.remove(path);
    }

    private static SQLiteOpenHelper get(String path, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        if (!DATABASES.containsKey(path)) {
            open(path, context, eventAlarmReceiver);
        }

        return DATABASES.get(path);
    }

    private SQLiteOpenHelper getOpenHelper() {
        return DATABASES.get(path);
    }

    private static DaoMaster getMaster(String path, SQLiteDatabase db) {
        if (!MASTERS.containsKey(path)) {
            openMaster(path, db);
        }

        return MASTERS.get(path);
    }

    private static void initialize(String path, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        open(path, context, eventAlarmReceiver);
        // open has just cached the helper, so this get returns it without opening a second one;
        // getWritableDatabase creates or opens the file.
        SQLiteDatabase db = get(path, context, eventAlarmReceiver).getWritableDatabase();
        // openMaster is called directly so a reopen replaces any earlier master, and openSession
        // then finds the new one.
        openMaster(path, db);
        openSession(path, db);
    }

    @SuppressLint("NewApi")
    private static void open(String path, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        // The application context is given to the helper rather than the context passed in.
        DatabaseOpenHelperBuilder openHelperBuilder = new GuideDatabaseOpenHelperBuilder()
                .setContext(context.getApplicationContext())
                .setLocation(path);

        // newInstance returns the inner ModernDatabaseErrorHandler, which implements
        // DatabaseErrorHandler, so this cast succeeds; SQLite calls it when it reports the file as
        // corrupt.
        DatabaseErrorHandler errorHandler = (DatabaseErrorHandler) GuideDatabaseErrorHandler.newInstance(context, eventAlarmReceiver);
        openHelperBuilder.setErrorHandler(errorHandler);

        SQLiteOpenHelper db = openHelperBuilder.build();
        DATABASES.put(path, db);
    }

    private static void openMaster(String path, SQLiteDatabase db) {
        DaoMaster master = new DaoMaster(db);
        MASTERS.put(path, master);
    }

    private static void openSession(String path, SQLiteDatabase db) {
        // With IdentityScopeType.None the session keeps no entity cache, so each load builds new
        // objects.
        GUIDE_SESSIONS.put(path, getMaster(path, db).newSession(IdentityScopeType.None));
    }

    public static void reopenDatabase(String path, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        // Closes the old helper, then opens again and replaces the cached helper, master and
        // session for the path.
        SQLiteOpenHelper old = DATABASES.get(path);
        if (old != null) {
            old.close();
        }
        initialize(path, context, eventAlarmReceiver);
    }

    public DaoSession getSession() {
        if (!GUIDE_SESSIONS.containsKey(path)) {
            // Rebuilds the session from the cached helper when none is stored for this path.
            openSession(path, getOpenHelper().getWritableDatabase());
        }

        return GUIDE_SESSIONS.get(path);
    }

    public boolean isOpen() {
        return getOpenHelper().getWritableDatabase().isOpen();
    }

    private Cursor queryMapEventNames(String filter, Guide guide, String locType) {
        // The current time is formatted in the guide's own time zone so it compares with the
        // stored event times.
        String now = DateUtil.getGuideDateString(new Date(), guide.getSummary().timeZone);
        // Joins location metadata rows of type 'event' to events and their locations, keeping
        // events that have not yet ended, whose name contains the filter and whose location has
        // the given type, latest start date first.
        String eventsSql = "select distinct T.id, T.name, T.startTime, T.endTime from guidebook_location_metadata as LMD, " +
                "guidebook_event as T, guidebook_location as L where LMD.obj_type='event' and LMD.obj_id=T.id and LMD.loc_id = L.id " +
                "and datetime(T.endTime) > datetime(?) and T.name like ? and L.locType=? order by date(T.startTime) desc";
        // The filter is wrapped in % wildcards, so "stage" matches any name containing it; all
        // three values are bound as arguments rather than joined into the SQL.
        return getOpenHelper().getWritableDatabase().rawQuery(eventsSql, new String[]{now, "%" + filter + "%", locType});
    }

    public Cursor queryMapEventNames(String filter, Guide guide) {
        return queryMapEventNames(filter, guide, "gb-interactive");
    }

    public Cursor queryGoogleMapEventNames(String filter, Guide guide) {
        return queryMapEventNames(filter, guide, "gmaps");
    }

    private Cursor queryMapLocations(String filter, String locType) {
        // The _id alias gives the cursor the _id column that Android cursor adapters require.
        String locationsSql = "select distinct L.id as _id, L.name as lname from guidebook_location as L where L.locType=? and L.name like ?;";
        return getOpenHelper().getWritableDatabase().rawQuery(locationsSql, new String[]{locType, "%" + filter + "%"});
    }

    public Cursor queryMapLocations(String filter) {
        return queryMapLocations(filter, "gb-interactive");
    }

    public Cursor queryGoogleMapLocations(String filter) {
        return queryMapLocations(filter, "gmaps");
    }

    private Cursor queryMapPoiCategory(String filter, long categoryId, String locType) {
        String poisSql = "select distinct T.id, T.name from guidebook_location_metadata as LMD, guidebook_poi as T, " +
                "guidebook_location as L where LMD.obj_type='poi' and LMD.obj_id=T.id and LMD.loc_id = L.id and " +
                "(T.categories=? or T.categories like ? or T.categories like ? or T.categories like ?) and T.name like ? " +
                "and L.locType=? ";
        // categories holds pipe-separated ids, and the four patterns cover the whole value, the
        // last, the first and a middle entry: for id 7 they are "7", "%|7", "7|%" and "%|7|%",
        // matching "7", "3|7", "7|9" and "3|7|9" but not "17" or "3|17".
        return getOpenHelper().getWritableDatabase().rawQuery(poisSql, new String[]{String.valueOf(categoryId), "%|" + categoryId + "", categoryId + "|%", "%|" + categoryId + "|%", "%" + filter + "%", locType});
    }

    public Cursor queryMapPoiCategory(String filter, long categoryId) {
        return queryMapPoiCategory(filter, categoryId, "gb-interactive");
    }

    public Cursor queryGoogleMapPoiCategory(String filter, long categoryId) {
        return queryMapPoiCategory(filter, categoryId, "gmaps");
    }

    public Cursor queryGuidePois(PoiQuery query, String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            // With no search text the full SQL runs with no arguments; otherwise the search SQL
            // gets the category as its single argument.
            return getOpenHelper().getWritableDatabase().rawQuery(query.getFullQuery(), new String[]{});
        } else {
            return getOpenHelper().getWritableDatabase().rawQuery(query.getSearchQuery(searchText), new String[]{query.getCategory()});
        }
    }

    public boolean queryGuidePoisThumbnailsExist(PoiQuery query) {
        Cursor cursor = getOpenHelper().getWritableDatabase().rawQuery(query.getThumbnailsExistQuery(), new String[]{});

        // The cursor is closed once its count is read.
        try {
            // Any row returned by the thumbnails query counts as thumbnails existing.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public boolean queryGuidePoiCategoryRankExists() {
        try {
            // Tests whether the rank column exists: SQLite fails to compile the query if it does
            // not. The returned cursor is closed.
            getOpenHelper().getWritableDatabase().rawQuery("select rank from guidebook_poi_category", new String[]{}).close();
            return true;
        } catch (SQLiteException e) {
            // A compile failure means the column is absent, so false is returned.
            e.printStackTrace();
        }

        return false;
    }
}
