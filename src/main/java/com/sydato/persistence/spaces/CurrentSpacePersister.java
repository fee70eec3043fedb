package com.sydato.persistence.spaces;

import com.sydato.persistence.Space;

/** Remembers which space is current; the default space is the app's own. */
public interface CurrentSpacePersister {
    String getCurrentSpaceUid();

    String getDefaultSpaceUid();

    void setCurrentSpace(Space space);
}
