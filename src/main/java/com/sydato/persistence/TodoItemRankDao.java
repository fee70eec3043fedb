package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class TodoItemRankDao extends AbstractDao<TodoItemRank, String> {

    public static final String TABLENAME = "todo_item_rank";

    /**
     * Set only by the two-argument constructor and handed to each attached entity; it is null
     * after the one-argument constructor.
     */
    private DaoSession daoSession;

    public TodoItemRankDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TodoItemRankDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id is TEXT PRIMARY KEY NOT NULL, so every insert needs a non-null id; the remaining
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"todo_item_rank\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"rank\" INTEGER," + // 1: rank
                "\"edited\" INTEGER," + // 2: edited
                "\"received\" INTEGER);"); // 3: received
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"todo_item_rank\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoItemRank entity) {
        // Clearing first makes skipped null fields bind as SQL NULL instead of keeping the
        // previous entity's values.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Integer rank = entity.getRank();
        if (rank != null) {
            // The Integer rank is widened to long for bindLong; readEntity reads it back with
            // getInt.
            stmt.bindLong(2, rank);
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
    protected final void bindValues(SQLiteStatement stmt, TodoItemRank entity) {
        // Same binding as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(2, rank);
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
    protected final void attachEntity(TodoItemRank entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, so it can be read from a row where these columns
        // follow others.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public String getKey(TodoItemRank entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TodoItemRank entity) {
        // Unlike getKey, a null entity is not handled and getId throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final String updateKeyAfterInsert(TodoItemRank entity, long rowId) {
        // Keys are supplied by the caller, so the SQLite rowId from the insert is ignored and the
        // existing id is returned.
        return entity.getId();
    }

    @Override
    public TodoItemRank readEntity(Cursor cursor, int offset) {
        TodoItemRank entity = new TodoItemRank( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rank
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // edited
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // received
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TodoItemRank entity, int offset) {
        // Updates an existing instance in place, using the same offsets as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRank(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEdited(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReceived(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * Properties of entity TodoItemRank.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the createTable column order; only Id is flagged as the primary
         * key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property Rank = new Property(1, Integer.class, "rank", false, "rank");
        public final static Property Edited = new Property(2, Long.class, "edited", false, "edited");
        public final static Property Received = new Property(3, Long.class, "received", false, "received");
    }

}
