/*
 * Maps Message objects to the inbox_message table for greenDAO's AbstractDao, converting two
 * fields on the way: hasRead is stored as 1 or 0 and postDate as milliseconds since the epoch. The
 * base class calls bindValues for writes, readEntity and readKey for reads, and
 * updateKeyAfterInsert after each insert. Columns are addressed by position, so Properties,
 * createTable and every bind and read method must keep the same order of nine columns.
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
 * DAO for table "inbox_message".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "inbox_message";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property Text = new Property(2, String.class, "text", false, "text");
        public final static Property Author = new Property(3, String.class, "author", false, "author");
        /**
         * Declared Boolean in Java but kept in an INTEGER column.
         */
        public final static Property HasRead = new Property(4, Boolean.class, "hasRead", false, "has_read");
        public final static Property GuideId = new Property(5, Integer.class, "guideId", false, "guide_id");
        public final static Property InboxId = new Property(6, Integer.class, "inboxId", false, "inbox_id");
        /**
         * Declared as java.util.Date but kept in an INTEGER column of milliseconds.
         */
        public final static Property PostDate = new Property(7, java.util.Date.class, "postDate", false, "post_date");
        public final static Property GbUrl = new Property(8, String.class, "gbUrl", false, "gb_url");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // has_read and post_date are INTEGER because of the conversions in bindValues and
        // readEntity; id as INTEGER PRIMARY KEY is SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"inbox_message\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"text\" TEXT," + // 2: text
                "\"author\" TEXT," + // 3: author
                "\"has_read\" INTEGER," + // 4: hasRead
                "\"guide_id\" INTEGER," + // 5: guideId
                "\"inbox_id\" INTEGER," + // 6: inboxId
                "\"post_date\" INTEGER," + // 7: postDate
                "\"gb_url\" TEXT);"); // 8: gbUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inbox_message\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Cleared first since the statement is reused; any null field stays unbound and is stored
        // as NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        Boolean hasRead = entity.getHasRead();
        if (hasRead != null) {
            // true binds 1 and false binds 0; null binds nothing and is stored as NULL, which
            // readEntity turns back into null rather than false.
            stmt.bindLong(5, hasRead ? 1L: 0L);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(6, guideId);
        }
 
        Integer inboxId = entity.getInboxId();
        if (inboxId != null) {
            stmt.bindLong(7, inboxId);
        }
 
        java.util.Date postDate = entity.getPostDate();
        if (postDate != null) {
            // Stored as epoch milliseconds from getTime; a Date 1000 ms after the epoch is stored
            // as 1000. Only the instant is kept, no time zone.
            stmt.bindLong(8, postDate.getTime());
        }
 
        String gbUrl = entity.getGbUrl();
        if (gbUrl != null) {
            stmt.bindString(9, gbUrl);
        }
    }

    /**
     * Same conversions and indexes as the DatabaseStatement overload; a change to one must be made
     * in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        Boolean hasRead = entity.getHasRead();
        if (hasRead != null) {
            stmt.bindLong(5, hasRead ? 1L: 0L);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(6, guideId);
        }
 
        Integer inboxId = entity.getInboxId();
        if (inboxId != null) {
            stmt.bindLong(7, inboxId);
        }
 
        java.util.Date postDate = entity.getPostDate();
        if (postDate != null) {
            stmt.bindLong(8, postDate.getTime());
        }
 
        String gbUrl = entity.getGbUrl();
        if (gbUrl != null) {
            stmt.bindString(9, gbUrl);
        }
    }

    /**
     * Reads only the key column at offset; NULL gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Reverses the conversions in bindValues: any nonzero has_read reads as true, so 1 gives
        // true and 0 gives false, and a post_date of 1000 becomes a Date 1000 ms after the epoch;
        // each NULL column becomes null.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // hasRead
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // guideId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // inboxId
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // postDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // gbUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Updates an existing instance in place with the same conversions, setting a field to null
        // where its column is NULL.
        entity.setHasRead(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setGuideId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setInboxId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPostDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setGbUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Writes SQLite's row id for the new row onto the entity; because id is the rowid alias
        // this is the stored id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        // Returns null both for a null entity and for one whose id is not yet set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
