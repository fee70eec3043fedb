package com.sydato.sync.syncables;

/**
 * Gives a node's changes made after a version.
 */
public interface UpdateGenerator<T> {
    Update<T> generate(long version);
}
