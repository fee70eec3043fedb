/*
 * Maps AdHocScheduleItem objects to rows of the ad_hoc_schedule_item SQLite table and back for
 * greenDAO's AbstractDao, which runs the inserts, updates and queries. Four places describe the
 * same 26 columns: the Properties ordinals, the column order in createTable, the 1-based bind
 * indexes in both bindValues overloads, and the cursor offsets in readEntity. A column added or
 * moved must change in all of them together. Dates are stored as epoch milliseconds and Booleans
 * as 0 or 1 integers. After an insert the base class writes the new row id back through
 * updateKeyAfterInsert, and attachEntity hands the DAO's session to each entity the base class
 * attaches.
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
 * DAO for table "ad_hoc_schedule_item".
*/
public class AdHocScheduleItemDao extends AbstractDao<AdHocScheduleItem, Long> {

    /**
     * Name of the SQL table. It must match the quoted name typed into createTable and dropTable,
     * which do not read this constant.
     */
    public static final String TABLENAME = "ad_hoc_schedule_item";

    /**
     * Properties of entity AdHocScheduleItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the 0-based cursor column read in readEntity and one less than the
         * bind index, e.g. Title has ordinal 7, bind index 8 and cursor column offset + 7. Id is
         * the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property BuilderId = new Property(1, Long.class, "builderId", false, "builder_id");
        public final static Property ClientId = new Property(2, String.class, "clientId", false, "client_id");
        /**
         * Integer properties such as this one are bound with bindLong but read back with getInt,
         * so only values within int range come back unchanged.
         */
        public final static Property UserId = new Property(3, Integer.class, "userId", false, "user_id");
        public final static Property GuideId = new Property(4, Integer.class, "guideId", false, "guide_id");
        public final static Property ProductIdentifier = new Property(5, String.class, "productIdentifier", false, "product_identifier");
        public final static Property MeetingId = new Property(6, Integer.class, "meetingId", false, "meeting_id");
        public final static Property Title = new Property(7, String.class, "title", false, "title");
        public final static Property Description = new Property(8, String.class, "description", false, "description");
        /**
         * StartTime and EndTime are Date on the Java side but INTEGER columns holding milliseconds
         * since the epoch, written with getTime() and rebuilt with new Date(long).
         */
        public final static Property StartTime = new Property(9, java.util.Date.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(10, java.util.Date.class, "endTime", false, "end_time");
        /**
         * AllDay, like Hidden, is a Boolean kept in an INTEGER column as 1 for true and 0 for
         * false.
         */
        public final static Property AllDay = new Property(11, Boolean.class, "allDay", false, "all_day");
        public final static Property LocationName = new Property(12, String.class, "locationName", false, "location_name");
        public final static Property LocationAddress = new Property(13, String.class, "locationAddress", false, "location_address");
        public final static Property LocationStreet = new Property(14, String.class, "locationStreet", false, "location_street");
        public final static Property LocationCity = new Property(15, String.class, "locationCity", false, "location_city");
        public final static Property LocationState = new Property(16, String.class, "locationState", false, "location_state");
        public final static Property LocationZipcode = new Property(17, String.class, "locationZipcode", false, "location_zipcode");
        public final static Property LocationCountry = new Property(18, String.class, "locationCountry", false, "location_country");
        /**
         * LocationLat and LocationLon are REAL columns, bound with bindDouble and read with
         * getDouble.
         */
        public final static Property LocationLat = new Property(19, Double.class, "locationLat", false, "location_lat");
        public final static Property LocationLon = new Property(20, Double.class, "locationLon", false, "location_lon");
        public final static Property ReminderMinutesBefore = new Property(21, Integer.class, "reminderMinutesBefore", false, "reminder_minutes_before");
        public final static Property Hidden = new Property(22, Boolean.class, "hidden", false, "hidden");
        /**
         * Edited and Received are plain Long values, stored and read without any conversion,
         * unlike the Date columns.
         */
        public final static Property Edited = new Property(23, Long.class, "edited", false, "edited");
        public final static Property Received = new Property(24, Long.class, "received", false, "received");
        public final static Property ExternalLink = new Property(25, String.class, "externalLink", false, "external_link");
    }


