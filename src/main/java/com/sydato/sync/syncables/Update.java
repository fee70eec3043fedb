package com.sydato.sync.syncables;

/**
 * The changes a node has since a version, and the version they bring the reader to.
 */
public class Update<T> {
    private final T data;
    private final long version;

    public Update(T data, long version) {
        this.data = data;
        this.version = version;
    }

    public T getData() {
        return data;
    }

    public long getVersion() {
        return version;
    }
}
