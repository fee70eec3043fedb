/*
 * Maps GuidePoiCategoryLookup to the guidebook_poi_category table for greenDAO: static createTable
 * and dropTable manage the schema, bindValues writes an entity's four fields into a statement, and
 * readEntity rebuilds an entity from a cursor row. Every column but rank holds a Long, bound with
 * bindLong and read with getLong. The table declares no foreign keys, so a row may hold poi or
 * category ids that match no stored row.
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
 * DAO for table "guidebook_poi_category".
*/
public class GuidePoiCategoryLookupDao extends AbstractDao<GuidePoiCategoryLookup, Long> {

    public static final String TABLENAME = "guidebook_poi_category";

    /**
     * Properties of entity GuidePoiCategoryLookup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "poi_id");
        /**
         * The column is spelled poicategory_id, without an underscore between poi and category;
         * raw SQL must use that spelling or go through this Property.
         */
        public final static Property PoiCategoryId = new Property(2, Long.class, "poiCategoryId", false, "poicategory_id");
        public final static Property Rank = new Property(3, Integer.class, "rank", false, "rank");
    }


    public GuidePoiCategoryLookupDao(DaoConfig config) {
        super(config);
    }
    
    public GuidePoiCategoryLookupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so a repeated call leaves an existing table and its
        // rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id INTEGER PRIMARY KEY is SQLite's row id alias, which is where the rowId handed to
        // updateKeyAfterInsert comes from.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_poi_category\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"poi_id\" INTEGER," + // 1: poiId
                "\"poicategory_id\" INTEGER," + // 2: poiCategoryId
                "\"rank\" INTEGER);"); // 3: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_poi_category\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuidePoiCategoryLookup entity) {
        // Without this, a null field skipped below would keep whatever value the previous entity
        // bound at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Property ordinal: id ordinal 0 binds at 1,
            // poiCategoryId ordinal 2 binds at 3.
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        Long poiCategoryId = entity.getPoiCategoryId();
        if (poiCategoryId != null) {
            stmt.bindLong(3, poiCategoryId);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuidePoiCategoryLookup entity) {
        // Mirrors the DatabaseStatement overload index for index; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        Long poiCategoryId = entity.getPoiCategoryId();
        if (poiCategoryId != null) {
            stmt.bindLong(3, poiCategoryId);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset itself; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuidePoiCategoryLookup readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal; with offset 4, poiCategoryId comes from cursor
        // column 6.
        GuidePoiCategoryLookup entity = new GuidePoiCategoryLookup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // poiCategoryId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuidePoiCategoryLookup entity, int offset) {
        // Overwrites every field of the given instance, nulls included, so a NULL column clears a
        // value set earlier.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPoiCategoryId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuidePoiCategoryLookup entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuidePoiCategoryLookup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuidePoiCategoryLookup entity) {
        // Dereferences entity without a null check, so callers must pass a non-null lookup.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO update calls on these rows, matched by id.
        return true;
    }

}
