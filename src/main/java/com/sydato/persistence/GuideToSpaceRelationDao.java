/*
 * Maps GuideToSpaceRelation entities to rows of guide_to_space for greenDAO's AbstractDao, pairing
 * a product identifier with a spaceUids text value. Properties fixes the field order that both
 * binding (slot ordinal+1) and reading (column offset+ordinal) follow. Every field may be null, so
 * each one is bound or read behind a null check. Loaded and stored entities receive the DAO's
 * session through attachEntity.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class GuideToSpaceRelationDao extends AbstractDao<GuideToSpaceRelation, Long> {

    public static final String TABLENAME = "guide_to_space";

    /**
     * Properties of entity GuideToSpaceRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Here the property and column names are identical and both camelCase, unlike the
         * snake_case columns of menu_state.
         */
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "productIdentifier");
        /**
         * spaceUids is held as one TEXT value; this DAO neither splits nor checks it.
         */
        public final static Property SpaceUids = new Property(2, String.class, "spaceUids", false, "spaceUids");
    };

    /**
     * Null when the DAO is built with the one-argument constructor; attachEntity passes it to each
     * entity.
     */
    private DaoSession daoSession;


    public GuideToSpaceRelationDao(DaoConfig config) {
        super(config);
    }
    
    public GuideToSpaceRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // productIdentifier is UNIQUE, so inserting a second row with the same identifier fails
        // with a constraint error; SQLite still allows several rows whose identifier is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"guide_to_space\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"productIdentifier\" TEXT UNIQUE ," + // 1: productIdentifier
                "\"spaceUids\" TEXT);"); // 2: spaceUids
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guide_to_space\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideToSpaceRelation entity) {
        // Because bindings are cleared first, any null field, including a null id, is written as
        // NULL; a NULL id lets SQLite choose the rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }
 
        String spaceUids = entity.getSpaceUids();
        if (spaceUids != null) {
            stmt.bindString(3, spaceUids);
        }
    }

    @Override
    protected final void attachEntity(GuideToSpaceRelation entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 3, for
        // example, the id is column 3 and spaceUids is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GuideToSpaceRelation readEntity(Cursor cursor, int offset) {
        // NULL columns stay null in the new entity rather than being read as values.
        GuideToSpaceRelation entity = new GuideToSpaceRelation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // spaceUids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GuideToSpaceRelation entity, int offset) {
        // Same layout as the constructor form, overwriting the fields of an existing entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpaceUids(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GuideToSpaceRelation entity, long rowId) {
        // Since id is the INTEGER PRIMARY KEY, the insert's rowid is the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GuideToSpaceRelation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideToSpaceRelation entity) {
        // An entity with a null id has no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideToSpaceRelation entity) {
        // Mirror of the DatabaseStatement form for the platform statement; the two must bind the
        // same slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }
 
        String spaceUids = entity.getSpaceUids();
        if (spaceUids != null) {
            stmt.bindString(3, spaceUids);
        }
    }

}
