/*
 * Maps GuidePoi to the guidebook_poi table for greenDAO. createTable declares 17 columns,
 * bindValues copies the 17 entity fields into an insert or update statement, and the readEntity
 * overloads and readKey copy a cursor row back into a new or existing GuidePoi. Position is the
 * shared contract: Property ordinal n is column n in createTable, bind index n + 1 and cursor
 * column offset + n, and the full GuidePoi constructor takes its arguments in the same order.
 * Several Java property names differ from their column names, so queries should name columns
 * through Properties. Boolean fields are stored as integer 1 or 0.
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
 * DAO for table "guidebook_poi".
*/
public class GuidePoiDao extends AbstractDao<GuidePoi, Long> {

    public static final String TABLENAME = "guidebook_poi";

    /**
     * Properties of entity GuidePoi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; Id is
         * the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property ImportId = new Property(2, String.class, "importId", false, "import_id");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Label = new Property(4, String.class, "label", false, "label");
        public final static Property Description = new Property(5, String.class, "description", false, "description");
        /**
         * Property name imageString maps to column image; raw SQL must say image.
         */
        public final static Property ImageString = new Property(6, String.class, "imageString", false, "image");
        public final static Property Thumbnail = new Property(7, String.class, "thumbnail", false, "thumbnail");
        public final static Property Categories = new Property(8, String.class, "categories", false, "categories");
        public final static Property Rank = new Property(9, Integer.class, "rank", false, "rank");
        /**
         * allowAdd lives in column addToDo, so a query on allowAdd must go through this Property
         * rather than a hand-written column name.
         */
        public final static Property AllowAdd = new Property(10, Boolean.class, "allowAdd", false, "addToDo");
        public final static Property AllowRating = new Property(11, Boolean.class, "allowRating", false, "allowRating");
        /**
         * locationString and linkString map to columns locations and links, again with different
         * spellings.
         */
        public final static Property LocationString = new Property(12, String.class, "locationString", false, "locations");
        public final static Property LinkString = new Property(13, String.class, "linkString", false, "links");
        public final static Property LastUpdatedString = new Property(14, String.class, "lastUpdatedString", false, "last_updated");
        public final static Property ContactEmail = new Property(15, String.class, "contactEmail", false, "contact_email");
        /**
         * Ordinal 16 is the last; a new column would need ordinal 17, a matching column in
         * createTable, bind index 18, cursor offset + 17 and a new constructor parameter, all in
         * the same place of the order.
         */
        public final static Property MeetingURL = new Property(16, String.class, "meetingURL", false, "meeting_url");
    }


    public GuidePoiDao(DaoConfig config) {
        super(config);
    }
    
    public GuidePoiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table as it
        // is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id INTEGER PRIMARY KEY becomes SQLite's row id alias, so an insert with id unbound gets
        // a generated key; allowAdd and allowRating are declared INTEGER because SQLite has no
        // boolean column type here.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_poi\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"import_id\" TEXT," + // 2: importId
                "\"name\" TEXT," + // 3: name
                "\"label\" TEXT," + // 4: label
                "\"description\" TEXT," + // 5: description
                "\"image\" TEXT," + // 6: imageString
                "\"thumbnail\" TEXT," + // 7: thumbnail
                "\"categories\" TEXT," + // 8: categories
                "\"rank\" INTEGER," + // 9: rank
                "\"addToDo\" INTEGER," + // 10: allowAdd
                "\"allowRating\" INTEGER," + // 11: allowRating
                "\"locations\" TEXT," + // 12: locationString
                "\"links\" TEXT," + // 13: linkString
                "\"last_updated\" TEXT," + // 14: lastUpdatedString
                "\"contact_email\" TEXT," + // 15: contactEmail
                "\"meeting_url\" TEXT);"); // 16: meetingURL
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_poi\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuidePoi entity) {
        // Removes bindings left from the previous entity on this statement; any index skipped
        // below for a null field is then NULL rather than a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so an insert lets SQLite pick the row id, which
            // updateKeyAfterInsert then stores.
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String importId = entity.getImportId();
        if (importId != null) {
            stmt.bindString(3, importId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String imageString = entity.getImageString();
        if (imageString != null) {
            stmt.bindString(7, imageString);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(8, thumbnail);
        }
 
        String categories = entity.getCategories();
        if (categories != null) {
            stmt.bindString(9, categories);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // The Integer rank widens to long for bindLong; index 10 is ordinal 9 plus one.
            stmt.bindLong(10, rank);
        }
 
        Boolean allowAdd = entity.getAllowAdd();
        if (allowAdd != null) {
            // Booleans go in as integers: true binds 1 and false binds 0 at index 11, while null
            // leaves the column NULL.
            stmt.bindLong(11, allowAdd ? 1L: 0L);
        }
 
        Boolean allowRating = entity.getAllowRating();
        if (allowRating != null) {
            stmt.bindLong(12, allowRating ? 1L: 0L);
        }
 
        String locationString = entity.getLocationString();
        if (locationString != null) {
            stmt.bindString(13, locationString);
        }
 
        String linkString = entity.getLinkString();
        if (linkString != null) {
            stmt.bindString(14, linkString);
        }
 
        String lastUpdatedString = entity.getLastUpdatedString();
        if (lastUpdatedString != null) {
            stmt.bindString(15, lastUpdatedString);
        }
 
        String contactEmail = entity.getContactEmail();
        if (contactEmail != null) {
            stmt.bindString(16, contactEmail);
        }
 
        String meetingURL = entity.getMeetingURL();
        if (meetingURL != null) {
            // Index 17 is the last parameter, matching ordinal 16 and the seventeenth column in
            // createTable.
            stmt.bindString(17, meetingURL);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuidePoi entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; a
        // change to one must be copied to the other index for index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String importId = entity.getImportId();
        if (importId != null) {
            stmt.bindString(3, importId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String imageString = entity.getImageString();
        if (imageString != null) {
            stmt.bindString(7, imageString);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(8, thumbnail);
        }
 
        String categories = entity.getCategories();
        if (categories != null) {
            stmt.bindString(9, categories);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(10, rank);
        }
 
        Boolean allowAdd = entity.getAllowAdd();
        if (allowAdd != null) {
            stmt.bindLong(11, allowAdd ? 1L: 0L);
        }
 
        Boolean allowRating = entity.getAllowRating();
        if (allowRating != null) {
            stmt.bindLong(12, allowRating ? 1L: 0L);
        }
 
        String locationString = entity.getLocationString();
        if (locationString != null) {
            stmt.bindString(13, locationString);
        }
 
        String linkString = entity.getLinkString();
        if (linkString != null) {
            stmt.bindString(14, linkString);
        }
 
        String lastUpdatedString = entity.getLastUpdatedString();
        if (lastUpdatedString != null) {
            stmt.bindString(15, lastUpdatedString);
        }
 
        String contactEmail = entity.getContactEmail();
        if (contactEmail != null) {
            stmt.bindString(16, contactEmail);
        }
 
        String meetingURL = entity.getMeetingURL();
        if (meetingURL != null) {
            stmt.bindString(17, meetingURL);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuidePoi readEntity(Cursor cursor, int offset) {
        // Arguments are read positionally from offset + 0 to offset + 16 in constructor order;
        // allowAdd and allowRating become true for any non-zero integer, so a stored 1 reads true,
        // 0 reads false and NULL reads null.
        GuidePoi entity = new GuidePoi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // importId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // label
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageString
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbnail
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // categories
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // rank
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // allowAdd
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // allowRating
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // locationString
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // linkString
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lastUpdatedString
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // contactEmail
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // meetingURL
        );
        // The entity is returned as built; the overload below refills an existing instance
        // instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuidePoi entity, int offset) {
        // Overwrites every field of the given instance, nulls included, so a NULL column clears a
        // value the object held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setImportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageString(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbnail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategories(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRank(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Any non-zero value counts as true, so a 2 written by other SQL would also read as true.
        entity.setAllowAdd(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setAllowRating(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setLocationString(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLinkString(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLastUpdatedString(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setContactEmail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMeetingURL(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuidePoi entity, long rowId) {
        // SQLite's row id becomes the entity's id after insert, so an entity inserted with a null
        // id leaves with its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuidePoi entity) {
        if(entity != null) {
            // A null entity yields a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuidePoi entity) {
        // Dereferences entity without a null check, so callers must pass a non-null GuidePoi.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO update calls, which locate the row by the entity's id.
        return true;
    }

}
