package com.sydato.util.lazy;

/**
 * A value made the first time it is asked for and kept from then on.
 */
public abstract class Lazy<T> {
    private T value;
    private boolean created;

    protected abstract T create();

    public synchronized T get() {
        if (!created) {
            value = create();
            created = true;
        }
        return value;
    }
}
