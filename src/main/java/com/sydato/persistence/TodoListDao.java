package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "todo_list".
*/
public class TodoListDao extends AbstractDao<com.sydato.persistence.TodoList, String> {

    public static final String TABLENAME = "todo_list";

    /**
     * Properties of entity TodoList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable and the cursor offsets in
         * readEntity; each ordinal plus one is the bind slot in bindValues. Id is the only
         * primary-key property.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property Hidden = new Property(1, Boolean.class, "hidden", false, "hidden");
        public final static Property Edited = new Property(2, Long.class, "edited", false, "edited");
        public final static Property Received = new Property(3, Long.class, "received", false, "received");
    }

    /**
     * Stays null when the config-only constructor is used. attachEntity passes it on to every
     * attached entity, and getSelectDeep and loadCurrentDeep call into it.
     */
    private DaoSession daoSession;


    public TodoListDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TodoListDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"todo_list\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"hidden\" INTEGER," + // 1: hidden
                "\"edited\" INTEGER," + // 2: edited
                "\"received\" INTEGER);"); // 3: received
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there does nothing instead of
        // failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"todo_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(TodoList entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, and hands the entity this DAO's
        // session, which is null with the config-only constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String getKey(TodoList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodoList entity) {
        // Unlike getKey, this requires a non-null entity, because getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL id column reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TodoList readEntity(Cursor cursor, int offset) {
        // hidden is stored as INTEGER. A NULL column stays null, 0 reads as false, and any other
        // value, for example 1 or 2, reads as true.
        TodoList entity = new TodoList( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // hidden
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // edited
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // received
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TodoList entity, int offset) {
        // Overwrites every field of an existing instance, and sets a field to null when its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHidden(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setEdited(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReceived(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(TodoList entity, long rowId) {
        // The key is the text id the caller already set, so the SQLite rowId from the insert is
        // not used as the key.
        return entity.getId();
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoList entity) {
        // Clearing first makes each null field below bind as NULL, instead of keeping a value from
        // the previous entity bound to the same reused statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            // Written as 1 or 0, which matches readEntity treating any nonzero value as true.
            stmt.bindLong(2, hidden ? 1L: 0L);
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
    protected final void bindValues(DatabaseStatement stmt, TodoList entity) {
        // Same binding as the SQLiteStatement overload above, but for greenDAO's Database
        // statement wrapper. Both overloads must follow the same column order.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(2, hidden ? 1L: 0L);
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
    
    /**
     * When the cursor has rows, the identity-scope lock is held for the whole loop and room is
     * reserved for count entries, so each row is loaded with lock=false. The finally block
     * releases the lock even if a row fails to load. An empty cursor skips the lock and returns an
     * empty list.
     */
    public List<TodoList> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<TodoList> list = new ArrayList<TodoList>(count);
        
        if (cursor.moveToFirst()) {
            if(identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if(identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected TodoList loadCurrentDeep(Cursor cursor, boolean lock) {
        TodoList entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // The joined details columns follow this entity's own columns
        TodoListDetails todolistDetails = loadCurrentOther(daoSession.getTodoListDetailsDao(), cursor, offset);
        entity.setTodoListDetails(todolistDetails);

        return entity;    
    }
    
    public TodoList loadDeep(Long key) {
        // Fails unless the table has exactly one primary-key column, because the WHERE clause
        // below compares a single value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a condition of the form T."id"=?, whose placeholder is bound from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // If there is no row, the method returns null. If there is more than one row, it
            // throws and reports the count. A single row is loaded with lock=true, because no
            // outer lock is held here.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the exception thrown for a non-unique
            // result.
            cursor.close();
        }
    }
     
    protected List<TodoList> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<com.sydato.persistence.TodoList> queryDeep(String where, String... selectionArg) {
        // where is appended right after the trailing space of the deep SELECT. It must start with
        // a clause such as WHERE and name columns through the aliases T and T0, for example WHERE
        // T."hidden"=?.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
    protected String getSelectDeep() {
        // Built on the first call and cached. The column list comes from the details DAO, so
        // daoSession must be set by then.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getTodoListDetailsDao().getAllColumns());
            builder.append(" FROM todo_list T");
            builder.append(" LEFT JOIN todo_list_details T0 ON T.\"id\"=T0.\"id\"");
            // The trailing space lets loadDeep and queryDeep append a clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Null until getSelectDeep first builds the deep SELECT text.
     */
    private String selectDeep;

}
