/*
 * Maps MysAlert objects to rows of the alerts_mys table through greenDAO's AbstractDao, with a
 * Long key held in the _id column. createTable and dropTable manage the table, and the bindValues
 * overloads fill insert statements from an entity. readKey and readEntity rebuild an entity from a
 * cursor row, and updateKeyAfterInsert copies the new row id into it. All of them share one column
 * order, so the Properties ordinals, CREATE TABLE order, bind indexes (ordinal plus one) and
 * cursor offsets must change together.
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
 * DAO for table "alerts_mys".
*/
public class MysAlertDao extends AbstractDao<MysAlert, Long> {

    public static final String TABLENAME = "alerts_mys";

    /**
     * Properties of entity MysAlert.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property is named id in Java but lives in the _id column; queries built from
         * this Property use the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each text field maps to a differently named column, such as productIdentifier to
         * prodident.
         */
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "prodident");
        public final static Property EventIdString = new Property(2, String.class, "eventIdString", false, "event_id");
        public final static Property EventTitle = new Property(3, String.class, "eventTitle", false, "event_title");
        public final static Property EventLocalStartString = new Property(4, String.class, "eventLocalStartString", false, "event_local_start");
        /**
         * Besides the key, alertTime is the only numeric column, stored as INTEGER.
         */
        public final static Property AlertTime = new Property(5, Long.class, "alertTime", false, "alert_time");
    }


    public MysAlertDao(DaoConfig config) {
        super(config);
    }
    
    public MysAlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS, when asked for, makes the call a no-op on a database that already has the
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns it on insert when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"alerts_mys\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"prodident\" TEXT," + // 1: productIdentifier
                "\"event_id\" TEXT," + // 2: eventIdString
                "\"event_title\" TEXT," + // 3: eventTitle
                "\"event_local_start\" TEXT," + // 4: eventLocalStartString
                "\"alert_time\" INTEGER);"); // 5: alertTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"alerts_mys\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MysAlert entity) {
        // Clears bindings left from the previous entity on this reused statement, so a null field
        // is stored as NULL rather than the earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes run one above the ordinals: _id at 1 through alert_time at 6.
            stmt.bindLong(1, id);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }
 
        String eventIdString = entity.getEventIdString();
        if (eventIdString != null) {
            stmt.bindString(3, eventIdString);
        }
 
        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(4, eventTitle);
        }
 
        String eventLocalStartString = entity.getEventLocalStartString();
        if (eventLocalStartString != null) {
            stmt.bindString(5, eventLocalStartString);
        }
 
        Long alertTime = entity.getAlertTime();
        if (alertTime != null) {
            stmt.bindLong(6, alertTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MysAlert entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the two
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }
 
        String eventIdString = entity.getEventIdString();
        if (eventIdString != null) {
            stmt.bindString(3, eventIdString);
        }
 
        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(4, eventTitle);
        }
 
        String eventLocalStartString = entity.getEventLocalStartString();
        if (eventLocalStartString != null) {
            stmt.bindString(5, eventLocalStartString);
        }
 
        Long alertTime = entity.getAlertTime();
        if (alertTime != null) {
            stmt.bindLong(6, alertTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MysAlert readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal, turning NULL into null through isNull. The
        // argument order is that of the six-argument MysAlert constructor.
        MysAlert entity = new MysAlert( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventIdString
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eventTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventLocalStartString
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // alertTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MysAlert entity, int offset) {
        // Fills an existing instance using the same offsets, replacing every field, including
        // setting null where the row has NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventIdString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventLocalStartString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlertTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MysAlert entity, long rowId) {
        // Copies SQLite's new row id into the entity so it carries its key after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MysAlert entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MysAlert entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // greenDAO checks this before calling updateKeyAfterInsert on insert.
        return true;
    }

}
