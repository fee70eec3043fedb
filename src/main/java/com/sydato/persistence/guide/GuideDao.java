/*
 * Maps Guide objects to rows of the guidebook_guide SQLite table for greenDAO's AbstractDao, which
 * calls these methods when it inserts, updates, loads or deletes. Each of the 24 columns has one
 * fixed ordinal, used at once as the column's place in CREATE TABLE, as the cursor offset when
 * reading and, plus one, as the statement parameter when writing; the Properties table records
 * that ordinal together with the column name. Writes go through bindValues, reads through
 * readEntity or readKey, and a new row's id comes back through updateKeyAfterInsert.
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
 * DAO for table "guidebook_guide".
*/
public class GuideDao extends AbstractDao<Guide, Long> {

    /**
     * Must equal the table name in createTable and dropTable; both repeat it as a literal, so a
     * rename touches all three.
     */
    public static final String TABLENAME = "guidebook_guide";

    /**
     * Properties of entity Guide.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * Id is the only primary key, and its ordinal 0 is why readKey reads offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * The column name differs from the field name here (theme_id), as it does for owner_id and
         * quick_info; queries built from these constants use the column name, whereas a
         * hand-written SQL string must spell it out.
         */
        public final static Property ThemeId = new Property(1, Long.class, "themeId", false, "theme_id");
        /**
         * productIdentifier is an ordinary text column with no uniqueness constraint in
         * createTable, so several rows may share a value.
         */
        public final static Property ProductIdentifier = new Property(2, String.class, "productIdentifier", false, "productIdentifier");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Description = new Property(4, String.class, "description", false, "description");
        public final static Property Image = new Property(5, String.class, "image", false, "image");
        public final static Property Icon = new Property(6, String.class, "icon", false, "icon");
        public final static Property Url = new Property(7, String.class, "url", false, "url");
        public final static Property Rank = new Property(8, Integer.class, "rank", false, "rank");
        public final static Property GuideVersion = new Property(9, Integer.class, "guideVersion", false, "guideVersion");
        public final static Property BundleVersion = new Property(10, Integer.class, "bundleVersion", false, "bundleVersion");
        public final static Property UpdateDate = new Property(11, String.class, "updateDate", false, "updateDate");
        public final static Property StartDate = new Property(12, String.class, "startDate", false, "startDate");
        public final static Property EndDate = new Property(13, String.class, "endDate", false, "endDate");
        public final static Property Timezone = new Property(14, String.class, "timezone", false, "timezone");
        public final static Property ShortName = new Property(15, String.class, "shortName", false, "shortName");
        public final static Property OwnerId = new Property(16, Long.class, "ownerId", false, "owner_id");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0; see bindValues and readEntity.
         */
        public final static Property IsPreview = new Property(17, Boolean.class, "isPreview", false, "isPreview");
        public final static Property InviteOnly = new Property(18, Boolean.class, "inviteOnly", false, "inviteOnly");
        public final static Property LoginRequired = new Property(19, Boolean.class, "loginRequired", false, "loginRequired");
        public final static Property IconRaw = new Property(20, String.class, "iconRaw", false, "iconRaw");
        public final static Property Cover = new Property(21, String.class, "cover", false, "cover");
        public final static Property Uuid = new Property(22, String.class, "uuid", false, "uuid");
        /**
         * Last ordinal, 23: a new column takes 24 and must be added at the same place in
         * createTable, in both bindValues methods as parameter 25, in both readEntity methods and
         * in the long Guide constructor.
         */
        public final static Property QuickInfo = new Property(23, String.class, "quickInfo", false, "quick_info");
    }


    /**
     * Both constructors only pass their arguments on to AbstractDao.
     */
    public GuideDao(DaoConfig config) {
        super(config);
    }
    
    public GuideDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is declared INTEGER PRIMARY KEY, which SQLite makes an alias for the rowid, so
        // inserting with a null id lets SQLite choose it; the other 23 columns carry no constraint
        // and accept NULL, and booleans are INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_guide\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"theme_id\" INTEGER," + // 1: themeId
                "\"productIdentifier\" TEXT," + // 2: productIdentifier
                "\"name\" TEXT," + // 3: name
                "\"description\" TEXT," + // 4: description
                "\"image\" TEXT," + // 5: image
                "\"icon\" TEXT," + // 6: icon
                "\"url\" TEXT," + // 7: url
                "\"rank\" INTEGER," + // 8: rank
                "\"guideVersion\" INTEGER," + // 9: guideVersion
                "\"bundleVersion\" INTEGER," + // 10: bundleVersion
                "\"updateDate\" TEXT," + // 11: updateDate
                "\"startDate\" TEXT," + // 12: startDate
                "\"endDate\" TEXT," + // 13: endDate
                "\"timezone\" TEXT," + // 14: timezone
                "\"shortName\" TEXT," + // 15: shortName
                "\"owner_id\" INTEGER," + // 16: ownerId
                "\"isPreview\" INTEGER," + // 17: isPreview
                "\"inviteOnly\" INTEGER," + // 18: inviteOnly
                "\"loginRequired\" INTEGER," + // 19: loginRequired
                "\"iconRaw\" TEXT," + // 20: iconRaw
                "\"cover\" TEXT," + // 21: cover
                "\"uuid\" TEXT," + // 22: uuid
                "\"quick_info\" TEXT);"); // 23: quickInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_guide\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Guide entity) {
        // Clears the previous entity's values first: fields that are null below are skipped rather
        // than bound, and an unbound parameter is NULL only once bindings are cleared, so without
        // this a reused statement would write the last entity's value into that column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based while ordinals are 0-based, so each bind index is ordinal +
            // 1; a null id leaves parameter 1 NULL and SQLite assigns the rowid.
            stmt.bindLong(1, id);
        }
 
        Long themeId = entity.getThemeId();
        if (themeId != null) {
            // createTable declares no foreign key, so any themeId or ownerId value is stored as it
            // is.
            stmt.bindLong(2, themeId);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            // bindString stores the Java string as TEXT unchanged; being a bound parameter, it
            // needs no quoting or escaping.
            stmt.bindString(3, productIdentifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // Integer values widen to long for bindLong and are stored as INTEGER.
            stmt.bindLong(9, rank);
        }
 
        Integer guideVersion = entity.getGuideVersion();
        if (guideVersion != null) {
            stmt.bindLong(10, guideVersion);
        }
 
        Integer bundleVersion = entity.getBundleVersion();
        if (bundleVersion != null) {
            stmt.bindLong(11, bundleVersion);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(12, updateDate);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(13, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(14, endDate);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(15, timezone);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(16, shortName);
        }
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(17, ownerId);
        }
 
        Boolean isPreview = entity.getIsPreview();
        if (isPreview != null) {
            // true is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(18, isPreview ? 1L: 0L);
        }
 
        Boolean inviteOnly = entity.getInviteOnly();
        if (inviteOnly != null) {
            stmt.bindLong(19, inviteOnly ? 1L: 0L);
        }
 
        Boolean loginRequired = entity.getLoginRequired();
        if (loginRequired != null) {
            stmt.bindLong(20, loginRequired ? 1L: 0L);
        }
 
        String iconRaw = entity.getIconRaw();
        if (iconRaw != null) {
            stmt.bindString(21, iconRaw);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(22, cover);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(23, uuid);
        }

        String quickInfo = entity.getQuickInfo();
        if (quickInfo != null) {
            // quickInfo, ordinal 23, is parameter 24, the last one.
            stmt.bindString(24, quickInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Guide entity) {
        // Same bindings as the DatabaseStatement overload, made against Android's SQLiteStatement
        // directly; which overload runs is up to AbstractDao, so a change to one must be made to
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long themeId = entity.getThemeId();
        if (themeId != null) {
            stmt.bindLong(2, themeId);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(3, productIdentifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(9, rank);
        }
 
        Integer guideVersion = entity.getGuideVersion();
        if (guideVersion != null) {
            stmt.bindLong(10, guideVersion);
        }
 
        Integer bundleVersion = entity.getBundleVersion();
        if (bundleVersion != null) {
            stmt.bindLong(11, bundleVersion);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(12, updateDate);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(13, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(14, endDate);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            // The timezone text is stored as received; Guide.getDateTimeZone interprets it when
            // read.
            stmt.bindString(15, timezone);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(16, shortName);
        }
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(17, ownerId);
        }
 
        Boolean isPreview = entity.getIsPreview();
        if (isPreview != null) {
            stmt.bindLong(18, isPreview ? 1L: 0L);
        }
 
        Boolean inviteOnly = entity.getInviteOnly();
        if (inviteOnly != null) {
            stmt.bindLong(19, inviteOnly ? 1L: 0L);
        }
 
        Boolean loginRequired = entity.getLoginRequired();
        if (loginRequired != null) {
            stmt.bindLong(20, loginRequired ? 1L: 0L);
        }
 
        String iconRaw = entity.getIconRaw();
        if (iconRaw != null) {
            stmt.bindString(21, iconRaw);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(22, cover);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(23, uuid);
        }

        String quickInfo = entity.getQuickInfo();
        if (quickInfo != null) {
            // A column added later is bound here and in the other overload at the same index.
            stmt.bindString(24, quickInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the primary key, column offset + 0; isNull is checked first because getLong on a
        // NULL column does not give null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Guide readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so each column is read at
        // offset + ordinal: with offset 0, theme_id is column 1 and quick_info column 23. The
        // arguments follow the long Guide constructor's order, which must stay in step with the
        // ordinals.
        Guide entity = new Guide( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // themeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productIdentifier
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // icon
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // rank
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // guideVersion
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // bundleVersion
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // startDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // endDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // timezone
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shortName
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // ownerId
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isPreview
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // inviteOnly
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // loginRequired
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // iconRaw
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cover
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // uuid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // quickInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Guide entity, int offset) {
        // Fills an existing Guide instead of creating one, reading every column the same way, so
        // fields become null wherever the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setThemeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductIdentifier(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRank(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setGuideVersion(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Integer columns come back through getInt to match the Integer fields.
        entity.setBundleVersion(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUpdateDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStartDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEndDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTimezone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShortName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOwnerId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        // A stored 1 reads back as true and 0 as false; a NULL stays null instead of becoming
        // false.
        entity.setIsPreview(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setInviteOnly(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setLoginRequired(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIconRaw(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCover(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUuid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Last column read, offset + 23; it pairs with bind parameter 24.
        entity.setQuickInfo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Guide entity, long rowId) {
        // rowId is the id SQLite gave the new row; writing it into the entity lets a later update
        // or delete of the same object find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Guide entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Guide entity) {
        // False for an entity whose id is still null, as before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that Guide objects may be changed in place; Guide has a setter for
        // each column, which the three-argument readEntity and updateKeyAfterInsert need.
        return true;
    }

}
