/*
 * Maps rows of the guidebook_externalapp table to GuideExternalApp objects through greenDAO's
 * AbstractDao. Each row has a Long id, an Integer guide id and four text fields. The bindValues
 * overloads write and the readEntity overloads read. Both share one column order, fixed by the
 * Properties ordinals and the CREATE TABLE statement. Null fields are stored as NULL and read back
 * as null. The rowid SQLite assigns on insert is copied into the entity's id.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "guidebook_externalapp".
*/
public class GuideExternalAppDao extends AbstractDao<GuideExternalApp, Long> {

    public static final String TABLENAME = "guidebook_externalapp";

    /**
     * Properties of entity GuideExternalApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * guideId is an Integer in Java stored in an INTEGER column. It is bound with bindLong and
         * read back with getInt.
         */
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Url = new Property(3, String.class, "url", false, "url");
        /**
         * The column name keeps its mixed case, iOS_url; SQLite matches identifiers
         * case-insensitively.
         */
        public final static Property IOSUrl = new Property(4, String.class, "iOSUrl", false, "iOS_url");
        public final static Property AndroidIntentActivityPath = new Property(5, String.class, "androidIntentActivityPath", false, "android_intent_activity_path");
    }

    private DaoSession daoSession;


    public GuideExternalAppDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GuideExternalAppDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id as INTEGER PRIMARY KEY aliases the rowid, so inserting with a null id makes SQLite
        // pick one. No other column has a NOT NULL constraint, so every field may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_externalapp\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"url\" TEXT," + // 3: url
                "\"iOS_url\" TEXT," + // 4: iOSUrl
                "\"android_intent_activity_path\" TEXT);"); // 5: androidIntentActivityPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_externalapp\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideExternalApp entity) {
        // Clearing resets every parameter to NULL, which is how the null checks below store NULL.
        // Without it, a reused statement would keep the previous entity's values for skipped
        // fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            // The Integer widens to long for binding, and getInt narrows it back on reading. That
            // round trip holds for any value that came from an Integer.
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String iOSUrl = entity.getIOSUrl();
        if (iOSUrl != null) {
            stmt.bindString(5, iOSUrl);
        }
 
        String androidIntentActivityPath = entity.getAndroidIntentActivityPath();
        if (androidIntentActivityPath != null) {
            stmt.bindString(6, androidIntentActivityPath);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement. Parameter indexes are
     * the Properties ordinals plus one; for example, url at ordinal 3 binds to 4.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideExternalApp entity) {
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
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String iOSUrl = entity.getIOSUrl();
        if (iOSUrl != null) {
            stmt.bindString(5, iOSUrl);
        }
 
        String androidIntentActivityPath = entity.getAndroidIntentActivityPath();
        if (androidIntentActivityPath != null) {
            stmt.bindString(6, androidIntentActivityPath);
        }
    }

    @Override
    protected final void attachEntity(GuideExternalApp entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's group, found at offset in a cursor that may
        // hold other columns before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideExternalApp readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal. isNull is checked first so a NULL
        // guide_id becomes null rather than 0.
        GuideExternalApp entity = new GuideExternalApp(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iOSUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // androidIntentActivityPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideExternalApp entity, int offset) {
        // Refreshes an existing instance with the same offsets as the overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIOSUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAndroidIntentActivityPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideExternalApp entity, long rowId) {
        // rowId is what SQLite assigned on insert; because the id column aliases the rowid, it is
        // the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideExternalApp entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideExternalApp entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
