/*
 * Maps BillingPing objects to the four columns of billing_ping for greenDAO. createTable and
 * dropTable manage the table. Both bindValues overloads copy the fields into statement slots 1 to
 * 4, and readKey and the readEntity methods read them back from a cursor, starting at a column
 * offset. Since id is the key, greenDAO writes the new row id back into the entity after an
 * insert.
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
 * DAO for table "billing_ping".
*/
public class BillingPingDao extends AbstractDao<BillingPing, Long> {

    public static final String TABLENAME = "billing_ping";

    /**
     * Properties of entity BillingPing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets in readEntity, and each ordinal plus one is its
         * bind index in bindValues. A new column must keep all three in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property ProductId = new Property(1, String.class, "productId", false, "product_id");
        public final static Property PurchaseToken = new Property(2, String.class, "purchaseToken", false, "purchase_token");
        public final static Property Created = new Property(3, Long.class, "created", false, "created");
    }


    public BillingPingDao(DaoConfig config) {
        super(config);
    }
    
    public BillingPingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes id the SQLite rowid, so an insert with a null id is given a
        // new one.
        db.execSQL("CREATE TABLE " + constraint + "\"billing_ping\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"product_id\" TEXT," + // 1: productId
                "\"purchase_token\" TEXT," + // 2: purchaseToken
                "\"created\" INTEGER);"); // 3: created
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"billing_ping\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BillingPing entity) {
        // Statements are reused, and a null field skips its bind. Without the clear, that slot
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
 
        String purchaseToken = entity.getPurchaseToken();
        if (purchaseToken != null) {
            stmt.bindString(3, purchaseToken);
        }
 
        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(4, created);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for a raw SQLiteStatement. The two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BillingPing entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
 
        String purchaseToken = entity.getPurchaseToken();
        if (purchaseToken != null) {
            stmt.bindString(3, purchaseToken);
        }
 
        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(4, created);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code can read
        // columns that do not begin at zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BillingPing readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong on a NULL column could give 0
        // instead of null.
        BillingPing entity = new BillingPing( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // purchaseToken
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // created
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BillingPing entity, int offset) {
        // Fills an existing entity in place instead of making a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPurchaseToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BillingPing entity, long rowId) {
        // rowId is the SQLite rowid that the insert produced, and it is also the id column because
        // of INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BillingPing entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BillingPing entity) {
        // Unlike getKey, this needs a non-null entity. An entity with no id counts as not yet
        // stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
