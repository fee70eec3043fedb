/*
 * Maps GuidePermission entities to rows of guide_permission_action for greenDAO's AbstractDao.
 * Each row holds an action name for a product id and a user id, and all three are required by NOT
 * NULL constraints. Only id may be null, in which case SQLite assigns it on insert. Properties
 * fixes the order followed by both binding (slot ordinal+1) and reading (column offset+ordinal).
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class GuidePermissionDao extends AbstractDao<GuidePermission, Long> {

    public static final String TABLENAME = "guide_permission_action";

    /**
     * Properties of entity GuidePermission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Property names keep their underscores while the column names are upper case, so
         * product_id maps to column PRODUCT_ID; queries built from these constants use the
         * upper-case names.
         */
        public final static Property Product_id = new Property(1, String.class, "product_id", false, "PRODUCT_ID");
        /**
         * user_id is a primitive int, so it can never be null.
         */
        public final static Property User_id = new Property(2, int.class, "user_id", false, "USER_ID");
        public final static Property Action_name = new Property(3, String.class, "action_name", false, "ACTION_NAME");
    };

    private DaoSession daoSession;


    public GuidePermissionDao(DaoConfig config) {
        super(config);
    }
    
    public GuidePermissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guide_permission_action\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_ID\" TEXT NOT NULL ," + // 1: product_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"ACTION_NAME\" TEXT NOT NULL );"); // 3: action_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guide_permission_action\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GuidePermission entity) {
        // Clearing first keeps the previous entity's values out of the reused statement; only id
        // may stay unbound, which binds NULL and lets SQLite pick the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three required fields are bound without a null check, to match the NOT NULL columns.
        stmt.bindString(2, entity.getProduct_id());
        stmt.bindLong(3, entity.getUser_id());
        stmt.bindString(4, entity.getAction_name());
    }

    @Override
    protected final void attachEntity(GuidePermission entity) {
        super.attachEntity(entity);
        // Each entity gets this DAO's session, which is null if the one-argument constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GuidePermission readEntity(Cursor cursor, int offset) {
        // Columns offset+1 to offset+3 are read without null checks because the table declares
        // them NOT NULL.
        GuidePermission entity = new GuidePermission(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // product_id
            cursor.getInt(offset + 2), // user_id
            cursor.getString(offset + 3) // action_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GuidePermission entity, int offset) {
        // Same layout as the constructor form, refilling an existing entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProduct_id(cursor.getString(offset + 1));
        entity.setUser_id(cursor.getInt(offset + 2));
        entity.setAction_name(cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GuidePermission entity, long rowId) {
        // Because id is the INTEGER PRIMARY KEY, the insert's rowid is the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GuidePermission entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuidePermission entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuidePermission entity) {
        // Mirror of the DatabaseStatement form for the platform statement type; both must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLiteStatement.bindString throws IllegalArgumentException on null, so a null product_id
        // or action_name fails here before reaching the NOT NULL check.
        stmt.bindString(2, entity.getProduct_id());
        stmt.bindLong(3, entity.getUser_id());
        stmt.bindString(4, entity.getAction_name());
    }

}
