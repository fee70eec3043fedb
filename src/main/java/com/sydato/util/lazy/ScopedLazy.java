package com.sydato.util.lazy;

import java.util.HashMap;
import java.util.Map;

/**
 * One lazily made value a key (such as a guide id): each is made the first time it is asked for
 * and kept until its key is cleared.
 */
public abstract class ScopedLazy<T, K> {
    private final Map<K, T> values = new HashMap<>();

    protected abstract T create(K key);

    public synchronized T get(K key) {
        if (!values.containsKey(key)) {
            values.put(key, create(key));
        }
        return values.get(key);
    }

    public synchronized void clear(K key) {
        values.remove(key);
    }
}
