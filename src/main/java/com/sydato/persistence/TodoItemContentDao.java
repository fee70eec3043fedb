package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "todo_item_content".
*/
public class TodoItemContentDao extends AbstractDao<TodoItemContent, String> {

    public static final String TABLENAME = "todo_item_content";

    /**
     * Properties of entity TodoItemContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key column; its ordinal must match the column's place in createTable and in
         * every bind and read.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
        public final static Property Edited = new Property(2, Long.class, "edited", false, "edited");
        public final static Property Received = new Property(3, Long.class, "received", false, "received");
    }


    public TodoItemContentDao(DaoConfig config) {
        super(config);
    }
    
    public TodoItemContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"todo_item_content\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"content\" TEXT," + // 1: content
                "\"edited\" INTEGER," + // 2: edited
                "\"received\" INTEGER);"); // 3: received
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"todo_item_content\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoItemContent entity) {
        // Statements are reused, so old bindings must be cleared; a field left null is then not
        // bound, and SQLite reads an unbound parameter as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(3, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(4, received);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoItemContent entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two
        // bodies must stay alike.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(3, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(4, received);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column after offset, so the same code can read cursors where this
        // entity's columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TodoItemContent readEntity(Cursor cursor, int offset) {
        TodoItemContent entity = new TodoItemContent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // edited
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // received
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TodoItemContent entity, int offset) {
        // Overwrites every field of the given entity, nulls included, in place of building a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEdited(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReceived(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(TodoItemContent entity, long rowId) {
        // The key is the text id, not SQLite's rowid, so rowId is ignored and the key stays the
        // entity's own id.
        return entity.getId();
    }
    
    @Override
    public String getKey(TodoItemContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodoItemContent entity) {
        // An entity with a null id counts as keyless; the NOT NULL constraint on id makes
        // inserting it fail.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
