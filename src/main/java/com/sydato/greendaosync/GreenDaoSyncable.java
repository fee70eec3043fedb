package com.sydato.greendaosync;

/**
 * An entity that syncs: when it was last edited (milliseconds since the epoch, which decides
 * between two versions of it) and the version at which this device got that edit.
 */
public interface GreenDaoSyncable {
    Long getEdited();

    Long getReceived();
}