    /**
     * Builds the DAO without a session. daoSession then stays null, so attachEntity passes null to
     * each entity.
     */
    public AdHocScheduleItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session handed to entities in attachEntity; it is set only by the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Keeps the session both in the base class and in daoSession so that attachEntity can pass it
     * on.
     */
    public AdHocScheduleItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only id has a constraint: as an INTEGER PRIMARY KEY it is SQLite's rowid, so an insert
        // with id left NULL gets a fresh row id. Every other column accepts NULL, matching the
        // null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"ad_hoc_schedule_item\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"builder_id\" INTEGER," + // 1: builderId
                "\"client_id\" TEXT," + // 2: clientId
                "\"user_id\" INTEGER," + // 3: userId
                "\"guide_id\" INTEGER," + // 4: guideId
                "\"product_identifier\" TEXT," + // 5: productIdentifier
                "\"meeting_id\" INTEGER," + // 6: meetingId
                "\"title\" TEXT," + // 7: title
                "\"description\" TEXT," + // 8: description
                "\"start_time\" INTEGER," + // 9: startTime
                "\"end_time\" INTEGER," + // 10: endTime
                "\"all_day\" INTEGER," + // 11: allDay
                "\"location_name\" TEXT," + // 12: locationName
                "\"location_address\" TEXT," + // 13: locationAddress
                "\"location_street\" TEXT," + // 14: locationStreet
                "\"location_city\" TEXT," + // 15: locationCity
                "\"location_state\" TEXT," + // 16: locationState
                "\"location_zipcode\" TEXT," + // 17: locationZipcode
                "\"location_country\" TEXT," + // 18: locationCountry
                "\"location_lat\" REAL," + // 19: locationLat
                "\"location_lon\" REAL," + // 20: locationLon
                "\"reminder_minutes_before\" INTEGER," + // 21: reminderMinutesBefore
                "\"hidden\" INTEGER," + // 22: hidden
                "\"edited\" INTEGER," + // 23: edited
                "\"received\" INTEGER," + // 24: received
                "\"external_link\" TEXT);"); // 25: externalLink
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ad_hoc_schedule_item\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through the generic DatabaseStatement
     * wrapper. The SQLiteStatement overload below must bind exactly the same indexes, since the
     * base class may use either.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AdHocScheduleItem entity) {
        // The statement object is reused across entities. Because null fields below are skipped
        // rather than bound, without this clear a null field would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the INTEGER PRIMARY KEY receives NULL and SQLite assigns the
        // next row id, which updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long builderId = entity.getBuilderId();
        if (builderId != null) {
            stmt.bindLong(2, builderId);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(3, clientId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            // Integer values are widened to long for binding; SQLite stores every INTEGER in up to
            // 64 bits.
            stmt.bindLong(4, userId);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(5, guideId);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(6, productIdentifier);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(7, meetingId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            // Stored as milliseconds since the epoch, e.g. a Date 1000 ms after the epoch binds
            // 1000, and readEntity rebuilds it with new Date(1000).
            stmt.bindLong(10, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(11, endTime.getTime());
        }
 
        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            // true binds 1 and false binds 0; readEntity turns the value back into a Boolean by
            // comparing it with 0.
            stmt.bindLong(12, allDay ? 1L: 0L);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(13, locationName);
        }
 
        String locationAddress = entity.getLocationAddress();
        if (locationAddress != null) {
            stmt.bindString(14, locationAddress);
        }
 
        String locationStreet = entity.getLocationStreet();
        if (locationStreet != null) {
            stmt.bindString(15, locationStreet);
        }
 
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(16, locationCity);
        }
 
        String locationState = entity.getLocationState();
        if (locationState != null) {
            stmt.bindString(17, locationState);
        }
 
        String locationZipcode = entity.getLocationZipcode();
        if (locationZipcode != null) {
            stmt.bindString(18, locationZipcode);
        }
 
        String locationCountry = entity.getLocationCountry();
        if (locationCountry != null) {
            stmt.bindString(19, locationCountry);
        }
 
        Double locationLat = entity.getLocationLat();
        if (locationLat != null) {
            // Latitude and longitude go through bindDouble into the REAL columns.
            stmt.bindDouble(20, locationLat);
        }
 
        Double locationLon = entity.getLocationLon();
        if (locationLon != null) {
            stmt.bindDouble(21, locationLon);
        }
 
        Integer reminderMinutesBefore = entity.getReminderMinutesBefore();
        if (reminderMinutesBefore != null) {
            stmt.bindLong(22, reminderMinutesBefore);
        }
 
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(23, hidden ? 1L: 0L);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(24, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(25, received);
        }

        String externalLink = entity.getExternalLink();
        if (externalLink != null) {
            // Index 26 is the last column. A column appended to the table would take index 27 here
            // and in the overload below.
            stmt.bindString(26, externalLink);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement directly.
     * Any change to one must be mirrored in the other, or the two paths would write different
     * rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdHocScheduleItem entity) {
        // Needed here for the same reason as in the overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long builderId = entity.getBuilderId();
        if (builderId != null) {
            stmt.bindLong(2, builderId);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(3, clientId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(5, guideId);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(6, productIdentifier);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(7, meetingId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(10, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(11, endTime.getTime());
        }
 
        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            stmt.bindLong(12, allDay ? 1L: 0L);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(13, locationName);
        }
 
        String locationAddress = entity.getLocationAddress();
        if (locationAddress != null) {
            stmt.bindString(14, locationAddress);
        }
 
        String locationStreet = entity.getLocationStreet();
        if (locationStreet != null) {
            stmt.bindString(15, locationStreet);
        }
 
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(16, locationCity);
        }
 
        String locationState = entity.getLocationState();
        if (locationState != null) {
            stmt.bindString(17, locationState);
        }
 
        String locationZipcode = entity.getLocationZipcode();
        if (locationZipcode != null) {
            stmt.bindString(18, locationZipcode);
        }
 
        String locationCountry = entity.getLocationCountry();
        if (locationCountry != null) {
            stmt.bindString(19, locationCountry);
        }
 
        Double locationLat = entity.getLocationLat();
        if (locationLat != null) {
            stmt.bindDouble(20, locationLat);
        }
 
        Double locationLon = entity.getLocationLon();
        if (locationLon != null) {
            stmt.bindDouble(21, locationLon);
        }
 
        Integer reminderMinutesBefore = entity.getReminderMinutesBefore();
        if (reminderMinutesBefore != null) {
            stmt.bindLong(22, reminderMinutesBefore);
        }
 
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(23, hidden ? 1L: 0L);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(24, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(25, received);
        }

        String externalLink = entity.getExternalLink();
        if (externalLink != null) {
            stmt.bindString(26, externalLink);
        }
    }

    /**
     * Returns the primary key from the first of this entity's columns, offset + 0, or null when
     * that column is NULL. offset is where the entity's columns start in the cursor row, 0 for a
     * plain query on this table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AdHocScheduleItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 26 consecutive columns starting at offset. Each SQL NULL
        // becomes a Java null rather than the 0 a numeric getter would return. Boolean columns use
        // getShort(...) != 0, so a stored 1 gives true and 0 gives false.
        AdHocScheduleItem entity = new AdHocScheduleItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // builderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clientId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // guideId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productIdentifier
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // meetingId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // startTime
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // endTime
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // allDay
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // locationName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // locationAddress
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // locationStreet
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // locationCity
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // locationState
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // locationZipcode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // locationCountry
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // locationLat
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // locationLon
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // reminderMinutesBefore
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // hidden
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // edited
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24) // received
        );
        // The constructor call above takes values only up to received, so externalLink at offset +
        // 25 has to be filled in through its setter.
        entity.setExternalLink(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same 26 columns, with the same null and type
     * conversions as the constructor path. Every field, the id included, is overwritten.
     */
    @Override
    public void readEntity(Cursor cursor, AdHocScheduleItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBuilderId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setClientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGuideId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setProductIdentifier(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMeetingId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setEndTime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        // A stored 1 reads as true and a stored 0 as false, matching what bindValues writes.
        entity.setAllDay(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setLocationName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocationAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocationStreet(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLocationCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLocationState(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLocationZipcode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocationCountry(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocationLat(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setLocationLon(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setReminderMinutesBefore(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setHidden(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setEdited(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setReceived(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setExternalLink(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /**
     * Runs when the base class attaches an entity. Besides the base bookkeeping, it gives the
     * entity this DAO's session, which is null when the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(AdHocScheduleItem entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Called after an insert with SQLite's new row id. Because id is the INTEGER PRIMARY KEY, the
     * row id is the key: it is stored in the entity and returned as the Long key, e.g. row id 42
     * sets id 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(AdHocScheduleItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has not been inserted and has no
     * id set by hand.
     */
    @Override
    public Long getKey(AdHocScheduleItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether set by hand or by updateKeyAfterInsert. Unlike
     * getKey, this dereferences the entity, so it must not be null here.
     */
    @Override
    public boolean hasKey(AdHocScheduleItem entity) {
        return entity.getId() != null;
    }

    /**
     * Tells the base class that entities have setters, so it may write values such as a newly
     * assigned row id back into entity objects.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
