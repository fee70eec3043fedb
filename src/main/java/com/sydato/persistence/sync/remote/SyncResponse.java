package com.sydato.persistence.sync.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's changes of one kind of synced data since a version, and its version now.
 */
public class SyncResponse<T> {
    @SerializedName("items")
    private List<T> items;
    @SerializedName("version")
    private long version;

    public List<T> getItems() {
        return items;
    }

    public long getVersion() {
        return version;
    }
}
