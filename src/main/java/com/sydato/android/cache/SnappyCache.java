package com.sydato.android.cache;

import android.content.Context;
import android.util.Log;

import com.sydato.persistence.cache.CacheMetadata;
import com.sydato.util.FileUtil;
import com.snappydb.SnappydbException;
import com.snappydb.internal.DBImpl;

import com.snappydb.DB;
import com.snappydb.SnappyDB;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * All access goes through one static db handle shared by every subclass and guarded by the class
 * lock, so only one snappy database is open at a time and opening another closes the current one.
 */
public abstract class SnappyCache<T> {

    /**
     * Initialize the database.
     */
    protected SnappyCache(Context context, String databaseName) {
        dbName = databaseName;
        // Holds the application context so the cache never keeps an activity alive; a null context
        // is kept as is and open() then fails.
        this.context = (context != null) ? context.getApplicationContext() : context;
    }

    /**
     * Close the database and ensure it will be reopened on next read/write.
     *
     * @return true on success false otherwise
     */
    public boolean close() {
        synchronized(SnappyCache.class) {
            try {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            } catch (SnappydbException e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Total number of keys in the database.
     *
     * @return total number of keys else -1 on failure
     */
    public int count() {
        synchronized(SnappyCache.class) {
            if (!open()) {
                return -1;
            }

            try {
                return db.countKeys(dbName);
            } catch (SnappydbException e) {
                return -1;
            }
        }
    }

    /**
     * Delete a specific key from the database.
     *
     * @param index index of the key to delete
     * @return true on success else false
     */
    public boolean delete(final int index) {
        // A missing index resolves to a null key, which delete(String) rejects with false.
        return delete(getKeyAtIndex(index));
    }

    /**
     * Delete all objects in database; the object must extend Serializable and implement toString().
     *
     * @return true on success else false
     */
    public boolean deleteAll() {
        return deleteAll(false);
    }

    /**
     * Completely destroys the database and all of its associated files in the open directory.
     *
     * @return true on success else false on failure
     */
    public boolean destroy() {
        synchronized(SnappyCache.class) {
            if (!open()) {
                return false;
            }

            try {
                db.destroy();
                return true;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    /**
     * Get the last time the endpoint was checked, as stored in the db's metadata.
     *
     * @return timestamp on success else 0
     */
    public long getLastTimeChecked() {
        Object lastChecked = readMetadata(LAST_UPDATE_CHECK_KEY);
        // Any non-Long value stored under the key reads as never checked, giving 0.
        if (lastChecked != null && (lastChecked instanceof Long)) {
            return (Long) lastChecked;
        }
        return 0;
    }

    /**
     * Runs any pending migrations for the cache.
     */
    protected void init() {
        migrate();
    }

    /**
     * Opens the database for this cache, reopening it if it is closed or another database is open.
     *
     * @return true on success else false
     */
    public boolean open() {
        synchronized(SnappyCache.class) {
            try {
                // The handle is static, so it may point at another subclass's database; reopening
                // here is what switches databases.
                if (db == null || isDifferentDb() || !db.isOpen()) {
                    close();
                    if (context != null && dbName != null) {
                        db = new SnappyDB.Builder(context).directory(getCacheLocationPath(context)).name(dbName).build();
                    }

                    // Returns false when context or dbName is null, since close() left no open
                    // handle to use.
                    return db != null;
                }
            } catch (SnappydbException e) {
                return false;
            }
            return true;
        }
    }


    /**
     * Read a single key from the database.
     *
     * @param index  index of key to read
     * @param tClass type of the object
     * @return value of key on success else null
     */
    public T read(final int index, final Class tClass) {
        synchronized(SnappyCache.class) {
            if (!open() || tClass == null) {
                return null;
            }

            try {
                return (T) db.getObject(getKeyAtIndex(index), tClass);
            } catch (SnappydbException e) {
            } catch (ClassCastException e) {
            }
            return null;
        }
    }

    /**
     * Read all values from the database.
     *
     * @param tClass the class of the objects to convert
     * @return a List of all the database objects
     */
    public List<T> readAll(final Class tClass) {
        return readAll(tClass, dbName);
    }

    /**
     * Convenience function to read a metadata value from Snappydb.
     *
     * @param key name of the key to read
     * @return the object that represents the metadata
     */
    public Object readMetadata(final String key) {
        synchronized(SnappyCache.class) {
            if (!open() || key == null) {
                return null;
            }

            try {
                // Checking the count first avoids reading a metadata object that was never
                // written.
                if (db.countKeys(METADATA_KEY) == 0) {
                    return null;
                }

                CacheMetadata metadata = db.getObject(METADATA_KEY, CacheMetadata.class);
                if (metadata == null) {
                    return null;
                }
                return metadata.get(key);
            } catch (SnappydbException e) {
            } catch (ClassCastException e) {
            }
            return null;
        }
    }

    /**
     * Write the time the endpoint was checked to SnappyDb's metadata key.
     */
    public void updateLastTimeChecked() {
        writeMetadata(LAST_UPDATE_CHECK_KEY, System.currentTimeMillis());
    }

    /**
     * Write an object to the database; the object must extend Serializable. If the object is a List
     * each item will be written individually.
     *
     * @param object an object that implements generateKey
     * @return true on success else false
     */
    public boolean write(final T object) {
        synchronized(SnappyCache.class) {
            if (!open() || object == null) {
                return false;
            }

            // A List is split into items, each stored under its own generated key instead of as
            // one value.
            if (object instanceof List<?>) {
                return writeList((List<T>) object);
            }
            
            try {
                // Keys are prefixed with the database name, e.g. "current-user:current-user", so
                // findKeys(dbName) in readAll and getKeyAtIndex matches them by prefix.
                final String key = String.format("%s:%s", dbName, generateKey(object));
                db.put(key, object);
            } catch (SnappydbException e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Write a value into the metadata object stored under a single key in the database.
     *
     * @param key   name of the metadata value
     * @param value value to write to the metadata
     * @return true on success else false
     */
    public boolean writeMetadata(final String key, final Object value) {
        synchronized(SnappyCache.class) {
            if (!open() || key == null || value == null) {
                return false;
            }

            try {
                CacheMetadata metadata;
                // The empty object is stored first and then stored again below after the value is
                // added; both puts go to the same key.
                if (db.countKeys(METADATA_KEY) == 0) {
                    metadata = new CacheMetadata();
                    db.put(METADATA_KEY, metadata);
                } else {
                    metadata = db.getObject(METADATA_KEY, CacheMetadata.class);
                }

                metadata.add(key, value);
                db.put(METADATA_KEY, metadata);
                return true;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    /**
     * Convert an object to a key and delete it
     *
     * @param object an object that implements the generateKey function causing the object to be removed
     * @return true on success else false
     */
    public boolean delete(final T object) {
        synchronized(SnappyCache.class) {
            if (object == null) {
                return false;
            }

            final String key = String.format("%s:%s", dbName, generateKey(object));
            return delete(key);
        }
    }

    /**
     * Delete all objects in database; the object must extend Serializable and implement toString();
     *
     * @param saveMetadata true to keep the metadata object that marks the version of the database
     * @return true on success else false
     */
    public boolean deleteAll(boolean saveMetadata) {
        if (!saveMetadata) {
            // Without metadata the database is destroyed and reopened empty, so the version marker
            // is lost too.
            return destroy() && open();
        }

        // Reload the metadata table to save the db's version
        CacheMetadata metadata = null;
        try {
            // Metadata is read before destroy because destroy removes every key, including the
            // version marker.
            if (open() && db.exists(METADATA_KEY)) {
                metadata = db.getObject(METADATA_KEY, CacheMetadata.class);
            }

            if (!destroy()) {
                return false;
            }

            // Only the metadata is put back, so the database version survives the wipe while
            // cached objects do not.
            if (metadata != null && open()) {
                db.put(METADATA_KEY, metadata);
            }
            return open();
        } catch (SnappydbException e) {
        }
        return false;
    }

    /**
     * Read all values from the database.
     *
     * @param dbName database name to read from
     * @param tClass the class of the objects to convert
     * @return a List of all the database objects
     */
    public List<T> readAll(final Class tClass, String dbName) {
        synchronized(SnappyCache.class) {
            List<T> objects = new ArrayList<T>();
            if (!open() || tClass == null || dbName == null) {
                return objects;
            }

            try {
                // A key whose read fails adds null, so the list can hold nulls.
                for (String key : db.findKeys(dbName)) {
                    objects.add(read(key, tClass));
                }
            } catch (SnappydbException e) {
            } catch (ClassCastException e) {
            }
            return objects;
        }
    }

    /**
     * Location to cache the database
     */
    protected String getCacheLocationPath(Context context) {
        return FileUtil.getAppDataPath(context, CACHE_DIRECTORY);
    }

    /**
     * Write all items in a list to the database.
     *
     * @param objects list of Serializable objects to write
     * @return true on success else false
     */
    private boolean writeList(final List<T> objects) {
        synchronized(SnappyCache.class) {
            if (!open() || objects == null) {
                return false;
            }

            // Stops at the first failed item; items written before it stay stored.
            for (T obj : objects) {
                if (!write(obj)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Generate a key from an object.
     *
     * @param object the object to create a key for
     * @return key for object
     */
    protected abstract String generateKey(final T object);

    /**
     * Returns the object's db version to trigger a migrate action
     *
     * @return version int of the object's db
     */
    protected abstract int getLatestDbVersion();

    /**
     * Handles version changes to the cache.
     *
     * @param old version prior to upgrade
     * @param updated version after the upgrade
     */
    protected abstract void migrate(final int old, final int updated);

    /**
     * Returns true if the db should be cleared on upgrade
     *
     * @return true to clear cache on app upgrade
     */
    protected abstract boolean shouldClearOnUpgrade();

    protected static final String DB_VERSION_KEY = "db_version";
    protected static final int INITIAL_VERSION = 0;
    protected static final String LAST_UPDATE_CHECK_KEY = "last_update_check_ms";
    protected Context context;
    protected String dbName;

    /**
     * Convert an index to a key
     *
     * @param index index of key
     * @return null on error else the key at index
     */
    private String getKeyAtIndex(final int index) {
        synchronized(SnappyCache.class) {
            if (!open()) {
                return null;
            }

            try {
                String[] keys = db.findKeys(dbName);
                // Negative indexes are not checked here and reach the array access.
                if (index >= keys.length) {
                    return null;
                }
                return keys[index];
            } catch (SnappydbException e) { return null; }
        }
    }

    /**
     * This function is called whenever a database is opened while another database is still open.
     *
     * @return true when the open database is not the expected database
     */
    private boolean isDifferentDb() {
        try {
            // The open database path is read from a private field by reflection; if the field is
            // missing this reports the same database, so open() does not reopen.
            final String DB_FILE_NAME_STR = "dbPath";
            Field snappyDb = DBImpl.class.getDeclaredField(DB_FILE_NAME_STR);
            snappyDb.setAccessible(true);
            String dbPath = (String)snappyDb.get(db);
            if (dbPath == null || dbName == null) {
                return false;
            }

            // Match is on the last path segment, so only a database named exactly dbName counts
            // as the same database.
            return !new File(dbPath).getName().equals(dbName);
        }
        catch (NoSuchFieldException e) { return false; }
        catch (IllegalAccessException e) { return false; }
    }

    /**
     * Handles arbitrary-number-of-versions migration.
     */
    private void migrate() {
        // get the db's version
        Object dbVersionObj = readMetadata(DB_VERSION_KEY);
        Integer oldVersion;
        if (dbVersionObj != null) {
            // Stored version must be an Integer; another type throws ClassCastException here.
            oldVersion = (Integer)dbVersionObj;
        } else {
            oldVersion = INITIAL_VERSION;
            writeMetadata(DB_VERSION_KEY, oldVersion);
        }
        Integer newVersion;

        // first, check if the app was upgraded or downgraded

        if (oldVersion < getLatestDbVersion()) {
            // upgraded. migrate oldVersion by oldVersion until it upgradeTo the newVersion
            if (shouldClearOnUpgrade()) {
                // Version is written before clearing so deleteAll(true) keeps the new version in
                // the saved metadata.
                writeMetadata(DB_VERSION_KEY, getLatestDbVersion());
                deleteAll(true);
            } else {
                // Steps one version at a time, e.g. from 1 to 3 calls migrate(1,2) then
                // migrate(2,3), saving each step so a crash resumes from the last finished one.
                for (Integer i = oldVersion; i < getLatestDbVersion(); i++) {
                    newVersion = i + 1;
                    migrate(i, newVersion);
                    writeMetadata(DB_VERSION_KEY, newVersion);
                }
            }
        } else if (oldVersion > getLatestDbVersion()) {
            // someone downgraded. blow everything
            deleteAll(true);
            // After a downgrade the stored version is set back to the app's version, after the
            // data was cleared.
            writeMetadata(DB_VERSION_KEY, getLatestDbVersion());
        }
    }

    /**
     * Delete a single key from the database
     *
     * @param key key to delete
     * @return true on success else false
     */
    public boolean delete(String key) {
        synchronized(SnappyCache.class) {
            if (!open() || key == null) {
                return false;
            }

            try {
                // Deletes when the exact key exists, even if it is a prefix of others; otherwise
                // the count of keys with this prefix tells the two log messages apart.
                if (db.exists(key)) {
                    db.del(key);
                    return true;
                } else if (db.countKeys(key) > 1) {
                    Log.d(TAG, String.format("delete() more than one object found for key %s", key));
                } else {
                    Log.d(TAG, String.format("delete() key %s not found", key));
                }
            } catch (SnappydbException e) { }
            return false;
        }
    }

    /**
     * Read a single key from the database.
     *
     * @param key    key to read
     * @param tClass type of the object
     * @return requested object on success else null
     */
    public T read(String key, final Class tClass) {
        synchronized(SnappyCache.class) {
            if (!open() || tClass == null) {
                return null;
            }

            try {
                // Same rule as delete: a missing exact key gives null.
                if (!db.exists(key)) {
                    return null;
                }
                return (T) db.getObject(key, tClass);
            } catch (SnappydbException e) {
            } catch (ClassCastException e) {
            }
            return null;
        }
    }

    private static final String CACHE_DIRECTORY = "cache";
    private static final String METADATA_KEY = "__METADATA__";
    private static final String TAG = "Cache: ";
    protected static volatile DB db;
}
