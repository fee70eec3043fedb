/*
 * Builds a greenDAO session over one Database, holding a DAO for each guide entity type. The
 * constructor takes each DAO's config from the caller's map and clones it. It then sets up the
 * clone's identity scope with the requested type, builds the DAO from that clone, and registers
 * the DAO against its entity class so the base session's generic entity methods can find it. The
 * cloned configs stay in fields because they hold the identity scopes that clear() empties, and
 * the getters hand out the DAO instances built once here. The caller's map is only read, so
 * several sessions can be built from it, each with its own identity caches.
 */
package com.sydato.persistence.guide;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per guide entity. Each DAO gets its own copy of the shared config, set to the
 * given identity scope, and is registered with the session for its entity class.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Config clones owned by this session, one per DAO. Each holds that DAO's identity scope,
     * which is why they are kept as fields after the DAOs are built instead of being used only
     * inside the constructor.
     */
    private final DaoConfig guideDaoConfig;
    private final DaoConfig guideSponsorDaoConfig;
    private final DaoConfig guidePoiDaoConfig;
    private final DaoConfig guideEventDaoConfig;
    private final DaoConfig guideLocationDaoConfig;
    private final DaoConfig guideRegionDaoConfig;
    private final DaoConfig guideMapDaoConfig;
    private final DaoConfig guideMenuItemDaoConfig;
    private final DaoConfig guidePoiLocationDaoConfig;
    private final DaoConfig guideEventLocationDaoConfig;
    private final DaoConfig guidePoiCategoryDaoConfig;
    private final DaoConfig guideVenueDaoConfig;
    private final DaoConfig guideLocationMetadataDaoConfig;
    private final DaoConfig guideTrackDaoConfig;
    private final DaoConfig guideEventTrackDaoConfig;
    private final DaoConfig guideOptionDaoConfig;
    private final DaoConfig guideExternalAppDaoConfig;
    private final DaoConfig guidePoiCategoryLookupDaoConfig;
    private final DaoConfig guideScheduleTrackLookupDaoConfig;
    private final DaoConfig guideTourDaoConfig;
    private final DaoConfig guideTourStopDaoConfig;
    private final DaoConfig guideTourStopPointDaoConfig;
    private final DaoConfig guideTourMediaDaoConfig;
    private final DaoConfig guideTourMediaTrackDaoConfig;
    private final DaoConfig guideTourStopImageDaoConfig;
    private final DaoConfig guideGatedFeatureDaoConfig;

    /**
     * DAO instances, one per entity type, created once in the constructor and returned unchanged
     * by the getters for the life of the session.
     */
    private final GuideDao guideDao;
    private final GuideSponsorDao guideSponsorDao;
    private final GuidePoiDao guidePoiDao;
    private final GuideEventDao guideEventDao;
    private final GuideLocationDao guideLocationDao;
    private final GuideRegionDao guideRegionDao;
    private final GuideMapDao guideMapDao;
    private final GuideMenuItemDao guideMenuItemDao;
    private final GuidePoiLocationDao guidePoiLocationDao;
    private final GuideEventLocationDao guideEventLocationDao;
    private final GuidePoiCategoryDao guidePoiCategoryDao;
    private final GuideVenueDao guideVenueDao;
    private final GuideLocationMetadataDao guideLocationMetadataDao;
    private final GuideTrackDao guideTrackDao;
    private final GuideEventTrackDao guideEventTrackDao;
    private final GuideOptionDao guideOptionDao;
    private final GuideExternalAppDao guideExternalAppDao;
    private final GuidePoiCategoryLookupDao guidePoiCategoryLookupDao;
    private final GuideScheduleTrackLookupDao guideScheduleTrackLookupDao;
    private final GuideTourDao guideTourDao;
    private final GuideTourStopDao guideTourStopDao;
    private final GuideTourStopPointDao guideTourStopPointDao;
    private final GuideTourMediaDao guideTourMediaDao;
    private final GuideTourMediaTrackDao guideTourMediaTrackDao;
    private final GuideTourStopImageDao guideTourStopImageDao;
    private final GuideGatedFeatureDao guideGatedFeatureDao;

    /**
     * db is passed to the base session, and type selects the identity scope used for every DAO.
     * daoConfigMap must hold a config for each DAO class looked up below, keyed by DAO class. A
     * missing key makes get return null, so the following clone throws NullPointerException and no
     * session is returned.
     */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so initIdentityScope attaches a scope to the
        // copy and not to the map entry. Without the clone, two sessions built from the same map
        // would share one cache, and one session's clear() would empty the other's. With
        // IdentityScopeType.Session, the scope maps primary keys to loaded entities, so two loads
        // of the same row return the same object; with None, no scope is kept.
        this.guideDaoConfig = daoConfigMap.get(GuideDao.class).clone();
        this.guideDaoConfig.initIdentityScope(type);

        this.guideSponsorDaoConfig = daoConfigMap.get(GuideSponsorDao.class).clone();
        this.guideSponsorDaoConfig.initIdentityScope(type);

        this.guidePoiDaoConfig = daoConfigMap.get(GuidePoiDao.class).clone();
        this.guidePoiDaoConfig.initIdentityScope(type);

        this.guideEventDaoConfig = daoConfigMap.get(GuideEventDao.class).clone();
        this.guideEventDaoConfig.initIdentityScope(type);

        this.guideLocationDaoConfig = daoConfigMap.get(GuideLocationDao.class).clone();
        this.guideLocationDaoConfig.initIdentityScope(type);

        this.guideRegionDaoConfig = daoConfigMap.get(GuideRegionDao.class).clone();
        this.guideRegionDaoConfig.initIdentityScope(type);

        this.guideMapDaoConfig = daoConfigMap.get(GuideMapDao.class).clone();
        this.guideMapDaoConfig.initIdentityScope(type);

        this.guideMenuItemDaoConfig = daoConfigMap.get(GuideMenuItemDao.class).clone();
        this.guideMenuItemDaoConfig.initIdentityScope(type);

        this.guidePoiLocationDaoConfig = daoConfigMap.get(GuidePoiLocationDao.class).clone();
        this.guidePoiLocationDaoConfig.initIdentityScope(type);

        this.guideEventLocationDaoConfig = daoConfigMap.get(GuideEventLocationDao.class).clone();
        this.guideEventLocationDaoConfig.initIdentityScope(type);

        this.guidePoiCategoryDaoConfig = daoConfigMap.get(GuidePoiCategoryDao.class).clone();
        this.guidePoiCategoryDaoConfig.initIdentityScope(type);

        this.guideVenueDaoConfig = daoConfigMap.get(GuideVenueDao.class).clone();
        this.guideVenueDaoConfig.initIdentityScope(type);

        guideLocationMetadataDaoConfig = daoConfigMap.get(GuideLocationMetadataDao.class).clone();
        guideLocationMetadataDaoConfig.initIdentityScope(type);

        guideTrackDaoConfig = daoConfigMap.get(GuideTrackDao.class).clone();
        guideTrackDaoConfig.initIdentityScope(type);

        guideEventTrackDaoConfig = daoConfigMap.get(GuideEventTrackDao.class).clone();
        guideEventTrackDaoConfig.initIdentityScope(type);

        guideOptionDaoConfig = daoConfigMap.get(GuideOptionDao.class).clone();
        guideOptionDaoConfig.initIdentityScope(type);

        guideExternalAppDaoConfig = daoConfigMap.get(GuideExternalAppDao.class).clone();
        guideExternalAppDaoConfig.initIdentityScope(type);

        guidePoiCategoryLookupDaoConfig = daoConfigMap.get(GuidePoiCategoryLookupDao.class).clone();
        guidePoiCategoryLookupDaoConfig.initIdentityScope(type);

        guideScheduleTrackLookupDaoConfig = daoConfigMap.get(GuideScheduleTrackLookupDao.class)
                .clone();
        guideScheduleTrackLookupDaoConfig.initIdentityScope(type);

        guideTourDaoConfig = daoConfigMap.get(GuideTourDao.class).clone();
        guideTourDaoConfig.initIdentityScope(type);

        guideTourStopDaoConfig = daoConfigMap.get(GuideTourStopDao.class).clone();
        guideTourStopDaoConfig.initIdentityScope(type);

        guideTourStopPointDaoConfig = daoConfigMap.get(GuideTourStopPointDao.class).clone();
        guideTourStopPointDaoConfig.initIdentityScope(type);

        guideTourMediaDaoConfig = daoConfigMap.get(GuideTourMediaDao.class).clone();
        guideTourMediaDaoConfig.initIdentityScope(type);

        guideTourMediaTrackDaoConfig = daoConfigMap.get(GuideTourMediaTrackDao.class).clone();
        guideTourMediaTrackDaoConfig.initIdentityScope(type);

        guideTourStopImageDaoConfig = daoConfigMap.get(GuideTourStopImageDao.class).clone();
        guideTourStopImageDaoConfig.initIdentityScope(type);

        guideGatedFeatureDaoConfig = daoConfigMap.get(GuideGatedFeatureDao.class).clone();
        // The same clone-then-init pair repeats for every entity. Adding an entity needs a pair
        // here, a DAO construction, a registerDao call, a clear line and a getter, all keyed by
        // the same DAO class.
        guideGatedFeatureDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO takes its
        // table metadata and its cache from the config passed in. Passing the map entry instead of
        // the clone would bypass the scope set up above.
        guideDao = new GuideDao(guideDaoConfig, this);
        guideSponsorDao = new GuideSponsorDao(guideSponsorDaoConfig, this);
        guidePoiDao = new GuidePoiDao(guidePoiDaoConfig, this);
        guideEventDao = new GuideEventDao(guideEventDaoConfig, this);
        guideLocationDao = new GuideLocationDao(guideLocationDaoConfig, this);
        guideRegionDao = new GuideRegionDao(guideRegionDaoConfig, this);
        guideMapDao = new GuideMapDao(guideMapDaoConfig, this);
        guideMenuItemDao = new GuideMenuItemDao(guideMenuItemDaoConfig, this);
        guidePoiLocationDao = new GuidePoiLocationDao(guidePoiLocationDaoConfig, this);
        guideEventLocationDao = new GuideEventLocationDao(guideEventLocationDaoConfig, this);
        guidePoiCategoryDao = new GuidePoiCategoryDao(guidePoiCategoryDaoConfig, this);
        guideVenueDao = new GuideVenueDao(guideVenueDaoConfig, this);
        guideLocationMetadataDao = new GuideLocationMetadataDao(guideLocationMetadataDaoConfig,
                this);
        guideTrackDao = new GuideTrackDao(guideTrackDaoConfig, this);
        guideEventTrackDao = new GuideEventTrackDao(guideEventTrackDaoConfig, this);
        guideOptionDao = new GuideOptionDao(guideOptionDaoConfig, this);
        guideExternalAppDao = new GuideExternalAppDao(guideExternalAppDaoConfig, this);
        guidePoiCategoryLookupDao = new GuidePoiCategoryLookupDao(guidePoiCategoryLookupDaoConfig,
                this);
        guideScheduleTrackLookupDao = new GuideScheduleTrackLookupDao(
                guideScheduleTrackLookupDaoConfig,
                this);
        guideTourDao = new GuideTourDao(guideTourDaoConfig, this);
        guideTourStopDao = new GuideTourStopDao(guideTourStopDaoConfig, this);
        guideTourStopPointDao = new GuideTourStopPointDao(guideTourStopPointDaoConfig, this);
        guideTourMediaDao = new GuideTourMediaDao(guideTourMediaDaoConfig, this);
        guideTourMediaTrackDao = new GuideTourMediaTrackDao(guideTourMediaTrackDaoConfig, this);
        guideTourStopImageDao = new GuideTourStopImageDao(guideTourStopImageDaoConfig, this);
        guideGatedFeatureDao = new GuideGatedFeatureDao(guideGatedFeatureDaoConfig, this);

        // Registration maps each entity class to its DAO inside the base session. This lets the
        // generic insert, update, delete and load methods of AbstractDaoSession pick the DAO from
        // an entity's class. An entity class left out here can still be used through its getter,
        // but those generic methods would throw because no DAO is found for it.
        registerDao(Guide.class, guideDao);
        registerDao(GuideSponsor.class, guideSponsorDao);
        registerDao(GuidePoi.class, guidePoiDao);
        registerDao(GuideEvent.class, guideEventDao);
        registerDao(GuideLocation.class, guideLocationDao);
        registerDao(GuideRegion.class, guideRegionDao);
        registerDao(GuideMap.class, guideMapDao);
        registerDao(GuideMenuItem.class, guideMenuItemDao);
        registerDao(GuidePoiLocation.class, guidePoiLocationDao);
        registerDao(GuideEventLocation.class, guideEventLocationDao);
        registerDao(GuidePoiCategory.class, guidePoiCategoryDao);
        registerDao(GuideVenue.class, guideVenueDao);
        registerDao(GuideLocationMetadata.class, guideLocationMetadataDao);
        registerDao(GuideTrack.class, guideTrackDao);
        registerDao(GuideEventTrack.class, guideEventTrackDao);
        registerDao(GuideOption.class, guideOptionDao);
        registerDao(GuideExternalApp.class, guideExternalAppDao);
        registerDao(GuidePoiCategoryLookup.class, guidePoiCategoryLookupDao);
        registerDao(GuideScheduleTrackLookup.class, guideScheduleTrackLookupDao);
        registerDao(GuideTour.class, guideTourDao);
        registerDao(GuideTourStop.class, guideTourStopDao);
        registerDao(GuideTourStopPoint.class, guideTourStopPointDao);
        registerDao(GuideTourMedia.class, guideTourMediaDao);
        registerDao(GuideTourMediaTrack.class, guideTourMediaTrackDao);
        registerDao(GuideTourStopImage.class, guideTourStopImageDao);
        registerDao(GuideGatedFeature.class, guideGatedFeatureDao);
    }

    /**
     * Empties the identity scope of every DAO, so later loads build fresh entity objects from the
     * database instead of returning cached ones. Entities already handed out keep their state, and
     * rows in the database are untouched. When the session was built with IdentityScopeType.None,
     * no config has a scope and each call does nothing. A DAO added to the constructor needs a
     * matching line here, or its cache survives clear().
     */
    public void clear() {
        guideDaoConfig.clearIdentityScope();
        guideSponsorDaoConfig.clearIdentityScope();
        guidePoiDaoConfig.clearIdentityScope();
        guideEventDaoConfig.clearIdentityScope();
        guideLocationDaoConfig.clearIdentityScope();
        guideRegionDaoConfig.clearIdentityScope();
        guideMapDaoConfig.clearIdentityScope();
        guideMenuItemDaoConfig.clearIdentityScope();
        guidePoiLocationDaoConfig.clearIdentityScope();
        guideEventLocationDaoConfig.clearIdentityScope();
        guidePoiCategoryDaoConfig.clearIdentityScope();
        guideVenueDaoConfig.clearIdentityScope();
        guideLocationMetadataDaoConfig.clearIdentityScope();
        guideTrackDaoConfig.clearIdentityScope();
        guideEventTrackDaoConfig.clearIdentityScope();
        guideOptionDaoConfig.clearIdentityScope();
        guideExternalAppDaoConfig.clearIdentityScope();
        guidePoiCategoryLookupDaoConfig.clearIdentityScope();
        guideScheduleTrackLookupDaoConfig.clearIdentityScope();
        guideTourDaoConfig.clearIdentityScope();
        guideTourStopDaoConfig.clearIdentityScope();
        guideTourStopPointDaoConfig.clearIdentityScope();
        guideTourMediaDaoConfig.clearIdentityScope();
        guideTourMediaTrackDaoConfig.clearIdentityScope();
        guideTourStopImageDaoConfig.clearIdentityScope();
        guideGatedFeatureDaoConfig.clearIdentityScope();
    }


    /**
     * Each getter returns the DAO built in the constructor, so repeated calls give the same
     * instance and the same identity scope, and callers need not keep their own reference.
     */
    public GuideDao getGuideDao() {
        return guideDao;
    }

    public GuideSponsorDao getGuideSponsorDao() {
        return guideSponsorDao;
    }

    public GuidePoiDao getGuidePoiDao() {
        return guidePoiDao;
    }

    public GuideEventDao getGuideEventDao() {
        return guideEventDao;
    }

    public GuideLocationDao getGuideLocationDao() {
        return guideLocationDao;
    }

    public GuideRegionDao getGuideRegionDao() {
        return guideRegionDao;
    }

    public GuideMapDao getGuideMapDao() {
        return guideMapDao;
    }

    public GuideMenuItemDao getGuideMenuItemDao() {
        return guideMenuItemDao;
    }

    public GuidePoiLocationDao getGuidePoiLocationDao() {
        return guidePoiLocationDao;
    }

    public GuideEventLocationDao getGuideEventLocationDao() {
        return guideEventLocationDao;
    }

    public GuidePoiCategoryDao getGuidePoiCategoryDao() {
        return guidePoiCategoryDao;
    }

    public GuideVenueDao getGuideVenueDao() {
        return guideVenueDao;
    }

    public GuideLocationMetadataDao getGuideLocationMetadataDao() {
        return guideLocationMetadataDao;
    }

    public GuideTrackDao getGuideTrackDao() {
        return guideTrackDao;
    }

    public GuideOptionDao getGuideOptionDao() {
        return guideOptionDao;
    }

    public GuideEventTrackDao getGuideEventTrackDao() {
        return guideEventTrackDao;
    }

    public GuideExternalAppDao getGuideExternalAppDao() {
        return guideExternalAppDao;
    }

    public GuidePoiCategoryLookupDao getGuidePoiCategoryLookupDao() {
        return guidePoiCategoryLookupDao;
    }

    public GuideScheduleTrackLookupDao getGuideScheduleTrackLookupDao() {
        return guideScheduleTrackLookupDao;
    }

    /**
     * The tour DAOs from here down each use a separate config and identity scope, like the rest.
     * Loading through one of them never fills or clears another's cache.
     */
    public GuideTourDao getGuideTourDao() {
        return guideTourDao;
    }

    public GuideTourStopDao getGuideTourStopDao() {
        return guideTourStopDao;
    }

    public GuideTourStopPointDao getGuideTourStopPointDao() {
        return guideTourStopPointDao;
    }

    public GuideTourMediaDao getGuideTourMediaDao() {
        return guideTourMediaDao;
    }

    public GuideTourMediaTrackDao getGuideTourMediaTrackDao() {
        return guideTourMediaTrackDao;
    }

    public GuideTourStopImageDao getGuideTourStopImageDao() {
        return guideTourStopImageDao;
    }

    public GuideGatedFeatureDao getGuideGatedFeatureDao() {
        return guideGatedFeatureDao;
    }
}
