/*
 * Maps GuideTourMedia objects to rows of the guidebook_tour_media table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads write the
 * nine fields into statement parameters 1 to 9, and the readEntity methods read them back from
 * cursor columns offset to offset + 8. Property ordinals, CREATE TABLE order, bind indexes and
 * cursor offsets must stay aligned. This DAO does not override attachEntity, and GuideTourMedia
 * has no session to receive.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "guidebook_tour_media".
*/
public class GuideTourMediaDao extends AbstractDao<GuideTourMedia, Long> {

    /**
     * Repeated inline in createTable and dropTable; keep the three in step.
     */
    public static final String TABLENAME = "guidebook_tour_media";

    /**
     * Properties of entity GuideTourMedia.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * TourStopId, TourStopPointId and TrackId are plain INTEGER columns; the table declares no
         * foreign-key constraint on them.
         */
        public final static Property TourStopId = new Property(1, Long.class, "tourStopId", false, "tour_stop_id");
        public final static Property TourStopPointId = new Property(2, Long.class, "tourStopPointId", false, "tour_stop_point_id");
        public final static Property TrackId = new Property(3, Long.class, "trackId", false, "track_id");
        public final static Property Title = new Property(4, String.class, "title", false, "title");
        public final static Property File = new Property(5, String.class, "file", false, "file");
        public final static Property Duration = new Property(6, Integer.class, "duration", false, "duration");
        /**
         * Boolean in Java, INTEGER 1 or 0 in the table.
         */
        public final static Property PlaysEnroute = new Property(7, Boolean.class, "playsEnroute", false, "plays_enroute");
        public final static Property Rank = new Property(8, Integer.class, "rank", false, "rank");
    }


    public GuideTourMediaDao(DaoConfig config) {
        super(config);
    }
    
    public GuideTourMediaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call on an existing table a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The INTEGER PRIMARY KEY id is SQLite's rowid, so a NULL id on insert is replaced by a
        // new number; all other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_tour_media\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"tour_stop_id\" INTEGER," + // 1: tourStopId
                "\"tour_stop_point_id\" INTEGER," + // 2: tourStopPointId
                "\"track_id\" INTEGER," + // 3: trackId
                "\"title\" TEXT," + // 4: title
                "\"file\" TEXT," + // 5: file
                "\"duration\" INTEGER," + // 6: duration
                "\"plays_enroute\" INTEGER," + // 7: playsEnroute
                "\"rank\" INTEGER);"); // 8: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and every row in it; ifExists true tolerates a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_tour_media\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideTourMedia entity) {
        // Clearing first makes every field skipped below as null go in as NULL instead of a value
        // left from a previous use of this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index is ordinal + 1: id is index 1, rank (ordinal 8) is index 9.
            stmt.bindLong(1, id);
        }
 
        Long tourStopId = entity.getTourStopId();
        if (tourStopId != null) {
            stmt.bindLong(2, tourStopId);
        }
 
        Long tourStopPointId = entity.getTourStopPointId();
        if (tourStopPointId != null) {
            stmt.bindLong(3, tourStopPointId);
        }
 
        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(4, trackId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(6, file);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }
 
        Boolean playsEnroute = entity.getPlaysEnroute();
        if (playsEnroute != null) {
            // Booleans become 1 for true and 0 for false.
            stmt.bindLong(8, playsEnroute ? 1L: 0L);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(9, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideTourMedia entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourStopId = entity.getTourStopId();
        if (tourStopId != null) {
            stmt.bindLong(2, tourStopId);
        }
 
        Long tourStopPointId = entity.getTourStopPointId();
        if (tourStopPointId != null) {
            stmt.bindLong(3, tourStopPointId);
        }
 
        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(4, trackId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(6, file);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }
 
        Boolean playsEnroute = entity.getPlaysEnroute();
        if (playsEnroute != null) {
            stmt.bindLong(8, playsEnroute ? 1L: 0L);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(9, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first column of this entity's block; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideTourMedia readEntity(Cursor cursor, int offset) {
        // With offset 0 the fields come from columns 0 to 8. Every NULL column gives a null field,
        // and plays_enroute is true for any non-zero value.
        GuideTourMedia entity = new GuideTourMedia( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tourStopId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // tourStopPointId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // trackId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // file
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // duration
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // playsEnroute
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideTourMedia entity, int offset) {
        // Refills an existing instance, replacing every field, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTourStopId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTourStopPointId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTrackId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPlaysEnroute(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setRank(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideTourMedia entity, long rowId) {
        // The insert's rowid becomes the entity's id and is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideTourMedia entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideTourMedia entity) {
        // Reads entity without a null check, so it must be non-null; false means the entity has no
        // id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base DAO treat these entities as changeable through their setters.
        return true;
    }

}
