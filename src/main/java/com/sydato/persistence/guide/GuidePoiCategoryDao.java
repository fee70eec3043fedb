/*
 * Maps GuidePoiCategory to the guidebook_poicategory table for greenDAO: createTable and dropTable
 * manage the schema, bindValues copies an entity into an insert or update statement, and
 * readEntity and readKey copy a cursor row back. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes and the cursor offsets must stay in step; for example rank
 * is ordinal 3, bound at index 4 and read at offset + 3.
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
 * DAO for table "guidebook_poicategory".
*/
public class GuidePoiCategoryDao extends AbstractDao<GuidePoiCategory, Long> {

    public static final String TABLENAME = "guidebook_poicategory";

    /**
     * Properties of entity GuidePoiCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * Id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Rank = new Property(3, Integer.class, "rank", false, "rank");
    }


    public GuidePoiCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public GuidePoiCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring id INTEGER PRIMARY KEY makes it SQLite's row id, so an insert with no id bound
        // gets a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_poicategory\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"rank\" INTEGER);"); // 3: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_poicategory\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuidePoiCategory entity) {
        // Clears parameters left by the previous entity on this statement; a field skipped below
        // because it is null is then written as NULL, not as the old value.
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
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuidePoiCategory entity) {
        // Same binding as the DatabaseStatement overload for the platform SQLiteStatement; a
        // column change has to be made in both.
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
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor, so the key sits at offset itself and
        // a NULL id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuidePoiCategory readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity; the overload below refills an existing instance in place from the
        // same columns.
        GuidePoiCategory entity = new GuidePoiCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuidePoiCategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuidePoiCategory entity, long rowId) {
        // Called after an insert with SQLite's row id, so an entity inserted with a null id
        // carries its generated key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuidePoiCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuidePoiCategory entity) {
        // Needs a non-null entity, unlike getKey, which answers null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO's update methods rewrite an existing row found by its key.
        return true;
    }

}
