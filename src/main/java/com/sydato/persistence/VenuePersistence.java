/*
 * Looks up the stored GuideVenue for a guide through greenDAO's generated DAO, which is taken from
 * the DaoSession once in the constructor.
 */
package com.sydato.persistence;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideVenue;
import com.sydato.persistence.guide.GuideVenueDao;

import org.greenrobot.greendao.query.WhereCondition;

public class VenuePersistence {

  private final GuideVenueDao dao;

  public VenuePersistence(DaoSession daoSession) {
    this.dao = daoSession.getGuideVenueDao();
  }

  public GuideVenue getVenue(long guideId) {
    WhereCondition whereClause = GuideVenueDao.Properties.GuideId.eq(guideId);
    // unique() returns null when no row matches and throws when more than one row matches.
    return dao.queryBuilder().where(whereClause).unique();
  }
}
