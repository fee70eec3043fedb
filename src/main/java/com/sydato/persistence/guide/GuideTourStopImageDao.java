/*
 * Maps GuideTourStopImage objects to guidebook_tour_stop_image rows through greenDAO. createTable
 * and dropTable manage the schema, the bindValues overloads copy five fields into a statement, and
 * the readEntity methods rebuild entities from cursor rows. Properties ordinals, the CREATE TABLE
 * column list, bind indices and cursor offsets all follow one order: id, stop_id, image,
 * description, rank. Moving or adding a column means updating every one of them together.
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
 * DAO for table "guidebook_tour_stop_image".
*/
public class GuideTourStopImageDao extends AbstractDao<GuideTourStopImage, Long> {

    public static final String TABLENAME = "guidebook_tour_stop_image";

    /**
     * Properties of entity GuideTourStopImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give the read column after adding the cursor offset; bind indices are
         * one higher, so StopId binds at 2 and Rank at 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property StopId = new Property(1, Long.class, "stopId", false, "stop_id");
        public final static Property Image = new Property(2, String.class, "image", false, "image");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property Rank = new Property(4, Integer.class, "rank", false, "rank");
    }


    public GuideTourStopImageDao(DaoConfig config) {
        super(config);
    }
    
    public GuideTourStopImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " makes a repeated create harmless; without it, an existing table makes
        // the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because id is INTEGER PRIMARY KEY, it aliases the rowid, and a null id on insert gets a
        // new key from SQLite. The other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_tour_stop_image\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"stop_id\" INTEGER," + // 1: stopId
                "\"image\" TEXT," + // 2: image
                "\"description\" TEXT," + // 3: description
                "\"rank\" INTEGER);"); // 4: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_tour_stop_image\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideTourStopImage entity) {
        // Clearing first makes every field skipped for being null bind as NULL, not as a value
        // left over from an earlier use of the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long stopId = entity.getStopId();
        if (stopId != null) {
            stmt.bindLong(2, stopId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // Rank is widened from Integer to long; index 5 is ordinal 4 plus one.
            stmt.bindLong(5, rank);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must list the
     * same columns at the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideTourStopImage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long stopId = entity.getStopId();
        if (stopId != null) {
            stmt.bindLong(2, stopId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(5, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column instead of reading a primitive from it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideTourStopImage readEntity(Cursor cursor, int offset) {
        // Offset shifts every column read, so this entity's five columns can follow other columns
        // in a joined cursor; with offset 2, rank is read from column 6.
        GuideTourStopImage entity = new GuideTourStopImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // stopId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideTourStopImage entity, int offset) {
        // Overwrites all five fields of the given entity in place, setting null where the column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStopId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRank(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideTourStopImage entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideTourStopImage entity) {
        // A null entity maps to a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideTourStopImage entity) {
        // Dereferences the entity without a null check, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
