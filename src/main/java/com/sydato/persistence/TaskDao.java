/*
 * Maps Task objects to rows of the tasks table through greenDAO's AbstractDao, using a Long id as
 * the key. Some column names differ from the field names: id is stored in _id, productIdentifier
 * in prodident and attachIdString in attach_id, and queries must use the Properties constants to
 * reach them. Properties ordinals, CREATE TABLE order, binding indices and cursor offsets all
 * follow one column order, so a column change must be made in every one of them. Writes go through
 * bindValues, reads through readEntity, and updateKeyAfterInsert puts the new row id on the
 * object.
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
 * DAO for table "tasks".
*/
public class TaskDao extends AbstractDao<Task, Long> {

    public static final String TABLENAME = "tasks";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are the ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal plus one is the binding index, so Name, with ordinal 2, is bound at index 3
         * and read at offset+2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "prodident");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Status = new Property(3, Integer.class, "status", false, "status");
        public final static Property AttachType = new Property(4, String.class, "attachType", false, "attach_type");
        public final static Property AttachIdString = new Property(5, String.class, "attachIdString", false, "attach_id");
        public final static Property AttachText = new Property(6, String.class, "attachText", false, "attach_text");
    }


    public TaskDao(DaoConfig config) {
        super(config);
    }
    
    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left untouched; when it is false, execSQL
        // fails if the table exists. Because _id is INTEGER PRIMARY KEY, SQLite assigns it when an
        // insert leaves it NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tasks\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"prodident\" TEXT," + // 1: productIdentifier
                "\"name\" TEXT," + // 2: name
                "\"status\" INTEGER," + // 3: status
                "\"attach_type\" TEXT," + // 4: attachType
                "\"attach_id\" TEXT," + // 5: attachIdString
                "\"attach_text\" TEXT);"); // 6: attachText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tasks\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // Resets every parameter to NULL first, so each null field whose bind is skipped below is
        // stored as NULL rather than as a value left over on the statement.
        stmt.clearBindings();
 
        // Indices are 1-based in column order. For example, a Task with id null, name "A" and
        // status 2 binds index 3 to "A" and index 4 to 2 and leaves the rest NULL. SQLite then
        // assigns _id, and updateKeyAfterInsert copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status is widened to long for bindLong.
            stmt.bindLong(4, status);
        }
 
        String attachType = entity.getAttachType();
        if (attachType != null) {
            stmt.bindString(5, attachType);
        }
 
        String attachIdString = entity.getAttachIdString();
        if (attachIdString != null) {
            stmt.bindString(6, attachIdString);
        }
 
        String attachText = entity.getAttachText();
        if (attachText != null) {
            stmt.bindString(7, attachText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
        // Makes the same bindings as the DatabaseStatement overload, on Android's SQLiteStatement;
        // both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
 
        String attachType = entity.getAttachType();
        if (attachType != null) {
            stmt.bindString(5, attachType);
        }
 
        String attachIdString = entity.getAttachIdString();
        if (attachIdString != null) {
            stmt.bindString(6, attachIdString);
        }
 
        String attachText = entity.getAttachText();
        if (attachText != null) {
            stmt.bindString(7, attachText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at the offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+6 in Properties order, so with offset 0 attachText
        // is column 6. NULL columns become null fields.
        Task entity = new Task( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // attachType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // attachIdString
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // attachText
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // Overwrites every field of the given instance from the same columns, including setting
        // nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAttachType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttachIdString(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAttachText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Task entity, long rowId) {
        // The row id SQLite returned is the _id value, since _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Task entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Task entity) {
        // Requires a non-null entity, unlike getKey. The result is false for an object that has no
        // id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as changeable, consistent with the setters used in
        // updateKeyAfterInsert and the second readEntity.
        return true;
    }

}
