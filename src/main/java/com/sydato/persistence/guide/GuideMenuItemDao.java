/*
 * Maps GuideMenuItem to the guidebook_menuitem table for greenDAO's AbstractDao, keyed by a Long
 * id. createTable and dropTable run the DDL, and bindValues copies the eight fields into statement
 * parameters 1 to 8. The readEntity pair copies cursor columns offset to offset+7 back, and
 * updateKeyAfterInsert stores the inserted row id. These share one column order: Properties
 * ordinal, DDL position, cursor offset, and bind index minus one must all agree. The three Integer
 * fields, guideId, parentId and rank, go through bindLong on the way in and getInt on the way out.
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
 * DAO for table "guidebook_menuitem".
*/
public class GuideMenuItemDao extends AbstractDao<GuideMenuItem, Long> {

    /**
     * createTable and dropTable write this name out literally rather than using this constant.
     */
    public static final String TABLENAME = "guidebook_menuitem";

    /**
     * Properties of entity GuideMenuItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset and the bind index minus one: ParentId, for
         * example, is read at offset 6 and bound as parameter 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Purpose = new Property(3, String.class, "purpose", false, "purpose");
        public final static Property Url = new Property(4, String.class, "url", false, "url");
        public final static Property Image = new Property(5, String.class, "image", false, "image");
        public final static Property ParentId = new Property(6, Integer.class, "parentId", false, "parent_id");
        public final static Property Rank = new Property(7, Integer.class, "rank", false, "rank");
    }


    public GuideMenuItemDao(DaoConfig config) {
        super(config);
    }
    
    public GuideMenuItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false this is a plain CREATE TABLE, which fails on a database that
        // already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only id carries a constraint. As INTEGER PRIMARY KEY it becomes SQLite's rowid, so
        // inserting it as NULL assigns a new id. parent_id is an ordinary INTEGER column with no
        // reference declared to id.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_menuitem\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"purpose\" TEXT," + // 3: purpose
                "\"url\" TEXT," + // 4: url
                "\"image\" TEXT," + // 5: image
                "\"parent_id\" INTEGER," + // 6: parentId
                "\"rank\" INTEGER);"); // 7: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_menuitem\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideMenuItem entity) {
        // Each null field below is skipped instead of bound. Clearing first makes those parameters
        // NULL rather than leaving values from an earlier call.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound for a null id inserts NULL, so SQLite picks the row id.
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
 
        String purpose = entity.getPurpose();
        if (purpose != null) {
            stmt.bindString(4, purpose);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        // parentId, like the other Integer fields, is widened to long for bindLong; a parentId of
        // 12 is bound as 12L.
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(7, parentId);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(8, rank);
        }
    }

    /**
     * Same indexes and null handling as the DatabaseStatement overload, applied to Android's
     * SQLiteStatement. A column added to one must be added to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideMenuItem entity) {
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
 
        String purpose = entity.getPurpose();
        if (purpose != null) {
            stmt.bindString(4, purpose);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(7, parentId);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(8, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideMenuItem readEntity(Cursor cursor, int offset) {
        // Walks the eight columns in Property order. With offset 0, parentId comes from column 6
        // and rank from column 7; with offset 10 those become columns 16 and 17. isNull is tested
        // first so SQL NULL stays null.
        GuideMenuItem entity = new GuideMenuItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // purpose
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // parentId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideMenuItem entity, int offset) {
        // Refills an existing instance from the same eight columns, overwriting every field
        // including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPurpose(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRank(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideMenuItem entity, long rowId) {
        // Stores the row id SQLite assigned on insert, after which hasKey returns true for this
        // entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideMenuItem entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideMenuItem entity) {
        // Calls getId on entity without a null check, so entity must not be null. The result is
        // true once an id is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Instances expose setters, which updateKeyAfterInsert and the refilling readEntity rely
        // on.
        return true;
    }

}
