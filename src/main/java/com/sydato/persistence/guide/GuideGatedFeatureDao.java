/*
 * Maps rows of the guidebook_gated_feature table to GuideGatedFeature objects through greenDAO's
 * AbstractDao. Each row has a Long id, an Integer guide id, two text fields and an Integer object
 * id. The bindValues and readEntity overloads share one column order, set by the Properties
 * ordinals and the CREATE TABLE statement, and map null fields to NULL in both directions. After
 * an insert, updateKeyAfterInsert stores the database-assigned rowid in the entity's id.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "guidebook_gated_feature".
*/
public class GuideGatedFeatureDao extends AbstractDao<GuideGatedFeature, Long> {

    public static final String TABLENAME = "guidebook_gated_feature";

    /**
     * Properties of entity GuideGatedFeature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        /**
         * attendees is stored and read as a single TEXT value; nothing here interprets its
         * contents.
         */
        public final static Property Attendees = new Property(2, String.class, "attendees", false, "attendees");
        public final static Property ContentType = new Property(3, String.class, "contentType", false, "content_type");
        public final static Property ObjectId = new Property(4, Integer.class, "objectId", false, "object_id");
    }

    /**
     * Null under the one-argument constructor; its only use here is passing it to entities in
     * attachEntity.
     */
    private DaoSession daoSession;


    public GuideGatedFeatureDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GuideGatedFeatureDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With id as INTEGER PRIMARY KEY, SQLite assigns it on insert when left NULL. No column
        // has a NOT NULL or foreign key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_gated_feature\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"attendees\" TEXT," + // 2: attendees
                "\"content_type\" TEXT," + // 3: contentType
                "\"object_id\" INTEGER);"); // 4: objectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_gated_feature\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideGatedFeature entity) {
        // Resets all five parameters to NULL first. A null field skipped below is then written as
        // NULL instead of a value left from an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String attendees = entity.getAttendees();
        if (attendees != null) {
            stmt.bindString(3, attendees);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }
 
        Integer objectId = entity.getObjectId();
        if (objectId != null) {
            // Both Integer columns, guideId and objectId, widen to long for bindLong and come back
            // via getInt.
            stmt.bindLong(5, objectId);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload; keep both in step. The parameter index is the
     * ordinal plus one, so objectId at ordinal 4 binds to 5.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideGatedFeature entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String attendees = entity.getAttendees();
        if (attendees != null) {
            stmt.bindString(3, attendees);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }
 
        Integer objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(5, objectId);
        }
    }

    @Override
    protected final void attachEntity(GuideGatedFeature entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideGatedFeature readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter so a NULL integer column yields null, not 0.
        GuideGatedFeature entity = new GuideGatedFeature(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // attendees
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // objectId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideGatedFeature entity, int offset) {
        // Updates an existing instance using the same offsets as the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAttendees(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setObjectId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideGatedFeature entity, long rowId) {
        // rowId is the rowid SQLite gave the new row, which the id column aliases.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideGatedFeature entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideGatedFeature entity) {
        // Needs a non-null entity; getKey above accepts null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
