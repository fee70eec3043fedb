/*
 * Maps GuideEvent objects to rows of the guidebook_event SQLite table for greenDAO's AbstractDao,
 * in the same way GuideDao does for guides. Each of its 25 columns keeps one ordinal, 0 to 24,
 * shared by the CREATE TABLE order, the cursor offsets in both readEntity methods and, plus one,
 * the bind parameters in both bindValues methods. Many fields are stored under a different column
 * name, such as allowAdd as addToMySchedule and guideZonedStartTimeString as startTime. Times,
 * locations, links and tracks are kept as text, which this class neither parses nor checks.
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
 * DAO for table "guidebook_event".
*/
public class GuideEventDao extends AbstractDao<GuideEvent, Long> {

    /**
     * The same literal appears in createTable and dropTable.
     */
    public static final String TABLENAME = "guidebook_event";

    /**
     * Properties of entity GuideEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is a primary key (fourth argument true); ordinal 0 is where readKey finds it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * guideId is an Integer, unlike the Long ids; it binds through bindLong and reads back
         * with getInt, and no foreign key ties it to guidebook_guide.
         */
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        /**
         * importId is plain text with no uniqueness constraint.
         */
        public final static Property ImportId = new Property(2, String.class, "importId", false, "import_id");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Description = new Property(4, String.class, "description", false, "description");
        /**
         * Field imageString is stored in column image; SQL written by hand must use the column
         * name, while queries through these Property constants use it on their own.
         */
        public final static Property ImageString = new Property(5, String.class, "imageString", false, "image");
        public final static Property AllowRating = new Property(6, Boolean.class, "allowRating", false, "allowRating");
        /**
         * allowAdd maps to column addToMySchedule, a name unlike the field's, so a search by
         * column name finds it only here.
         */
        public final static Property AllowAdd = new Property(7, Boolean.class, "allowAdd", false, "addToMySchedule");
        /**
         * deleted is a stored flag; a row marked true stays in the table, as nothing in this class
         * removes it.
         */
        public final static Property Deleted = new Property(8, Boolean.class, "deleted", false, "deleted");
        /**
         * Timestamp kept as text in last_updated; nothing in this class parses it.
         */
        public final static Property LastUpdatedString = new Property(9, String.class, "lastUpdatedString", false, "last_updated");
        /**
         * locationString and linkString are stored as plain text in columns locations and links;
         * this class neither splits nor checks them.
         */
        public final static Property LocationString = new Property(10, String.class, "locationString", false, "locations");
        public final static Property LinkString = new Property(11, String.class, "linkString", false, "links");
        /**
         * The longest column name, session_discussion_posting_disabled, holds a Boolean as 1 or 0.
         */
        public final static Property SessionDiscussionPostingDisabled = new Property(12, Boolean.class, "sessionDiscussionPostingDisabled", false, "session_discussion_posting_disabled");
        /**
         * Start and end times are stored as text in columns startTime and endTime.
         */
        public final static Property GuideZonedStartTimeString = new Property(13, String.class, "guideZonedStartTimeString", false, "startTime");
        public final static Property GuideZonedEndTimeString = new Property(14, String.class, "guideZonedEndTimeString", false, "endTime");
        public final static Property Tracks = new Property(15, String.class, "tracks", false, "tracks");
        /**
         * rank is an ordinary Integer column; createTable adds no index on it.
         */
        public final static Property Rank = new Property(16, Integer.class, "rank", false, "rank");
        public final static Property AllDay = new Property(17, Boolean.class, "allDay", false, "allDay");
        public final static Property MaxCapacity = new Property(18, Integer.class, "maxCapacity", false, "max_capacity");
        public final static Property RegisteredAttendees = new Property(19, Integer.class, "registeredAttendees", false, "registered_attendees");
        public final static Property Waitlist = new Property(20, Boolean.class, "waitlist", false, "waitlist");
        /**
         * registrationRequired is stored as require_registration.
         */
        public final static Property RegistrationRequired = new Property(21, Boolean.class, "registrationRequired", false, "require_registration");
        public final static Property LocalRegistrationStartTimeString = new Property(22, String.class, "localRegistrationStartTimeString", false, "registration_start_date");
        /**
         * quick_info holds ordinal 23 and registration_end_date ordinal 24, so the two
         * registration times are not adjacent; each bind and read must follow this order, not the
         * field grouping.
         */
        public final static Property QuickInfo = new Property(23, String.class, "quickInfo", false, "quick_info");
        /**
         * Highest ordinal; a new column takes 25 and is added at the end of createTable, as
         * parameter 26 in both bindValues methods and at offset + 25 in both readEntity methods.
         */
        public final static Property LocalRegistrationEndTimeString = new Property(24, String.class, "localRegistrationEndTimeString", false, "registration_end_date");
    }


    /**
     * Both constructors hand their arguments to AbstractDao unchanged.
     */
    public GuideEventDao(DaoConfig config) {
        super(config);
    }
    
    public GuideEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call harmless on a database that already holds the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id INTEGER PRIMARY KEY aliases the SQLite rowid; no other column has NOT NULL, UNIQUE or
        // a default, so an unbound parameter is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_event\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"import_id\" TEXT," + // 2: importId
                "\"name\" TEXT," + // 3: name
                "\"description\" TEXT," + // 4: description
                "\"image\" TEXT," + // 5: imageString
                "\"allowRating\" INTEGER," + // 6: allowRating
                "\"addToMySchedule\" INTEGER," + // 7: allowAdd
                "\"deleted\" INTEGER," + // 8: deleted
                "\"last_updated\" TEXT," + // 9: lastUpdatedString
                "\"locations\" TEXT," + // 10: locationString
                "\"links\" TEXT," + // 11: linkString
                "\"session_discussion_posting_disabled\" INTEGER," + // 12: sessionDiscussionPostingDisabled
                "\"startTime\" TEXT," + // 13: guideZonedStartTimeString
                "\"endTime\" TEXT," + // 14: guideZonedEndTimeString
                "\"tracks\" TEXT," + // 15: tracks
                "\"rank\" INTEGER," + // 16: rank
                "\"allDay\" INTEGER," + // 17: allDay
                "\"max_capacity\" INTEGER," + // 18: maxCapacity
                "\"registered_attendees\" INTEGER," + // 19: registeredAttendees
                "\"waitlist\" INTEGER," + // 20: waitlist
                "\"require_registration\" INTEGER," + // 21: registrationRequired
                "\"registration_start_date\" TEXT," + // 22: localRegistrationStartTimeString
                "\"quick_info\" TEXT," + // 23: quickInfo
                "\"registration_end_date\" TEXT);"); // 24: localRegistrationEndTimeString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_event\"";
        // execSQL runs the statement at once, and the table's rows go with it.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideEvent entity) {
        // Clears bindings left from the previous entity; each null field below is skipped instead
        // of bound, and only cleared parameters stand for NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The bind index is ordinal + 1 because statement parameters count from 1: id is
            // parameter 1 and localRegistrationEndTimeString parameter 25.
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            // guideId widens from int to long for bindLong.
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
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageString = entity.getImageString();
        if (imageString != null) {
            stmt.bindString(6, imageString);
        }
 
        Boolean allowRating = entity.getAllowRating();
        if (allowRating != null) {
            // Each Boolean becomes 1 for true and 0 for false; null leaves the column NULL, which
            // readEntity reads back as null, not false.
            stmt.bindLong(7, allowRating ? 1L: 0L);
        }
 
        Boolean allowAdd = entity.getAllowAdd();
        if (allowAdd != null) {
            stmt.bindLong(8, allowAdd ? 1L: 0L);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(9, deleted ? 1L: 0L);
        }
 
        String lastUpdatedString = entity.getLastUpdatedString();
        if (lastUpdatedString != null) {
            // lastUpdatedString binds as TEXT exactly as held.
            stmt.bindString(10, lastUpdatedString);
        }
 
        String locationString = entity.getLocationString();
        if (locationString != null) {
            stmt.bindString(11, locationString);
        }
 
        String linkString = entity.getLinkString();
        if (linkString != null) {
            stmt.bindString(12, linkString);
        }
 
        Boolean sessionDiscussionPostingDisabled = entity.getSessionDiscussionPostingDisabled();
        if (sessionDiscussionPostingDisabled != null) {
            stmt.bindLong(13, sessionDiscussionPostingDisabled ? 1L: 0L);
        }
 
        String guideZonedStartTimeString = entity.getGuideZonedStartTimeString();
        if (guideZonedStartTimeString != null) {
            // Start and end times bind as text at parameters 14 and 15.
            stmt.bindString(14, guideZonedStartTimeString);
        }
 
        String guideZonedEndTimeString = entity.getGuideZonedEndTimeString();
        if (guideZonedEndTimeString != null) {
            stmt.bindString(15, guideZonedEndTimeString);
        }
 
        String tracks = entity.getTracks();
        if (tracks != null) {
            stmt.bindString(16, tracks);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(17, rank);
        }
 
        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            stmt.bindLong(18, allDay ? 1L: 0L);
        }
 
        Integer maxCapacity = entity.getMaxCapacity();
        if (maxCapacity != null) {
            // maxCapacity and registeredAttendees are stored as given; this class makes no
            // comparison between them.
            stmt.bindLong(19, maxCapacity);
        }
 
        Integer registeredAttendees = entity.getRegisteredAttendees();
        if (registeredAttendees != null) {
            stmt.bindLong(20, registeredAttendees);
        }
 
        Boolean waitlist = entity.getWaitlist();
        if (waitlist != null) {
            stmt.bindLong(21, waitlist ? 1L: 0L);
        }
 
        Boolean registrationRequired = entity.getRegistrationRequired();
        if (registrationRequired != null) {
            stmt.bindLong(22, registrationRequired ? 1L: 0L);
        }
 
        String localRegistrationStartTimeString = entity.getLocalRegistrationStartTimeString();
        if (localRegistrationStartTimeString != null) {
            stmt.bindString(23, localRegistrationStartTimeString);
        }
 
        String quickInfo = entity.getQuickInfo();
        if (quickInfo != null) {
            // quickInfo binds at 24, before the registration end time at 25, following the
            // ordinals rather than the field pairing.
            stmt.bindString(24, quickInfo);
        }
 
        String localRegistrationEndTimeString = entity.getLocalRegistrationEndTimeString();
        if (localRegistrationEndTimeString != null) {
            stmt.bindString(25, localRegistrationEndTimeString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideEvent entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; AbstractDao
        // decides which one runs, so both must list the same indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite picks the rowid on insert.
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
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageString = entity.getImageString();
        if (imageString != null) {
            stmt.bindString(6, imageString);
        }
 
        Boolean allowRating = entity.getAllowRating();
        if (allowRating != null) {
            // Same 1/0 encoding as the first overload.
            stmt.bindLong(7, allowRating ? 1L: 0L);
        }
 
        Boolean allowAdd = entity.getAllowAdd();
        if (allowAdd != null) {
            stmt.bindLong(8, allowAdd ? 1L: 0L);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(9, deleted ? 1L: 0L);
        }
 
        String lastUpdatedString = entity.getLastUpdatedString();
        if (lastUpdatedString != null) {
            stmt.bindString(10, lastUpdatedString);
        }
 
        String locationString = entity.getLocationString();
        if (locationString != null) {
            stmt.bindString(11, locationString);
        }
 
        String linkString = entity.getLinkString();
        if (linkString != null) {
            stmt.bindString(12, linkString);
        }
 
        Boolean sessionDiscussionPostingDisabled = entity.getSessionDiscussionPostingDisabled();
        if (sessionDiscussionPostingDisabled != null) {
            stmt.bindLong(13, sessionDiscussionPostingDisabled ? 1L: 0L);
        }
 
        String guideZonedStartTimeString = entity.getGuideZonedStartTimeString();
        if (guideZonedStartTimeString != null) {
            stmt.bindString(14, guideZonedStartTimeString);
        }
 
        String guideZonedEndTimeString = entity.getGuideZonedEndTimeString();
        if (guideZonedEndTimeString != null) {
            stmt.bindString(15, guideZonedEndTimeString);
        }
 
        String tracks = entity.getTracks();
        if (tracks != null) {
            stmt.bindString(16, tracks);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(17, rank);
        }
 
        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            stmt.bindLong(18, allDay ? 1L: 0L);
        }
 
        Integer maxCapacity = entity.getMaxCapacity();
        if (maxCapacity != null) {
            stmt.bindLong(19, maxCapacity);
        }
 
        Integer registeredAttendees = entity.getRegisteredAttendees();
        if (registeredAttendees != null) {
            stmt.bindLong(20, registeredAttendees);
        }
 
        Boolean waitlist = entity.getWaitlist();
        if (waitlist != null) {
            stmt.bindLong(21, waitlist ? 1L: 0L);
        }
 
        Boolean registrationRequired = entity.getRegistrationRequired();
        if (registrationRequired != null) {
            stmt.bindLong(22, registrationRequired ? 1L: 0L);
        }
 
        String localRegistrationStartTimeString = entity.getLocalRegistrationStartTimeString();
        if (localRegistrationStartTimeString != null) {
            stmt.bindString(23, localRegistrationStartTimeString);
        }
 
        String quickInfo = entity.getQuickInfo();
        if (quickInfo != null) {
            stmt.bindString(24, quickInfo);
        }
 
        String localRegistrationEndTimeString = entity.getLocalRegistrationEndTimeString();
        if (localRegistrationEndTimeString != null) {
            // Parameter 25, the last; it matches offset + 24 in readEntity.
            stmt.bindString(25, localRegistrationEndTimeString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the primary key at offset + 0, testing isNull first so a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideEvent readEntity(Cursor cursor, int offset) {
        // Reads each column at offset + ordinal, offset being the first cursor column of this
        // entity: with offset 0, startTime is column 13 and registration_end_date column 24. The
        // argument order of the GuideEvent constructor must match these ordinals.
        GuideEvent entity = new GuideEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // importId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageString
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // allowRating
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // allowAdd
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // deleted
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastUpdatedString
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // locationString
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // linkString
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // sessionDiscussionPostingDisabled
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // guideZonedStartTimeString
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // guideZonedEndTimeString
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tracks
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // rank
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // allDay
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // maxCapacity
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // registeredAttendees
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // waitlist
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // registrationRequired
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // localRegistrationStartTimeString
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // quickInfo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // localRegistrationEndTimeString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideEvent entity, int offset) {
        // Overwrites every field of an existing GuideEvent from the row, nulls included, with the
        // same conversions as the two-argument readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setImportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageString(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero integer in a boolean column reads as true, so a value of 2 written by other
        // SQL would also give true.
        entity.setAllowRating(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setAllowAdd(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setDeleted(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setLastUpdatedString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocationString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLinkString(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSessionDiscussionPostingDisabled(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        // Times come back as the stored text; no parsing or zone conversion happens in this class.
        entity.setGuideZonedStartTimeString(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGuideZonedEndTimeString(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTracks(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRank(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // allDay, waitlist and registrationRequired come back the same way, with null staying
        // null.
        entity.setAllDay(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setMaxCapacity(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setRegisteredAttendees(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setWaitlist(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setRegistrationRequired(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        // The registration start time is read from column 22 and the end time from 24, with
        // quick_info between them at 23.
        entity.setLocalRegistrationStartTimeString(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setQuickInfo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Last column, offset + 24; it was bound as parameter 25.
        entity.setLocalRegistrationEndTimeString(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideEvent entity, long rowId) {
        // Copies SQLite's new rowid into the entity so the object can be updated or deleted
        // afterwards by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideEvent entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideEvent entity) {
        // False only while the id is null, as before the first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares GuideEvent objects updatable in place; the three-argument readEntity and
        // updateKeyAfterInsert write into existing entities through their setters.
        return true;
    }

}
