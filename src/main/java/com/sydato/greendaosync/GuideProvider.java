package com.sydato.greendaosync;

/**
 * An entity that syncs under its own id.
 */
public interface GuideProvider<K> {
    K getId();
}
