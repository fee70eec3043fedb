/*
 * Loads schedule rows for a guide as a Task. execute opens the guide's database, a guide session
 * and an app session, then builds a GuideEvent query from a SessionQuery's raw condition, fixed
 * ordering and paging. It converts each event into a ScheduleRowData through
 * ScheduleRowDataFactory. A missing database, session or DAO, and any caught null-pointer,
 * out-of-memory or corrupt-database failure, all make execute return null rather than an empty
 * list. onPostExecute hands getResult() to the listener set with setListener, if one is set.
 */
package com.sydato.android.feed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.text.TextUtils;

import com.sydato.android.model.ScheduleRowData;
import com.sydato.android.model.ScheduleRowDataFactory;
import com.sydato.android.network.Task;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.EventConnectionDao;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guide.GuideEventLocationDao;
import com.sydato.persistence.guide.GuideTrackDao;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.CrashlyticsUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Instances come only from getLoadAll, because the constructor is private and only the nested All
 * subclass calls it.
 */
public abstract class LoadSessionItems extends Task<List<ScheduleRowData>> {

    public static final String TAG = "LoadSessionItems";

    /**
     * Assigned at the start of execute, so it stays null until the task runs.
     */
    protected GuideDatabase guideDb;

    private Context context;
    protected SessionQuery query;
    private Listener listener;
    private Guide guide;

    public static LoadSessionItems getLoadAll(SessionQuery query, Guide guide, Context context) {
        return new All(query, guide, context);
    }

    @Override
    protected void onPreExecute() {
        // Do nothing.
    }

    @Override
    protected void onPostExecute() {
        if (listener != null) {
            listener.onItemsLoaded(getResult());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private LoadSessionItems(SessionQuery query, Guide guide, Context context) {
        this.query = query;
        this.context = context;
        this.guide = guide;
    }

    @Override
    protected List<ScheduleRowData> execute() throws Cancelled {
        // The database comes from this task's guide, and a null database ends the load before any
        // session is opened.
        guideDb = guide.getDatabase(context);
        if (guideDb == null) {
            return null;
        }

        // The session is looked up with the global GlobalsUtil.GUIDE_ID, not with this task's
        // guide. A missing session holder or entry ends the load with null.
        DaoSession session = Persistence.GUIDE_SESSION != null ? Persistence.GUIDE_SESSION.get(Long.valueOf(GlobalsUtil.GUIDE_ID)) : null;
        if (session == null) {
            return null;
        }
        GuideEventLocationDao guideEventLocationDao = session.getGuideEventLocationDao();

        // Event connections and my-schedule items come from this app-level session. Events and
        // locations come from the guide session, and tracks come from guideDb's session.
        com.sydato.persistence.DaoSession appDaoSession = new GuidebookDatabase(context).newAppSession();
        if (appDaoSession == null) {
            return null;
        }

        EventConnectionDao eventConnectionDao = appDaoSession.getEventConnectionDao();
        GuideTrackDao guideTrackDao = null;
        if (guideDb.getSession() != null) {
            guideTrackDao = guideDb.getSession().getGuideTrackDao();
        }

        // All three must be present; otherwise the load returns null, as it does for a missing
        // database.
        if (eventConnectionDao != null && guideTrackDao != null && GlobalsUtil.GUIDE != null) {
            // map the db entities to a display object
            List<ScheduleRowData> results = null;

            try {
                // The factory is given today's date and the guide's time zone, the same zone each
                // event's dates are initialized with in the loop below.
                ScheduleRowDataFactory factory = new ScheduleRowDataFactory(LocalDate.now(), 0, guide.getSummary().dateTimeZone, context, guideTrackDao, eventConnectionDao, guideEventLocationDao);
                MyScheduleItemDao myScheduleItemDao = appDaoSession.getMyScheduleItemDao();

                QueryBuilder<GuideEvent> eventQueryBuilder = session.getGuideEventDao().queryBuilder();

                // add the query for the event
                if (!TextUtils.isEmpty(query.getFullQuery())) {
                    // An empty condition (no ids, no search text, current-events filter off)
                    // leaves the event query unfiltered. Otherwise the SessionQuery string is
                    // inserted as-is as a where clause on the T alias.
                    eventQueryBuilder.where(new WhereCondition.StringCondition(query.getFullQuery()));
                }

                // Events starting at the same zoned time are ordered by rank, then name, then end
                // time.
                eventQueryBuilder.orderAsc(
                        GuideEventDao.Properties.GuideZonedStartTimeString,
                        GuideEventDao.Properties.Rank,
                        GuideEventDao.Properties.Name,
                        GuideEventDao.Properties.GuideZonedEndTimeString);

                // Offset and limit apply only when positive, so the default -1 and an explicit 0
                // both mean none. For example, limit 20 with offset 0 returns the first 20 events.
                if (query.hasOffset()) {
                    eventQueryBuilder.offset(query.getOffset());
                }
                if (query.hasLimit()) {
                    eventQueryBuilder.limit(query.getLimit());
                }

                List<GuideEvent> guideEvents = eventQueryBuilder.list();
                if (guideEvents != null) {
                    // Sized to the event count because each event adds exactly one row.
                    results = new ArrayList<>(guideEvents.size());

                    for (GuideEvent guideEvent : guideEvents) {
                        guideEvent.initDates(guide.getSummary().dateTimeZone);
                        results.add(factory.fromGuideEvent(guideEvent, myScheduleItemDao, true));
                    }
                }

                return results;
            } catch (NullPointerException npe) {
                CrashlyticsUtil.sendDatabaseDebugReportForEvent(guideTrackDao.getDatabase(), npe, guide.getGuideId(), 0L);
                return null;
            } catch (OutOfMemoryError error) {
                CrashLogger.logException(error);
                return null;
            } catch (SQLiteDatabaseCorruptException exception) {
                CrashlyticsUtil.sendDatabaseDebugReportForEvent(guideTrackDao.getDatabase(), exception, guide.getGuideId(), 0L);
                return null;
            }
        } else {
            return null;
        }
    }

    public interface Listener {
        void onItemsLoaded(List<ScheduleRowData> items);
    }

    private static class All extends LoadSessionItems {
        private All(SessionQuery query, Guide guide, Context context) {
            super(query, guide, context);
        }
    }
}
