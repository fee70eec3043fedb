/*
 * Maps GuideOption to the guidebook_options table for greenDAO's AbstractDao, a three-column
 * key/value store keyed by a Long id. bindValues puts id, key and value into parameters 1 to 3.
 * readEntity reads them back from offsets 0 to 2 past the given offset, and updateKeyAfterInsert
 * saves the new row id into the entity. The Properties ordinals, DDL column order, bind indexes
 * and cursor offsets all follow the same order.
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
 * DAO for table "guidebook_options".
*/
public class GuideOptionDao extends AbstractDao<GuideOption, Long> {

    /**
     * createTable and dropTable write this name as a literal rather than reading this constant.
     */
    public static final String TABLENAME = "guidebook_options";

    /**
     * Properties of entity GuideOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and ordinal plus one is the bind index: Value is offset
         * 2 and parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Key = new Property(1, String.class, "key", false, "key");
        public final static Property Value = new Property(2, String.class, "value", false, "value");
    }


    public GuideOptionDao(DaoConfig config) {
        super(config);
    }
    
    public GuideOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column names are double-quoted, so key and value are taken as identifiers. Nothing
        // here makes key unique, so several rows may share one key.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_options\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"key\" TEXT," + // 1: key
                "\"value\" TEXT);"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_options\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideOption entity) {
        // Null fields are skipped below. Clearing first ensures their parameters are NULL rather
        // than holding values from an earlier call.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite then assigns a row id to the INTEGER
        // PRIMARY KEY.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    /**
     * Binds the same three indexes as the DatabaseStatement overload, on Android's
     * SQLiteStatement; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideOption entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideOption readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset+1 and offset+2. With offset 4, key comes from column 5 and
        // value from column 6. isNull guards keep an SQL NULL as a Java null.
        GuideOption entity = new GuideOption( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideOption entity, int offset) {
        // Overwrites all three fields of an existing instance, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideOption entity, long rowId) {
        // Saves the row id SQLite assigned on insert, so hasKey now returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideOption entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideOption entity) {
        // entity must be non-null here, because getId is called on it unchecked.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Instances are mutable, which updateKeyAfterInsert and the refilling readEntity depend
        // on.
        return true;
    }

}
