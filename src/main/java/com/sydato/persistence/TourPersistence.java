/*
 * Provides a read-only query layer over the guide tour tables. It takes six DAOs from one guide
 * DaoSession at construction and answers each lookup by building a greenDAO QueryBuilder query on
 * one of them. Tours, stops, stop points, stop images, media tracks and media entries are fetched
 * by their own id or by a parent id. Stop images and stop points are ordered by Rank, and stop
 * lists are filtered or ordered by Rank. The two single-media lookups first find a track, then
 * pick the lowest-id media entry for a given stop and en-route flag that has no stop point.
 * Several methods catch SQLite or argument errors, log them to CrashLogger and return null or an
 * empty list; the rest let exceptions propagate.
 */
package com.sydato.persistence;

import android.database.sqlite.SQLiteException;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourDao;
import com.sydato.persistence.guide.GuideTourMedia;
import com.sydato.persistence.guide.GuideTourMediaDao;
import com.sydato.persistence.guide.GuideTourMediaTrack;
import com.sydato.persistence.guide.GuideTourMediaTrackDao;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopDao;
import com.sydato.persistence.guide.GuideTourStopImage;
import com.sydato.persistence.guide.GuideTourStopImageDao;
import com.sydato.persistence.guide.GuideTourStopPoint;
import com.sydato.persistence.guide.GuideTourStopPointDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class TourPersistence {
    private final GuideTourDao guideTourDao;
    private final GuideTourStopDao guideTourStopDao;
    private final GuideTourStopPointDao guideTourStopPointDao;
    private final GuideTourMediaDao guideTourMediaDao;
    private final GuideTourMediaTrackDao guideTourMediaTrackDao;
    private final GuideTourStopImageDao guideTourStopImageDao;

    /**
     * All six DAOs come from the same session, so every query here runs against that session's
     * database.
     */
    public TourPersistence(com.sydato.persistence.guide.DaoSession daoSession) {
        this.guideTourDao = daoSession.getGuideTourDao();
        this.guideTourStopDao = daoSession.getGuideTourStopDao();
        this.guideTourStopPointDao = daoSession.getGuideTourStopPointDao();
        this.guideTourMediaDao = daoSession.getGuideTourMediaDao();
        this.guideTourMediaTrackDao = daoSession.getGuideTourMediaTrackDao();
        this.guideTourStopImageDao = daoSession.getGuideTourStopImageDao();
    }

    public GuideTour getGuideTour(long id) {
        QueryBuilder<GuideTour> queryBuilder = guideTourDao.queryBuilder();

        // unique() returns null when no tour has this id, and throws if more than one row matches.
        return queryBuilder.where(
                GuideTourDao.Properties.Id.eq(id)
        ).unique();
    }

    public List<GuideTour> getGuideTours() {
        QueryBuilder<GuideTour> queryBuilder = guideTourDao.queryBuilder();

        // There is no where clause and no ordering, so every tour comes back in whatever order the
        // database returns.
        return queryBuilder.list();
    }

    public List<Long> getTourIds(long guideId) {
        QueryBuilder<GuideTour> queryBuilder = guideTourDao.queryBuilder();

        // Every tour id of the guide is returned.
        List<GuideTour> tours = queryBuilder.where(GuideTourDao.Properties.GuideId.eq(guideId)).list();

        // Empty when the guide has no tours.
        List<Long> tourIds = new ArrayList<>();

        for (GuideTour tour : tours) {
            tourIds.add(tour.getId());
        }

        return tourIds;
    }

    public List<GuideTourMedia> getTourMedia(long tourId, long currentTrackId) {
        QueryBuilder<GuideTourMedia> queryBuilder = guideTourMediaDao.queryBuilder();

        return queryBuilder.where(
                GuideTourMediaDao.Properties.TrackId.eq(currentTrackId)
        ).list();
    }

    public GuideTourMedia getTourMediaByTour(long tourId, long stopId, boolean enrouteToStop) {
        GuideTourMediaTrack currentTrack = null;
        {
            // Takes the tour's track with the lowest Id as the current track; limit(1) fetches at
            // most that one row. For example, tracks 7 and 3 yield track 3, the same one that
            // getTourMediaTracks lists first.
            QueryBuilder<GuideTourMediaTrack> queryBuilder = guideTourMediaTrackDao.queryBuilder();

            List<GuideTourMediaTrack> mediaTracks = queryBuilder.where(
                    GuideTourMediaTrackDao.Properties.TourId.eq(tourId)
            ).orderAsc(GuideTourMediaTrackDao.Properties.Id).limit(1).list();

            if (!mediaTracks.isEmpty()) {
                currentTrack = mediaTracks.get(0);
            }
        }

        // When the tour has no track, the method returns null without querying any media.
        if (currentTrack != null) {
            long trackId = currentTrack.getId();
            QueryBuilder<GuideTourMedia> queryBuilder = guideTourMediaDao.queryBuilder();
            try {
                // An entry counts as having no stop point when TourStopPointId is NULL or at most
                // 0, for example 0 or -1. Entries with a positive point id are left out.
                WhereCondition noPoint = queryBuilder.or(
                        GuideTourMediaDao.Properties.TourStopPointId.isNull(),
                        GuideTourMediaDao.Properties.TourStopPointId.le(0)
                );

                // All four conditions are combined with AND, so PlaysEnroute must equal
                // enrouteToStop exactly. Among the matches, the lowest Id is returned.
                List<GuideTourMedia> mediaEntries = queryBuilder.where(
                        GuideTourMediaDao.Properties.TrackId.eq(trackId),
                        GuideTourMediaDao.Properties.TourStopId.eq(stopId),
                        GuideTourMediaDao.Properties.PlaysEnroute.eq(enrouteToStop),
                        noPoint
                ).orderAsc(GuideTourMediaDao.Properties.Id).limit(1).list();

                return !mediaEntries.isEmpty() ? mediaEntries.get(0) : null;
            } catch (IllegalArgumentException exception) {
                CrashLogger.logException(exception);
                exception.printStackTrace();
                return null;
            }
        }

        return null;
    }

    public GuideTourMedia getTourMediaByTrack(long trackId, long stopId, boolean enrouteToStop) {
        GuideTourMediaTrack currentTrack = null;
        {
            QueryBuilder<GuideTourMediaTrack> queryBuilder = guideTourMediaTrackDao.queryBuilder();

            // The track is looked up by its own id only to check that it exists. The media query
            // below uses the given trackId directly.
            List<GuideTourMediaTrack> mediaTracks = queryBuilder.where(
                    GuideTourMediaTrackDao.Properties.Id.eq(trackId)
            ).orderAsc(GuideTourMediaTrackDao.Properties.Id).limit(1).list();

            if (!mediaTracks.isEmpty()) {
                currentTrack = mediaTracks.get(0);
            }
        }

        if (currentTrack != null) {
            QueryBuilder<GuideTourMedia> queryBuilder = guideTourMediaDao.queryBuilder();

            try {
                // Same rule as in getTourMediaByTour: a NULL or non-positive TourStopPointId means
                // the entry has no stop point.
                WhereCondition noPoint = queryBuilder.or(
                        GuideTourMediaDao.Properties.TourStopPointId.isNull(),
                        GuideTourMediaDao.Properties.TourStopPointId.le(0)
                );

                List<GuideTourMedia> mediaEntries = queryBuilder.where(
                        GuideTourMediaDao.Properties.TrackId.eq(trackId),
                        GuideTourMediaDao.Properties.TourStopId.eq(stopId),
                        GuideTourMediaDao.Properties.PlaysEnroute.eq(enrouteToStop),
                        noPoint
                ).orderAsc(GuideTourMediaDao.Properties.Id).limit(1).list();

                return !mediaEntries.isEmpty() ? mediaEntries.get(0) : null;
            } catch (IllegalArgumentException exception) {
                CrashLogger.logException(exception);
                exception.printStackTrace();
                return null;
            }
        }

        return null;
    }

    public List<GuideTourMediaTrack> getTourMediaTracks(long tourId) {
        QueryBuilder<GuideTourMediaTrack> queryBuilder = guideTourMediaTrackDao.queryBuilder();

        // Ordered by ascending Id, so the first element is the track that getTourMediaByTour
        // treats as current.
        return queryBuilder.where(GuideTourMediaTrackDao.Properties.TourId.eq(tourId)).orderAsc(GuideTourMediaTrackDao.Properties.Id).list();
    }

    public GuideTourStop getTourStop(long stopId) {
        try {
            QueryBuilder<GuideTourStop> queryBuilder = guideTourStopDao.queryBuilder();

            // Returns null when no stop has this id. A SQLiteException is logged and also yields
            // null, so null can mean either a missing stop or a failed query.
            return queryBuilder.where(
                    GuideTourStopDao.Properties.Id.eq(stopId)
            ).unique();
        } catch (SQLiteException e) {
            CrashLogger.logException(e);
            return null;
        }
    }

    public GuideTourStop getTourStopByRank(long tourId, float stopRank) {
        try {
            QueryBuilder<GuideTourStop> queryBuilder = guideTourStopDao.queryBuilder();
            // Rank is a float compared with eq, so the stored value must equal stopRank exactly;
            // for example, a stored 2.0 matches 2.0f. When several stops share that rank, limit(1)
            // returns just one of them.
            List<GuideTourStop> matchingStops = queryBuilder.where(
                    GuideTourStopDao.Properties.TourId.eq(tourId),
                    GuideTourStopDao.Properties.Rank.eq(stopRank)
            ).orderAsc(GuideTourStopDao.Properties.Rank).limit(1).list();

            return !matchingStops.isEmpty() ? matchingStops.get(0) : null;

        } catch (SQLiteException e) {
            CrashLogger.logException(e);
            return null;
        }
    }

    public List<GuideTourStopImage> getTourStopImages(long stopId) {
        QueryBuilder<GuideTourStopImage> queryBuilder = guideTourStopImageDao.queryBuilder();

        return queryBuilder.where(
                GuideTourStopImageDao.Properties.StopId.eq(stopId)
        ).orderAsc(GuideTourStopImageDao.Properties.Rank).list();
    }

    public long getTourStopImagesCount(long stopId) {
        QueryBuilder<GuideTourStopImage> queryBuilder = guideTourStopImageDao.queryBuilder();

        // Counts the same rows that getTourStopImages would return, without loading them.
        return queryBuilder.where(
                GuideTourStopImageDao.Properties.StopId.eq(stopId)
        ).orderAsc(GuideTourStopImageDao.Properties.Rank).count();
    }

    public List<GuideTourStopPoint> getTourStopPoints(long stopId) {
        QueryBuilder<GuideTourStopPoint> queryBuilder = guideTourStopPointDao.queryBuilder();

        return queryBuilder.where(
                GuideTourStopPointDao.Properties.StopId.eq(stopId)
        ).orderAsc(GuideTourStopPointDao.Properties.Rank).list();
    }

    public List<GuideTourStop> getTourStops(long tourId) {
        try {
            QueryBuilder<GuideTourStop> queryBuilder = guideTourStopDao.queryBuilder();

            return queryBuilder.where(
                    GuideTourStopDao.Properties.TourId.eq(tourId)
            ).orderAsc(GuideTourStopDao.Properties.Rank).list();
        } catch (SQLiteException e) {
            CrashLogger.logException(e);
            // Collections.emptyList is immutable, so callers must not add to the list returned
            // after a failure.
            return Collections.emptyList();
        }
    }
}
