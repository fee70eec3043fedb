/*
 * Maps GuideMenuState entities to rows of the menu_state table for greenDAO's AbstractDao, which
 * calls these hooks when inserting, loading and updating. Properties fixes each field's ordinal.
 * The bind methods write a field to slot ordinal+1 and the read methods take it from cursor column
 * offset+ordinal, so all three must keep the same order. Every column is nullable, so each field
 * is bound or read behind a null check.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class GuideMenuStateDao extends AbstractDao<GuideMenuState, Long> {

    public static final String TABLENAME = "menu_state";

    /**
     * Properties of entity GuideMenuState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes each field's bind slot and cursor column;
         * only Id is flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property GuideId = new Property(2, Integer.class, "guideId", false, "guide_id");
        public final static Property CurrentFolderId = new Property(3, Long.class, "currentFolderId", false, "folder_id");
        public final static Property SelectedMenuItemId = new Property(4, Long.class, "selectedMenuItemId", false, "menu_item_id");
    };

    /**
     * Null when the one-argument constructor is used; attachEntity passes it on to each entity.
     */
    private DaoSession daoSession;


    public GuideMenuStateDao(DaoConfig config) {
        super(config);
    }
    
    public GuideMenuStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"menu_state\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"user_id\" TEXT," + // 1: userId
                "\"guide_id\" INTEGER," + // 2: guideId
                "\"folder_id\" INTEGER," + // 3: currentFolderId
                "\"menu_item_id\" INTEGER);"); // 4: selectedMenuItemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"menu_state\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideMenuState entity) {
        // Bindings are cleared first because the statement is reused between entities; a field
        // left unbound after this is written as NULL, which is how null fields reach the table.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slot 1 is ordinal 0 plus one, since SQLite bind indices start at 1. A null id is
            // left unbound so that SQLite assigns the key, because an INTEGER PRIMARY KEY column
            // takes the rowid.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            // The Integer guideId is widened to long for binding and read back with getInt.
            stmt.bindLong(3, guideId);
        }
 
        Long currentFolderId = entity.getCurrentFolderId();
        if (currentFolderId != null) {
            stmt.bindLong(4, currentFolderId);
        }
 
        Long selectedMenuItemId = entity.getSelectedMenuItemId();
        if (selectedMenuItemId != null) {
            stmt.bindLong(5, selectedMenuItemId);
        }
    }

    @Override
    protected final void attachEntity(GuideMenuState entity) {
        super.attachEntity(entity);
        // Gives each entity the DAO's session; with the one-argument constructor this passes null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; for example, with offset 5
        // the id is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GuideMenuState readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+4; each isNull check keeps a NULL
        // column null instead of turning it into a number.
        GuideMenuState entity = new GuideMenuState(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // guideId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // currentFolderId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // selectedMenuItemId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GuideMenuState entity, int offset) {
        // Refills an existing entity in place, using the same column layout as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGuideId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCurrentFolderId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSelectedMenuItemId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GuideMenuState entity, long rowId) {
        // The rowid returned by the insert becomes the id, because id is the INTEGER PRIMARY KEY
        // column and therefore is the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GuideMenuState entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideMenuState entity) {
        // A null id means the entity has no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideMenuState entity) {
        // Same binding as the DatabaseStatement form, but for the platform SQLiteStatement; a
        // column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(3, guideId);
        }
 
        Long currentFolderId = entity.getCurrentFolderId();
        if (currentFolderId != null) {
            stmt.bindLong(4, currentFolderId);
        }
 
        Long selectedMenuItemId = entity.getSelectedMenuItemId();
        if (selectedMenuItemId != null) {
            stmt.bindLong(5, selectedMenuItemId);
        }
    }

}
