/*
 * Maps Space objects to rows of the space table through greenDAO's AbstractDao, keyed by a Long
 * id. createTable and dropTable manage the table, and the two bindValues overloads fill insert
 * statements. readKey and the readEntity pair rebuild entities from a cursor, and
 * updateKeyAfterInsert writes the new row id back. The columns follow one fixed order shared by
 * Properties, CREATE TABLE, the bind indexes and the cursor offsets. The four columns after
 * schema_version are not Space constructor arguments, so both readEntity methods set them through
 * setters.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "space".
*/
public class SpaceDao extends AbstractDao<Space, Long> {

    public static final String TABLENAME = "space";

    /**
     * Properties of entity Space.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals give each column's position in CREATE TABLE and its offset in the cursor; the
         * bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "uid");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Image = new Property(3, String.class, "image", false, "image");
        public final static Property SsoUrl = new Property(4, String.class, "ssoUrl", false, "sso_url");
        public final static Property SsoLoginDisplayName = new Property(5, String.class, "ssoLoginDisplayName", false, "sso_login_display_name");
        /**
         * Primitive boolean properties map to NOT NULL INTEGER columns holding 1 or 0.
         */
        public final static Property GatedSsoSpace = new Property(6, boolean.class, "gatedSsoSpace", false, "gated_sso_space");
        public final static Property ShowMobileAdmin = new Property(7, boolean.class, "showMobileAdmin", false, "show_mobile_admin");
        public final static Property LastUpdated = new Property(8, String.class, "lastUpdated", false, "last_updated");
        public final static Property SchemaVersion = new Property(9, Integer.class, "schemaVersion", false, "schema_version");
        /**
         * Ordinals 10 to 13 follow schema_version in the table. A new column goes after 13, with
         * its offset and bind index to match.
         */
        public final static Property CustomAuthSpace = new Property(10, boolean.class, "customAuthSpace", false, "custom_auth_space");
        public final static Property NonGatedSsoSpace = new Property(11, boolean.class, "nonGatedSsoSpace", false, "non_gated_sso_space");
        /**
         * A Boolean wrapper, so the column is nullable and a missing value survives a round trip
         * as null.
         */
        public final static Property GuidebookLoginEnabled = new Property(12, Boolean.class, "guidebookLoginEnabled", false, "guidebook_login_enabled");
        public final static Property ShowGuidebookId = new Property(13, Boolean.class, "showGuidebookId", false, "show_guidebook_id");
    }


    public SpaceDao(DaoConfig config) {
        super(config);
    }
    
    public SpaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call a no-op when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four NOT NULL boolean columns have no default, so every insert must bind them;
        // bindValues binds them unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"space\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"uid\" TEXT," + // 1: uid
                "\"name\" TEXT," + // 2: name
                "\"image\" TEXT," + // 3: image
                "\"sso_url\" TEXT," + // 4: ssoUrl
                "\"sso_login_display_name\" TEXT," + // 5: ssoLoginDisplayName
                "\"gated_sso_space\" INTEGER NOT NULL," + // 6: gatedSsoSpace
                "\"show_mobile_admin\" INTEGER NOT NULL," + // 7: showMobileAdmin
                "\"last_updated\" TEXT," + // 8: lastUpdated
                "\"schema_version\" INTEGER," + // 9: schemaVersion
                "\"custom_auth_space\" INTEGER NOT NULL," + // 10: customAuthSpace
                "\"non_gated_sso_space\" INTEGER NOT NULL," + // 11: nonGatedSsoSpace
                "\"guidebook_login_enabled\" INTEGER," + // 12: guidebookLoginEnabled
                "\"show_guidebook_id\" INTEGER);"); // 13: showGuidebookId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"space\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Space entity) {
        // Bindings persist on the reused statement until cleared; clearing first keeps a null
        // field from inheriting the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
 
        String ssoUrl = entity.getSsoUrl();
        if (ssoUrl != null) {
            stmt.bindString(5, ssoUrl);
        }
 
        String ssoLoginDisplayName = entity.getSsoLoginDisplayName();
        if (ssoLoginDisplayName != null) {
            stmt.bindString(6, ssoLoginDisplayName);
        }
        // Primitive flags are bound as 1 or 0 without a null check, as their NOT NULL columns
        // require; an unbound one would store NULL and fail the insert.
        stmt.bindLong(7, entity.isGatedSsoSpace() ? 1L: 0L);
        stmt.bindLong(8, entity.isShowMobileAdmin() ? 1L: 0L);
 
        String lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindString(9, lastUpdated);
        }
 
        Integer schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            // A null schemaVersion is left unbound and stored as NULL, which readEntity reads back
            // as null rather than as the default 5.
            stmt.bindLong(10, schemaVersion);
        }
        stmt.bindLong(11, entity.isCustomAuthSpace() ? 1L: 0L);
        stmt.bindLong(12, entity.isNonGatedSsoSpace() ? 1L: 0L);
 
        Boolean guidebookLoginEnabled = entity.getGuidebookLoginEnabled();
        if (guidebookLoginEnabled != null) {
            // true binds 1 and false binds 0; null binds nothing, which keeps the unset state.
            stmt.bindLong(13, guidebookLoginEnabled ? 1L: 0L);
        }
 
        Boolean showGuidebookId = entity.getShowGuidebookId();
        if (showGuidebookId != null) {
            stmt.bindLong(14, showGuidebookId ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Space entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; keep
        // both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
 
        String ssoUrl = entity.getSsoUrl();
        if (ssoUrl != null) {
            stmt.bindString(5, ssoUrl);
        }
 
        String ssoLoginDisplayName = entity.getSsoLoginDisplayName();
        if (ssoLoginDisplayName != null) {
            stmt.bindString(6, ssoLoginDisplayName);
        }
        stmt.bindLong(7, entity.isGatedSsoSpace() ? 1L: 0L);
        stmt.bindLong(8, entity.isShowMobileAdmin() ? 1L: 0L);
 
        String lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindString(9, lastUpdated);
        }
 
        Integer schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            stmt.bindLong(10, schemaVersion);
        }
        stmt.bindLong(11, entity.isCustomAuthSpace() ? 1L: 0L);
        stmt.bindLong(12, entity.isNonGatedSsoSpace() ? 1L: 0L);
 
        Boolean guidebookLoginEnabled = entity.getGuidebookLoginEnabled();
        if (guidebookLoginEnabled != null) {
            stmt.bindLong(13, guidebookLoginEnabled ? 1L: 0L);
        }
 
        Boolean showGuidebookId = entity.getShowGuidebookId();
        if (showGuidebookId != null) {
            stmt.bindLong(14, showGuidebookId ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at the start of the entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Space readEntity(Cursor cursor, int offset) {
        // Offsets 6 and 7 are read without an isNull check because their columns are NOT NULL;
        // getShort != 0 turns any non-zero value into true.
        Space entity = new Space( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ssoUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ssoLoginDisplayName
            cursor.getShort(offset + 6) != 0, // gatedSsoSpace
            cursor.getShort(offset + 7) != 0, // showMobileAdmin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastUpdated
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // schemaVersion
        );
        // Columns 10 to 13 are not constructor arguments, so they are set here after construction.
        entity.setCustomAuthSpace(cursor.getShort(offset + 10) != 0);
        entity.setNonGatedSsoSpace(cursor.getShort(offset + 11) != 0);
        // isNull is checked first so that NULL stays null instead of becoming false.
        entity.setGuidebookLoginEnabled(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setShowGuidebookId(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Space entity, int offset) {
        // Overwrites every persisted field of an existing instance; theme and iconImage have no
        // column and are left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSsoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSsoLoginDisplayName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGatedSsoSpace(cursor.getShort(offset + 6) != 0);
        entity.setShowMobileAdmin(cursor.getShort(offset + 7) != 0);
        entity.setLastUpdated(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSchemaVersion(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCustomAuthSpace(cursor.getShort(offset + 10) != 0);
        entity.setNonGatedSsoSpace(cursor.getShort(offset + 11) != 0);
        entity.setGuidebookLoginEnabled(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setShowGuidebookId(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Space entity, long rowId) {
        // Copies SQLite's row id into the entity; since id is INTEGER PRIMARY KEY, this is the id
        // the row got.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Space entity) {
        // Returns null for a null entity, whereas hasKey below needs a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Space entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // greenDAO checks this before calling updateKeyAfterInsert on insert.
        return true;
    }

}
