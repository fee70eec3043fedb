package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.SqlUtils;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class TodoItemDao extends AbstractDao<TodoItem, String> {

    /**
     * Table name; createTable, dropTable and getSelectDeep spell it out as literals, so a rename
     * must change them too.
     */
    public static final String TABLENAME = "todo_item";

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and getSelectDeep and loadCurrentDeep then throw NullPointerException when they ask it for
     * the sibling DAOs.
     */
    private DaoSession daoSession;

    /**
     * Cached SELECT prefix with both joins, built lazily by getSelectDeep and reused for every
     * deep query.
     */
    private String selectDeep;

    public TodoItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TodoItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as is instead of execSQL failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match bindValues (positions 1 to 5), readEntity (offsets 0 to 4)
        // and Properties; id is NOT NULL, so inserts need a non-null id, and hidden is kept as
        // INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"todo_item\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"todo_list_id\" TEXT," + // 1: todoListId
                "\"hidden\" INTEGER," + // 2: hidden
                "\"edited\" INTEGER," + // 3: edited
                "\"received\" INTEGER);"); // 4: received
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"todo_item\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoItem entity) {
        // Clearing first matters because null fields are skipped below: a cleared parameter binds
        // as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String todoListId = entity.getTodoListId();
        if (todoListId != null) {
            stmt.bindString(2, todoListId);
        }

        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            // Stored as 1 or 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(3, hidden ? 1L : 0L);
        }

        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(4, edited);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(5, received);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoItem entity) {
        // Same binding as the DatabaseStatement overload, for plain Android statements; both must
        // change together.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String todoListId = entity.getTodoListId();
        if (todoListId != null) {
            stmt.bindString(2, todoListId);
        }

        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(3, hidden ? 1L : 0L);
        }

        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(4, edited);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(5, received);
        }
    }

    @Override
    protected final void attachEntity(TodoItem entity) {
        super.attachEntity(entity);
        // Hands this DAO's session to each entity the base class attaches; it is null when the
        // one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; offset is nonzero when the item's columns follow
        // others in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public String getKey(TodoItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TodoItem entity) {
        // Unlike getKey, a null entity is not handled here and getId throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final String updateKeyAfterInsert(TodoItem entity, long rowId) {
        // Keys are caller-supplied strings, so the SQLite rowId from the insert is ignored and the
        // entity's id is returned unchanged.
        return entity.getId();
    }

    @Override
    public TodoItem readEntity(Cursor cursor, int offset) {
        // Each column is read null-aware so missing values stay null in the wrapper fields; hidden
        // is read as a short and compared with 0, so a stored 1 gives true and 0 gives false.
        TodoItem entity = new TodoItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // todoListId
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // hidden
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // edited
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // received
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TodoItem entity, int offset) {
        // Overwrites all five fields of an existing instance in place, using the same offsets as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTodoListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHidden(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setEdited(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReceived(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /**
     * Properties of entity TodoItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal from createTable, the fourth flags the primary
         * key, and the last is the column name used in SQL.
         */
        public final static org.greenrobot.greendao.Property
                Id = new org.greenrobot.greendao.Property(0, String.class, "id", true, "id");
        public final static org.greenrobot.greendao.Property TodoListId = new org.greenrobot.greendao.Property(1, String.class, "todoListId", false, "todo_list_id");
        public final static org.greenrobot.greendao.Property Hidden = new org.greenrobot.greendao.Property(2, Boolean.class, "hidden", false, "hidden");
        public final static org.greenrobot.greendao.Property Edited = new org.greenrobot.greendao.Property(3, Long.class, "edited", false, "edited");
        public final static org.greenrobot.greendao.Property Received = new org.greenrobot.greendao.Property(4, Long.class, "received", false, "received");
    }

    /**
     * Built once, under synchronized(this), by _queryTodoList_TodoItemList and reused on later
     * calls.
     */
    private Query<TodoItem> todoList_TodoItemListQuery;

    /**
     * Internal query to resolve the "todoItemList" to-many relationship of TodoList.
     */
    public List<TodoItem> _queryTodoList_TodoItemList(String todoListId) {
        // The template query is built once and shared. Each call runs on its own copy from forCurrentThread(), so
        // binding parameter 0 does not race with other threads.
        synchronized (this) {
            if (todoList_TodoItemListQuery == null) {
                QueryBuilder<TodoItem> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real list id is set on each call with
                // setParameter.
                queryBuilder
                        .where(Properties.TodoListId
                                .eq(null));
                todoList_TodoItemListQuery = queryBuilder.build();
            }
        }
        Query<TodoItem> query = todoList_TodoItemListQuery.forCurrentThread();
        query.setParameter(0, todoListId);
        return query.list();
    }

    /**
     * The column lists are appended in the order item (T), content (T0), rank (T1);
     * loadCurrentDeep splits each row by column counts in that same order.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getTodoItemContentDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getTodoItemRankDao().getAllColumns());
            builder.append(" FROM todo_item T");
            // LEFT JOIN keeps items with no content or rank row; their joined columns come back
            // NULL.
            builder.append(" LEFT JOIN todo_item_content T0 ON T.\"id\"=T0.\"id\"");
            builder.append(" LEFT JOIN todo_item_rank T1 ON T.\"id\"=T1.\"id\"");
            // The trailing space lets callers append a WHERE clause directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected TodoItem loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the item from the first columns, then advances offset by each entity's column
        // count: the item has 5, so if content has N columns, rank starts at offset 5 + N.
        TodoItem entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        TodoItemContent todoItemContent = loadCurrentOther(daoSession.getTodoItemContentDao(), cursor, offset);
        entity.setTodoItemContent(todoItemContent);
        offset += daoSession.getTodoItemContentDao().getAllColumns().length;

        TodoItemRank todoItemRank = loadCurrentOther(daoSession.getTodoItemRankDao(), cursor, offset);
        entity.setTodoItemRank(todoItemRank);

        return entity;
    }

    public TodoItem loadDeep(Long key) {
        // Fails unless the entity has exactly one primary key column, since the WHERE clause binds
        // a single value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a placeholder for the key column on alias T, bound from
        // keyArray below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row returns null; a second row throws, because a primary key lookup must match at
            // most one.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because a single load runs outside any identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the throw above.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new TodoItem objects. */
    public List<TodoItem> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<TodoItem> list = new ArrayList<TodoItem>(count);

        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop and room reserved for count entries,
                // so loadCurrentDeep is called with lock false and does not lock per row.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // Unlocking in finally releases the scope even if reading a row throws.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    protected List<TodoItem> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // Closes the cursor even when loading throws.
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TodoItem> queryDeep(String where, String... selectionArg) {
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
