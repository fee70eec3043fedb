/*
 * Maps GuideTour objects to rows of the guidebook_tour SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable build and remove the schema. The two
 * bindValues overloads copy an entity's fields into a prepared statement for writing, and the
 * readEntity methods build or refill an entity from a cursor row. Each column is tied to one
 * position: Property ordinal n is cursor column offset + n and statement parameter n + 1. So the
 * Properties list, the CREATE TABLE text, both bindValues and both readEntity must keep the same
 * order. The id column is the key, filled from the SQLite rowid after an insert.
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
 * DAO for table "guidebook_tour".
*/
public class GuideTourDao extends AbstractDao<GuideTour, Long> {

    /**
     * Same table name that createTable and dropTable write inline, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "guidebook_tour";

    /**
     * Properties of entity GuideTour.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is marked as key, and the ordinal is the column position the cursor reads below rely on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property Headline = new Property(4, String.class, "headline", false, "headline");
        public final static Property HeadlineDescription = new Property(5, String.class, "headlineDescription", false, "headline_description");
        public final static Property Cover = new Property(6, String.class, "cover", false, "cover");
        public final static Property ConcludingMessage = new Property(7, String.class, "concludingMessage", false, "concluding_message");
        public final static Property ConclusionActionMenuItemId1 = new Property(8, Long.class, "conclusionActionMenuItemId1", false, "conclusion_action_menuitem_id1");
        public final static Property ConclusionActionMenuItemId2 = new Property(9, Long.class, "conclusionActionMenuItemId2", false, "conclusion_action_menuitem_id2");
        /**
         * Held as Boolean in Java but stored in an INTEGER column as 1 or 0.
         */
        public final static Property GpsDisabled = new Property(10, Boolean.class, "gpsDisabled", false, "gps_disabled");
        public final static Property Rank = new Property(11, Integer.class, "rank", false, "rank");
    }


    public GuideTourDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This class keeps no session field of its own, unlike GuideTourMediaTrackDao, because
     * GuideTour objects here are not given one.
     */
    public GuideTourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with a NULL id
        // gets a fresh number. No other column has a NOT NULL constraint, so every null field can
        // be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_tour\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"description\" TEXT," + // 3: description
                "\"headline\" TEXT," + // 4: headline
                "\"headline_description\" TEXT," + // 5: headlineDescription
                "\"cover\" TEXT," + // 6: cover
                "\"concluding_message\" TEXT," + // 7: concludingMessage
                "\"conclusion_action_menuitem_id1\" INTEGER," + // 8: conclusionActionMenuItemId1
                "\"conclusion_action_menuitem_id2\" INTEGER," + // 9: conclusionActionMenuItemId2
                "\"gps_disabled\" INTEGER," + // 10: gpsDisabled
                "\"rank\" INTEGER);"); // 11: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows; with ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_tour\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideTour entity) {
        // Resets every parameter to NULL first, so a field skipped below because it is null is
        // written as NULL rather than keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes start at 1, one above the Property ordinal: id is ordinal 0 and
            // index 1, rank is ordinal 11 and index 12.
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
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindString(5, headline);
        }
 
        String headlineDescription = entity.getHeadlineDescription();
        if (headlineDescription != null) {
            stmt.bindString(6, headlineDescription);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(7, cover);
        }
 
        String concludingMessage = entity.getConcludingMessage();
        if (concludingMessage != null) {
            stmt.bindString(8, concludingMessage);
        }
 
        Long conclusionActionMenuItemId1 = entity.getConclusionActionMenuItemId1();
        if (conclusionActionMenuItemId1 != null) {
            stmt.bindLong(9, conclusionActionMenuItemId1);
        }
 
        Long conclusionActionMenuItemId2 = entity.getConclusionActionMenuItemId2();
        if (conclusionActionMenuItemId2 != null) {
            stmt.bindLong(10, conclusionActionMenuItemId2);
        }
 
        Boolean gpsDisabled = entity.getGpsDisabled();
        if (gpsDisabled != null) {
            // true is bound as 1 and false as 0, matching the getShort(...) != 0 read in
            // readEntity.
            stmt.bindLong(11, gpsDisabled ? 1L: 0L);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(12, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideTour entity) {
        // Same bindings as the DatabaseStatement overload above but on Android's SQLiteStatement;
        // a column change has to be made in both.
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
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindString(5, headline);
        }
 
        String headlineDescription = entity.getHeadlineDescription();
        if (headlineDescription != null) {
            stmt.bindString(6, headlineDescription);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(7, cover);
        }
 
        String concludingMessage = entity.getConcludingMessage();
        if (concludingMessage != null) {
            stmt.bindString(8, concludingMessage);
        }
 
        Long conclusionActionMenuItemId1 = entity.getConclusionActionMenuItemId1();
        if (conclusionActionMenuItemId1 != null) {
            stmt.bindLong(9, conclusionActionMenuItemId1);
        }
 
        Long conclusionActionMenuItemId2 = entity.getConclusionActionMenuItemId2();
        if (conclusionActionMenuItemId2 != null) {
            stmt.bindLong(10, conclusionActionMenuItemId2);
        }
 
        Boolean gpsDisabled = entity.getGpsDisabled();
        if (gpsDisabled != null) {
            stmt.bindLong(11, gpsDisabled ? 1L: 0L);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(12, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0; a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideTour readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 3 the id comes from
        // column 3 and rank from column 14. Each NULL column becomes a null field, and
        // gps_disabled becomes true for any non-zero value, so a stored 2 reads as true.
        GuideTour entity = new GuideTour( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headline
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headlineDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cover
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // concludingMessage
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // conclusionActionMenuItemId1
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // conclusionActionMenuItemId2
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // gpsDisabled
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideTour entity, int offset) {
        // Overwrites every field of an existing instance from the row, setting a field to null
        // when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadline(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadlineDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConcludingMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setConclusionActionMenuItemId1(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setConclusionActionMenuItemId2(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setGpsDisabled(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setRank(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideTour entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into the entity, so an entity inserted with a
        // null id holds its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideTour entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideTour entity) {
        // Unlike getKey this reads entity directly, so entity must not be null; a never-inserted
        // entity with a null id reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that entities of this type can be changed in place through their
        // setters.
        return true;
    }

}
