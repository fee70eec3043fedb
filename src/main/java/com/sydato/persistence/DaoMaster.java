/*
 * Ties the DAO classes of this package into one greenDAO schema at version 1 and hands out
 * sessions over a single database. createAllTables and dropAllTables run each DAO's static table
 * statement in the same order. The constructor registers each DAO class, so the base class builds
 * a config map keyed by class, and newSession passes that map and the database to DaoSession.
 * OpenHelper creates every table when the database file is first made. DevOpenHelper answers any
 * version change by dropping every table and creating it again, which loses all stored rows.
 */
package com.sydato.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base class and to both open helpers. Raising it makes SQLite call onUpgrade on
     * an existing database file, and with DevOpenHelper that empties every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE TABLE fails when a table already exists. A DAO added here
        // must also be added to dropAllTables, to the constructor's registerDaoClass calls and to
        // DaoSession, or the lists fall out of step.
        MessageDao.createTable(db, ifNotExists);
        TaskDao.createTable(db, ifNotExists);
        MysTaskDao.createTable(db, ifNotExists);
        AlertDao.createTable(db, ifNotExists);
        MysAlertDao.createTable(db, ifNotExists);
        GuideMenuStateDao.createTable(db, ifNotExists);
        TodoListDao.createTable(db, ifNotExists);
        TodoListDetailsDao.createTable(db, ifNotExists);
        TodoItemDao.createTable(db, ifNotExists);
        TodoItemContentDao.createTable(db, ifNotExists);
        TodoItemRankDao.createTable(db, ifNotExists);
        MyScheduleItemDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        EventConnectionDao.createTable(db, ifNotExists);
        AdHocScheduleItemDao.createTable(db, ifNotExists);
        GuestDao.createTable(db, ifNotExists);
        BillingPingDao.createTable(db, ifNotExists);
        SpaceDao.createTable(db, ifNotExists);
        GuideToSpaceRelationDao.createTable(db, ifNotExists);
        GuidePermissionDao.createTable(db, ifNotExists);
        SurveyAnswerDao.createTable(db, ifNotExists);
        MeetingInvitationDao.createTable(db, ifNotExists);
        MeetingOrganizerDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, a table that was never created is skipped instead of making execSQL
        // fail. onUpgrade relies on this when it drops tables on a database of unknown shape.
        MessageDao.dropTable(db, ifExists);
        TaskDao.dropTable(db, ifExists);
        MysTaskDao.dropTable(db, ifExists);
        AlertDao.dropTable(db, ifExists);
        MysAlertDao.dropTable(db, ifExists);
        GuideMenuStateDao.dropTable(db, ifExists);
        TodoListDao.dropTable(db, ifExists);
        TodoListDetailsDao.dropTable(db, ifExists);
        TodoItemDao.dropTable(db, ifExists);
        TodoItemContentDao.dropTable(db, ifExists);
        TodoItemRankDao.dropTable(db, ifExists);
        MyScheduleItemDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        EventConnectionDao.dropTable(db, ifExists);
        AdHocScheduleItemDao.dropTable(db, ifExists);
        GuestDao.dropTable(db, ifExists);
        BillingPingDao.dropTable(db, ifExists);
        SpaceDao.dropTable(db, ifExists);
        GuideToSpaceRelationDao.dropTable(db, ifExists);
        GuidePermissionDao.dropTable(db, ifExists);
        SurveyAnswerDao.dropTable(db, ifExists);
        MeetingInvitationDao.dropTable(db, ifExists);
        MeetingOrganizerDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before it
        // returns, so the session below always sees the schema of SCHEMA_VERSION.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps the raw Android database in greenDAO's StandardDatabase adapter, so both constructors
     * share the same setup path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // super keeps db and the version, and each registerDaoClass call adds a DaoConfig for that
        // class to daoConfigMap. A DAO left out here has no entry, and DaoSession's constructor
        // then fails with a NullPointerException when it clones the missing config.
        super(db, SCHEMA_VERSION);
        registerDaoClass(MessageDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(MysTaskDao.class);
        registerDaoClass(AlertDao.class);
        registerDaoClass(MysAlertDao.class);
        registerDaoClass(GuideMenuStateDao.class);
        registerDaoClass(TodoListDao.class);
        registerDaoClass(TodoListDetailsDao.class);
        registerDaoClass(TodoItemDao.class);
        registerDaoClass(TodoItemContentDao.class);
        registerDaoClass(TodoItemRankDao.class);
        registerDaoClass(MyScheduleItemDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(EventConnectionDao.class);
        registerDaoClass(AdHocScheduleItemDao.class);
        registerDaoClass(GuestDao.class);
        registerDaoClass(BillingPingDao.class);
        registerDaoClass(SpaceDao.class);
        registerDaoClass(GuideToSpaceRelationDao.class);
        registerDaoClass(GuidePermissionDao.class);
        registerDaoClass(SurveyAnswerDao.class);
        registerDaoClass(MeetingInvitationDao.class);
        registerDaoClass(MeetingOrganizerDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by primary key, so loading the same key twice in
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose another scope, for example IdentityScopeType.None to turn the
        // per-session cache off.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /** Open helper that creates all tables for the current schema version. */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // Fixing the version here ties the version stored in the database file to the schema
            // declared in this class.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a database file that has just been made, so no table can
            // exist yet and ifNotExists can be false.
            createAllTables(db, false);
        }
        
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            // Example: a file at version 1 opened once SCHEMA_VERSION is 2 calls onUpgrade(db, 1,
            // 2). Each table is dropped if present, and onCreate then rebuilds all of them empty.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
