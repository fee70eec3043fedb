/*
 * Maps GuideVenue objects to and from the guidebook_venue table for greenDAO's AbstractDao, which
 * calls these overrides during inserts, updates and loads. createTable and dropTable manage the
 * schema, bindValues copies an entity's fields into a prepared statement's parameters, and readKey
 * and readEntity rebuild the key or the whole entity from a cursor row. All of them share one
 * column order: the Properties ordinals, the CREATE TABLE columns, the bind indexes (ordinal plus
 * one) and the cursor offsets must stay aligned, so adding a column means changing each in step.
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
 * DAO for table "guidebook_venue".
*/
public class GuideVenueDao extends AbstractDao<GuideVenue, Long> {

    public static final String TABLENAME = "guidebook_venue";

    /**
     * Properties of entity GuideVenue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key; the last argument is the SQL
         * column name, which for guideId differs from the Java name (guide_id).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Street = new Property(3, String.class, "street", false, "street");
        public final static Property City = new Property(4, String.class, "city", false, "city");
        public final static Property State = new Property(5, String.class, "state", false, "state");
        public final static Property Zipcode = new Property(6, String.class, "zipcode", false, "zipcode");
        public final static Property Country = new Property(7, String.class, "country", false, "country");
        public final static Property Latitude = new Property(8, Float.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(9, Float.class, "longitude", false, "longitude");
    }


    public GuideVenueDao(DaoConfig config) {
        super(config);
    }
    
    public GuideVenueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // an insert that leaves id unbound gets a new row id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_venue\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"street\" TEXT," + // 3: street
                "\"city\" TEXT," + // 4: city
                "\"state\" TEXT," + // 5: state
                "\"zipcode\" TEXT," + // 6: zipcode
                "\"country\" TEXT," + // 7: country
                "\"latitude\" REAL," + // 8: latitude
                "\"longitude\" REAL);"); // 9: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error;
        // true turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_venue\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideVenue entity) {
        // Bindings from a previous use of the statement persist until cleared; clearing first
        // means a null field, which is skipped below, is written as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, one more than the Properties ordinal: id (ordinal 0)
            // goes to parameter 1, longitude (ordinal 9) to parameter 10.
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            // The Integer is widened to long for the INTEGER column.
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(4, street);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
 
        String zipcode = entity.getZipcode();
        if (zipcode != null) {
            stmt.bindString(7, zipcode);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(8, country);
        }
 
        Float latitude = entity.getLatitude();
        if (latitude != null) {
            // The Float is widened to double for binding, e.g. 51.5f is bound as 51.5.
            stmt.bindDouble(9, latitude);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(10, longitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideVenue entity) {
        // Binds exactly as the DatabaseStatement overload does, for the Android SQLiteStatement
        // form; both must be changed together whenever a column changes.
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
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(4, street);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
 
        String zipcode = entity.getZipcode();
        if (zipcode != null) {
            stmt.bindString(7, zipcode);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(8, country);
        }
 
        Float latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(9, latitude);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(10, longitude);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column within the cursor row, so the key sits
        // at offset + 0; a NULL id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideVenue readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong, getInt and getFloat would turn
        // NULL into 0; with offset 3, for example, the name is read from cursor column 5.
        GuideVenue entity = new GuideVenue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // street
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // zipcode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // country
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // latitude
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideVenue entity, int offset) {
        // Overwrites every field of an existing entity in place, including nulls for NULL columns,
        // using the same offsets as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStreet(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setZipcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCountry(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLatitude(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setLongitude(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideVenue entity, long rowId) {
        // After an insert the row id becomes the entity's id; because id is the rowid alias, the
        // two are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideVenue entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideVenue entity) {
        // Unlike getKey, expects a non-null entity; an entity whose id is null counts as not yet
        // stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
