package com.sydato.sync.syncables;

import java.util.List;

/**
 * Where a node keeps items: changes arriving from the other side of a channel are written here.
 */
public interface DataStore<T, K> {
    void write(List<T> items);
}
