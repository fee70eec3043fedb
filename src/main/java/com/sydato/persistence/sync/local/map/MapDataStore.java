/*
 * Writes resources made of several parts by splitting each resource through a Distiller per target
 * store. The put calls register store and distiller pairs; write walks the stores in that order
 * and collects each store's parts from every resource before making one write call to that store.
 */
package com.sydato.persistence.sync.local.map;

import com.sydato.sync.syncables.DataStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores resources made of several parts: each part goes to its own store, in the order the
 * stores were put.
 */
public class MapDataStore<R, K> implements DataStore<R, K> {
    /**
     * LinkedHashMap keeps insertion order, which fixes the order in which stores are written;
     * putting the same store again replaces its distiller but keeps its place.
     */
    private final Map<DataStore<?, ?>, Distiller<R, ?>> stores = new LinkedHashMap<>();

    public <E> void put(DataStore<E, ?> store, Distiller<R, E> distiller) {
        stores.put(store, distiller);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(List<R> resources) {
        // A null list writes nothing, while an empty list still calls write on every store with an
        // empty list.
        if (resources == null) {
            return;
        }
        for (Map.Entry<DataStore<?, ?>, Distiller<R, ?>> entry : stores.entrySet()) {
            List<Object> parts = new ArrayList<>();
            for (R resource : resources) {
                List<?> distilled = entry.getValue().distill(resource);
                // Null part lists and null parts are dropped, so a resource with, say, no rank
                // adds no rank row.
                if (distilled != null) {
                    for (Object part : distilled) {
                        if (part != null) {
                            parts.add(part);
                        }
                    }
                }
            }
            ((DataStore<Object, ?>) entry.getKey()).write(parts);
        }
    }
}
