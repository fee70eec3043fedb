package com.sydato.persistence;

import com.sydato.persistence.guide.DaoSession;

/**
 * A downloaded guide's own database session, scoped to the guide by Persistence.
 */
public class GuidePersistence {
    private final DaoSession guideSession;

    public GuidePersistence(DaoSession guideSession) {
        this.guideSession = guideSession;
    }
}
