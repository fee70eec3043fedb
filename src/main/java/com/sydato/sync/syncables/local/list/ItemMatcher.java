package com.sydato.sync.syncables.local.list;

/**
 * Finds the stored item that an incoming item is a version of; null when it is new.
 */
public interface ItemMatcher<T> {
    T getMatching(T item);
}
