/*
 * Builds and maintains the greenDAO schema for the guide tables at version 1. The constructor
 * binds a Database to SCHEMA_VERSION and registers each DAO class, so that newSession can pass the
 * resulting config map to a DaoSession. createAllTables and dropAllTables name the same 26 DAOs in
 * the same order as the registrations. OpenHelper runs createAllTables when the file is first
 * created, and DevOpenHelper answers an upgrade by dropping every table and recreating them empty.
 * newDevSession chains these steps: it opens the file via DevOpenHelper, wraps it in a DaoMaster
 * and returns a Session-scoped DaoSession.
 */
package com.sydato.persistence.guide;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers record this number in the database file. Raising it makes
     * DevOpenHelper.onUpgrade rebuild the schema on devices that hold an older file; going from 1
     * to 2, for example, drops and recreates all 26 tables and keeps no rows.
     */
    public static final int SCHEMA_VERSION = 1;

    ///
    /// @return The DAO session
    ///
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the named database and creates or upgrades it first, so onCreate or
        // onUpgrade runs before the session exists. With DevOpenHelper, an upgrade here discards
        // all stored data.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster dm = new DaoMaster(db);

        // The helper object is not kept, only the Database it opened, which the session goes on
        // using.
        return dm.newSession();
    }

    /**
     * Adapts a raw Android SQLiteDatabase to greenDAO's Database interface and then runs the same
     * registration as the other constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /// @param db Database handler
    public DaoMaster(Database db) {
        // A table added to the schema needs a registration line here plus matching lines in
        // createAllTables and dropAllTables, and the three lists keep the same order.
        super(db, SCHEMA_VERSION);
        // Register table DAOs
        registerDaoClass(GuideDao.class);
        registerDaoClass(GuideSponsorDao.class);
        registerDaoClass(GuidePoiDao.class);
        registerDaoClass(GuideEventDao.class);
        registerDaoClass(GuideLocationDao.class);
        registerDaoClass(GuideRegionDao.class);
        registerDaoClass(GuideMapDao.class);
        registerDaoClass(GuideMenuItemDao.class);
        registerDaoClass(GuidePoiLocationDao.class);
        registerDaoClass(GuideEventLocationDao.class);
        registerDaoClass(GuidePoiCategoryDao.class);
        registerDaoClass(GuideVenueDao.class);
        registerDaoClass(GuideLocationMetadataDao.class);
        registerDaoClass(GuideTrackDao.class);
        registerDaoClass(GuideEventTrackDao.class);
        registerDaoClass(GuideOptionDao.class);
        registerDaoClass(GuideExternalAppDao.class);
        registerDaoClass(GuidePoiCategoryLookupDao.class);
        registerDaoClass(GuideScheduleTrackLookupDao.class);
        registerDaoClass(GuideTourDao.class);
        registerDaoClass(GuideTourStopDao.class);
        registerDaoClass(GuideTourStopPointDao.class);
        registerDaoClass(GuideTourMediaDao.class);
        registerDaoClass(GuideTourMediaTrackDao.class);
        registerDaoClass(GuideTourStopImageDao.class);
        registerDaoClass(GuideGatedFeatureDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses IdentityScopeType.Session. The overload below takes the type from the caller.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * The caller picks the identity scope, for example IdentityScopeType.None to get fresh entity
     * objects on each load instead of shared cached ones.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database dbInt, boolean ifNotExists) {
        // ifNotExists is passed unchanged to each DAO. onCreate passes false because a newly
        // created file has no tables yet.
        GuideDao.createTable(dbInt, ifNotExists);
        GuideSponsorDao.createTable(dbInt, ifNotExists);
        GuidePoiDao.createTable(dbInt, ifNotExists);
        GuideEventDao.createTable(dbInt, ifNotExists);
        GuideLocationDao.createTable(dbInt, ifNotExists);
        GuideRegionDao.createTable(dbInt, ifNotExists);
        GuideMapDao.createTable(dbInt, ifNotExists);
        GuideMenuItemDao.createTable(dbInt, ifNotExists);
        GuidePoiLocationDao.createTable(dbInt, ifNotExists);
        GuideEventLocationDao.createTable(dbInt, ifNotExists);
        GuidePoiCategoryDao.createTable(dbInt, ifNotExists);
        GuideVenueDao.createTable(dbInt, ifNotExists);
        GuideLocationMetadataDao.createTable(dbInt, ifNotExists);
        GuideTrackDao.createTable(dbInt, ifNotExists);
        GuideEventTrackDao.createTable(dbInt, ifNotExists);
        GuideOptionDao.createTable(dbInt, ifNotExists);
        GuideExternalAppDao.createTable(dbInt, ifNotExists);
        GuidePoiCategoryLookupDao.createTable(dbInt, ifNotExists);
        GuideScheduleTrackLookupDao.createTable(dbInt, ifNotExists);
        GuideTourDao.createTable(dbInt, ifNotExists);
        GuideTourStopDao.createTable(dbInt, ifNotExists);
        GuideTourStopPointDao.createTable(dbInt, ifNotExists);
        GuideTourMediaDao.createTable(dbInt, ifNotExists);
        GuideTourMediaTrackDao.createTable(dbInt, ifNotExists);
        GuideTourStopImageDao.createTable(dbInt, ifNotExists);
        GuideGatedFeatureDao.createTable(dbInt, ifNotExists);
    }

    /**
     * Drops underlying database table, using DAOs.
     */
    public static void dropAllTables(Database dbInt, boolean ifExists) {
        // onUpgrade passes ifExists as true, so a table missing from the old file does not stop
        // the others from being dropped.
        GuideDao.dropTable(dbInt, ifExists);
        GuideSponsorDao.dropTable(dbInt, ifExists);
        GuidePoiDao.dropTable(dbInt, ifExists);
        GuideEventDao.dropTable(dbInt, ifExists);
        GuideLocationDao.dropTable(dbInt, ifExists);
        GuideRegionDao.dropTable(dbInt, ifExists);
        GuideMapDao.dropTable(dbInt, ifExists);
        GuideMenuItemDao.dropTable(dbInt, ifExists);
        GuidePoiLocationDao.dropTable(dbInt, ifExists);
        GuideEventLocationDao.dropTable(dbInt, ifExists);
        GuidePoiCategoryDao.dropTable(dbInt, ifExists);
        GuideVenueDao.dropTable(dbInt, ifExists);
        GuideLocationMetadataDao.dropTable(dbInt, ifExists);
        GuideTrackDao.dropTable(dbInt, ifExists);
        GuideEventTrackDao.dropTable(dbInt, ifExists);
        GuideOptionDao.dropTable(dbInt, ifExists);
        GuideExternalAppDao.dropTable(dbInt, ifExists);
        GuidePoiCategoryLookupDao.dropTable(dbInt, ifExists);
        GuideScheduleTrackLookupDao.dropTable(dbInt, ifExists);
        GuideTourDao.dropTable(dbInt, ifExists);
        GuideTourStopDao.dropTable(dbInt, ifExists);
        GuideTourStopPointDao.dropTable(dbInt, ifExists);
        GuideTourMediaDao.dropTable(dbInt, ifExists);
        GuideTourMediaTrackDao.dropTable(dbInt, ifExists);
        GuideTourStopImageDao.dropTable(dbInt, ifExists);
        GuideGatedFeatureDao.dropTable(dbInt, ifExists);
    }

    /**
     * Creates all tables if not existing
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * SCHEMA_VERSION goes to the Android open helper, which compares it with the version
         * stored in the file to choose between onCreate and onUpgrade.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        /**
         * Same as above, but with a cursor factory for queries made through this helper.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            DaoMaster.createAllTables(db, false);
        }

    }

    /**
     * Drops all tables if exist and recreates them
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The drop comes before onCreate because onCreate builds the tables with ifNotExists
            // false, which would fail on tables that are still present. As a result, every stored
            // row is lost whatever oldVersion and newVersion are.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
