package com.sydato.sync.syncables;

import java.util.List;

/**
 * One end of an edge (the device's database or the server): it stores the changes it receives and
 * gives its own changes since a version.
 */
public class Node<T> {
    private final DataStore<?, ?> dataStore;
    private final UpdateGenerator<T> updateGenerator;

    /** The store takes the items of the lists this node receives. */
    public Node(DataStore<?, ?> dataStore, UpdateGenerator<T> updateGenerator) {
        this.dataStore = dataStore;
        this.updateGenerator = updateGenerator;
    }

    public Update<T> getUpdate(long version) {
        return updateGenerator.generate(version);
    }

    @SuppressWarnings("unchecked")
    public void receive(T data) {
        ((DataStore<Object, ?>) dataStore).write((List<Object>) data);
    }
}
