/*
 * Storage contract for space rows keyed by uid: add, delete, fetch one or all, and check
 * existence.
 */
package com.sydato.persistence.spaces;

import com.sydato.persistence.Space;

import java.util.List;

/** Where the spaces' rows are kept. */
public interface SpaceDbPersister {
    void addSpace(Space space);

    void deleteSpace(String spaceUid);

    Space getSpace(String spaceUid);

    List<Space> getSpaces();

    boolean spaceExists(String spaceUid);
}
