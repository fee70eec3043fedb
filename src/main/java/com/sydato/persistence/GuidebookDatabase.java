/*
 * Holds one process-wide SQLiteDatabase for the data file, which the first instance opens and
 * every later instance shares, and hands out greenDAO sessions over it. initialize needs to run
 * before the first instance opens the file, since it may replace that file. runWithAttachedDb runs
 * caller code while a second database file is attached under a fixed alias.
 */
package com.sydato.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class GuidebookDatabase {

    private static final String DATABASE_NAME = "data";
    private static final String OLD_DATABASE_NAME = "guidebookdata";

    private static SQLiteDatabase db;

    private boolean firstBoot = false;

    private final DaoMaster appMaster;

    private static final Object ATTACHED_DB_LOCK = new Object();
    private static final String ATTACHED_DATABASE_NAME = "ATTACHED_DB";

    public GuidebookDatabase(Context context) {
        // The class lock, which resetDb also takes, keeps two constructors from opening the file
        // twice.
        synchronized (GuidebookDatabase.class) {
            if (db == null) {
                db = new GuidebookDatabaseOpenHelperBuilder()
                        .setContext(context)
                        .setLocation(context.getDatabasePath(DATABASE_NAME).getAbsolutePath())
                        .build()
                        .getWritableDatabase();
            }
            // Each instance gets its own DaoMaster, but all of them wrap the same static db.
            appMaster = new DaoMaster(db);
        }
    }

    private void attachDatabase(String databasePath) {
        try {
            File file = new File(databasePath);
            String path = file.getAbsolutePath();
            // The file path is bound as a parameter rather than spliced into the SQL
            db.execSQL("attach database ? as " + ATTACHED_DATABASE_NAME + ";", new Object[]{path});
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void detachDatabase() {
        try {
            db.execSQL("detach database " + ATTACHED_DATABASE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPath(Context context) {
        // Ignores context and needs an instance to have opened db first.
        return db.getPath();
    }

    public static void initialize(Context context) {
        renameOldDbIfExists(context);
    }

    private static void renameOldDbIfExists(Context context) {
        File olddb = context.getDatabasePath(OLD_DATABASE_NAME);
        File newLocation = context.getDatabasePath(DATABASE_NAME);
        if( olddb.exists() ) {
            try {
                if( newLocation.exists() ) {
                    // An existing file at the new name is deleted so the move can succeed; a
                    // failed delete or move is only logged.
                    FileUtils.forceDelete(newLocation);
                }
                FileUtils.moveFile(olddb, newLocation);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized void resetDb() {
        // Only drops the reference; the next constructor then opens a fresh connection.
        db = null;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public DaoSession newAppSession() {
        // With IdentityScopeType.None, each query returns new entity objects rather than cached
        // ones.
        return appMaster.newSession(IdentityScopeType.None);
    }

    public interface SqlRunnable<T> {
        T run();
    }

    public <T> T runWithAttachedDb(SqlRunnable<T> runnable, String databaseToAttachPath) {
        // One lock covers all instances because every attach uses the same alias, and a second
        // attach under that alias would fail.
        synchronized(ATTACHED_DB_LOCK){
            try {
                attachDatabase(databaseToAttachPath);
                return runnable.run();
            } finally {
                // Detaching in finally frees the alias even if the attach or the runnable throws;
                // a detach error is only logged.
                detachDatabase();
            }
        }
    }
}
