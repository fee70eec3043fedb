/*
 * Maps GuideRegion to the eight-column guidebook_map_region table through greenDAO's AbstractDao.
 * The Properties ordinals 0 to 7, the CREATE TABLE columns, bind parameters 1 to 8 and cursor
 * offsets +0 to +7 all follow one sequence, so adding or moving a column means changing all four.
 * bindValues copies the non-null fields into a statement, and readEntity builds or refills an
 * entity from a cursor row. After an insert the row id becomes the entity's key. GuideRegion has
 * no relations, so no session is kept.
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
 * DAO for table "guidebook_map_region".
*/
public class GuideRegionDao extends AbstractDao<GuideRegion, Long> {

    public static final String TABLENAME = "guidebook_map_region";

    /**
     * Properties of entity GuideRegion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal and must equal the cursor offset in readEntity; true
         * marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property MapId = new Property(2, Long.class, "mapId", false, "map_id");
        public final static Property LocationId = new Property(3, Long.class, "locationId", false, "location_id");
        public final static Property X = new Property(4, Double.class, "x", false, "x");
        public final static Property Y = new Property(5, Double.class, "y", false, "y");
        public final static Property W = new Property(6, Double.class, "w", false, "w");
        public final static Property H = new Property(7, Double.class, "h", false, "h");
    }


    public GuideRegionDao(DaoConfig config) {
        super(config);
    }
    
    public GuideRegionDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; nothing here keeps it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_map_region\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"map_id\" INTEGER," + // 2: mapId
                "\"location_id\" INTEGER," + // 3: locationId
                "\"x\" REAL," + // 4: x
                "\"y\" REAL," + // 5: y
                "\"w\" REAL," + // 6: w
                "\"h\" REAL);"); // 7: h
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_map_region\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideRegion entity) {
        // Statements are reused, so bindings are cleared first; each null field is then left
        // unbound and stored as NULL rather than a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            // The Integer is widened to long for binding; the column is INTEGER either way.
            stmt.bindLong(2, guideId);
        }
 
        Long mapId = entity.getMapId();
        if (mapId != null) {
            stmt.bindLong(3, mapId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(4, locationId);
        }
 
        Double x = entity.getX();
        if (x != null) {
            // Parameters 5 to 8 take the rectangle values as doubles, in x, y, w, h order.
            stmt.bindDouble(5, x);
        }
 
        Double y = entity.getY();
        if (y != null) {
            stmt.bindDouble(6, y);
        }
 
        Double w = entity.getW();
        if (w != null) {
            stmt.bindDouble(7, w);
        }
 
        Double h = entity.getH();
        if (h != null) {
            stmt.bindDouble(8, h);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideRegion entity) {
        // The same mapping for the platform statement type; both overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        Long mapId = entity.getMapId();
        if (mapId != null) {
            stmt.bindLong(3, mapId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(4, locationId);
        }
 
        Double x = entity.getX();
        if (x != null) {
            stmt.bindDouble(5, x);
        }
 
        Double y = entity.getY();
        if (y != null) {
            stmt.bindDouble(6, y);
        }
 
        Double w = entity.getW();
        if (w != null) {
            stmt.bindDouble(7, w);
        }
 
        Double h = entity.getH();
        if (h != null) {
            stmt.bindDouble(8, h);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is first at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideRegion readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start; with offset 2, id is column 2 and h is
        // column 9. Each isNull check keeps NULL as null, since getLong, getInt and getDouble
        // return zero for it.
        GuideRegion entity = new GuideRegion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // mapId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // locationId
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // x
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // y
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // w
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7) // h
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideRegion entity, int offset) {
        // Refills an existing instance in the same column order, overwriting every field,
        // including those read as null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMapId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLocationId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setX(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setY(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setW(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setH(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideRegion entity, long rowId) {
        // Stores SQLite's new row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideRegion entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideRegion entity) {
        // True once an id is set, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing rows to be rewritten through the DAO's update calls.
        return true;
    }

}
