/*
 * Maps GuideMap to the guidebook_map table for greenDAO's AbstractDao, keyed by a Long id. One
 * column order runs through Properties, CREATE TABLE, the bind indexes and the cursor offsets.
 * bindValues writes an entity into a statement, the readEntity pair turns a cursor row into a new
 * or existing GuideMap, and updateKeyAfterInsert records the row id after an insert. The two
 * Integer fields, guideId and rank, are widened to long when bound and read back with getInt.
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
 * DAO for table "guidebook_map".
*/
public class GuideMapDao extends AbstractDao<GuideMap, Long> {

    /**
     * createTable and dropTable repeat this name as a literal rather than reading this constant.
     */
    public static final String TABLENAME = "guidebook_map";

    /**
     * Properties of entity GuideMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and ordinal plus one is the bind index; Rank, for
         * instance, is offset 5 and parameter 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property MapType = new Property(3, String.class, "mapType", false, "map_type");
        public final static Property Image = new Property(4, String.class, "image", false, "image");
        public final static Property Rank = new Property(5, Integer.class, "rank", false, "rank");
    }


    public GuideMapDao(DaoConfig config) {
        super(config);
    }
    
    public GuideMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if guidebook_map already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // guide_id and rank are INTEGER columns. id, being INTEGER PRIMARY KEY, gets a rowid from
        // SQLite when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_map\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"map_type\" TEXT," + // 3: mapType
                "\"image\" TEXT," + // 4: image
                "\"rank\" INTEGER);"); // 5: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_map\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideMap entity) {
        // Null fields below are skipped, not bound. Clearing first is what leaves their parameters
        // NULL instead of values bound by an earlier call.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The Integer is passed to bindLong, widening a guideId of 7 to 7L. SQLite stores either
        // as an INTEGER.
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String mapType = entity.getMapType();
        if (mapType != null) {
            stmt.bindString(4, mapType);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(6, rank);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement, and the two must bind
     * identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideMap entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String mapType = entity.getMapType();
        if (mapType != null) {
            stmt.bindString(4, mapType);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(6, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, which start at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideMap readEntity(Cursor cursor, int offset) {
        // guideId and rank use getInt to match their Integer fields. A row read at offset 2 takes
        // guideId from column 3 and rank from column 7.
        GuideMap entity = new GuideMap( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mapType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideMap entity, int offset) {
        // Overwrites every field of the given instance, id included, from the columns at offset
        // onward.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMapType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRank(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideMap entity, long rowId) {
        // Copies SQLite's new row id into the entity, so hasKey reports true from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideMap entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideMap entity) {
        // Needs a non-null entity, and is true only once id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Instances are mutable, which both updateKeyAfterInsert and the refilling readEntity
        // depend on.
        return true;
    }

}
