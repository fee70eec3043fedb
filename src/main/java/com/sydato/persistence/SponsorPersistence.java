package com.sydato.persistence;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideSponsor;
import com.sydato.persistence.guide.GuideSponsorDao;

import java.util.List;

/**
 * The sponsors of a guide, stepped through in the order they are stored (by id), wrapping around
 * after the last one.
 */
public class SponsorPersistence {
    private final GuideSponsorDao sponsorDao;

    public SponsorPersistence(DaoSession guideSession) {
        this.sponsorDao = guideSession != null ? guideSession.getGuideSponsorDao() : null;
    }

    private List<GuideSponsor> list(long guideId) {
        return sponsorDao.queryBuilder()
                .where(GuideSponsorDao.Properties.GuideId.eq(guideId))
                .orderAsc(GuideSponsorDao.Properties.Id)
                .list();
    }

    public long size(long guideId) {
        if (sponsorDao == null) {
            return 0;
        }
        return sponsorDao.queryBuilder()
                .where(GuideSponsorDao.Properties.GuideId.eq(guideId))
                .count();
    }

    /** The sponsor at this position, or null when the guide has fewer sponsors. */
    public GuideSponsor nextByIndex(long guideId, int index) {
        if (sponsorDao == null) {
            return null;
        }
        List<GuideSponsor> sponsors = list(guideId);
        return index >= 0 && index < sponsors.size() ? sponsors.get(index) : null;
    }

    /** The sponsor after the one with this id, the first after the last; null when there is none. */
    public GuideSponsor next(long guideId, Long currentId) {
        if (sponsorDao == null) {
            return null;
        }
        List<GuideSponsor> sponsors = list(guideId);
        if (sponsors.isEmpty()) {
            return null;
        }
        for (int i = 0; i < sponsors.size(); i++) {
            if (sponsors.get(i).getId().equals(currentId)) {
                return sponsors.get((i + 1) % sponsors.size());
            }
        }
        return sponsors.get(0);
    }
}
