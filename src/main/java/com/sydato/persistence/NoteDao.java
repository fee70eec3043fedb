/*
 * Maps Note objects to the notes SQLite table through greenDAO's AbstractDao, keyed by the Long
 * rowId in row_id rather than by the String id column. Schema creation, the two bindValues
 * overloads and the two readEntity forms all follow one positional column order, rowId, id, type,
 * content, guideId, edited, which has to be kept identical across them.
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
 * DAO for table "notes".
*/
public class NoteDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "notes";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * RowId is the key property; Id at ordinal 1 is an ordinary text column, so lookups by key
         * use row_id, and nothing here makes id unique.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "row_id");
        public final static Property Id = new Property(1, String.class, "id", false, "id");
        public final static Property Type = new Property(2, Integer.class, "type", false, "type");
        public final static Property Content = new Property(3, String.class, "content", false, "content");
        public final static Property GuideId = new Property(4, Integer.class, "guideId", false, "guide_id");
        public final static Property Edited = new Property(5, Long.class, "edited", false, "edited");
    }

    private DaoSession daoSession;


    public NoteDao(DaoConfig config) {
        super(config);
    }
    
    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // row_id as INTEGER PRIMARY KEY aliases SQLite's rowid, while id, type, content, guide_id
        // and edited carry no constraints and may all be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"notes\" (" + //
                "\"row_id\" INTEGER PRIMARY KEY ," + // 0: rowId
                "\"id\" TEXT," + // 1: id
                "\"type\" INTEGER," + // 2: type
                "\"content\" TEXT," + // 3: content
                "\"guide_id\" INTEGER," + // 4: guideId
                "\"edited\" INTEGER);"); // 5: edited
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"notes\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Clearing resets every parameter to NULL, so fields skipped below because they are null
        // are stored as NULL rather than a value left from an earlier bind.
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        if (rowId != null) {
            // Leaving rowId unbound on insert lets SQLite assign the next rowid, which
            // updateKeyAfterInsert then copies into the entity.
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(5, guideId);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            // edited is a Long bound and read as a 64-bit integer, while type and guideId are
            // Integers widened to long here and read back with getInt.
            stmt.bindLong(6, edited);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both must bind the
     * same parameters.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(5, guideId);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(6, edited);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the row_id at offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onwards, so with offset 0 rowId is column 0 and edited
        // column 5; NULL columns give null fields.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // guideId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // edited
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Refreshes every field of the given instance in place, including clearing fields whose
        // columns are NULL.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGuideId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setEdited(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // Copies the rowid from the insert into rowId so the entity can be found by key
        // afterwards.
        entity.setRowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Note entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Note entity) {
        // Expects a non-null entity; a Note whose rowId is still null counts as having no key.
        return entity.getRowId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao change Note instances after creation, for example
        // writing back the key after insert.
        return true;
    }
    
}
