/*
 * Base for key-based stores: callers go through the final read and write, and write records the
 * wall-clock time, which stays 0 until the first write.
 */
package com.sydato.repository;

import io.reactivex.Observable;

public abstract class Persister<KEY, DATA> {
    private long lastWriteTimeMilliseconds = 0;

    public long getLastWriteTimeMilliseconds() {
        return lastWriteTimeMilliseconds;
    }

    public abstract boolean containsKey(KEY key);
    protected abstract Observable<DATA> readData(KEY key);
    protected abstract void writeData(KEY key, Observable<DATA> observable);

    public final Observable<DATA> read(KEY key) {
        return readData(key);
    }

    public final void write(KEY key, Observable<DATA> observable) {
        writeData(key, observable);
        // Taken after writeData returns, which can be before an asynchronous source has finished
        // emitting.
        lastWriteTimeMilliseconds = System.currentTimeMillis();
    }

}
