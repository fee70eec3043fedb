/*
 * Builds the schedule rows for one guide and date on a background worker, then hands them to a
 * listener on the main thread. The two variants differ only in the raw where condition used to
 * pick guide events: one uses the query's full condition, the other a condition built against the
 * user's saved schedule items. execute opens the guide's sessions and an app session and turns
 * each matching event into a row through one shared ScheduleRowDataFactory. It can then add ad-hoc
 * items and pending meeting invitations and sort, and onPostExecute delivers the rowData field.
 */
package com.sydato.android.network;

import android.content.Context;

import com.sydato.android.model.ScheduleRowData;
import com.sydato.android.model.ScheduleRowDataFactory;
import com.sydato.android.schedule.util.ScheduleRowDataComparator;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.schedule.util.ScheduleUtilKotlin;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.EventConnectionDao;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MeetingInvitation;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guide.GuideEventLocationDao;
import com.sydato.persistence.guide.GuideTrackDao;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class LoadItems extends Task<List<ScheduleRowData>> {
    public static final String TAG = "LoadItems";
    protected final Context context;
    protected final EventsForDateQuery query;
    private final LocalDate date;
    private final int hourOffset;
    private final Guide guide;
    private final Listener listener;
    /**
     * Filled by execute and read by onPostExecute on the main thread; the listener gets this
     * field, not the task's result, so whatever execute stored here is what is delivered.
     */
    private List<ScheduleRowData> rowData;
    private boolean shouldDisplayAdhocScheduleItems;

    protected GuideDatabase guideDb;

    public static LoadItems getLoadAll(EventsForDateQuery query, LocalDate date, int hourOffset, Guide guide, Context context, Listener listener, boolean shouldDisplayAdhocScheduleItems) {
        return new LoadItems.All(query, date, hourOffset, guide, context, listener, shouldDisplayAdhocScheduleItems);
    }

    public static LoadItems getLoadAttending(EventsForDateQuery query, LocalDate date, int hourOffset, Guide guide, Context context, Listener listener, boolean shouldDisplayAdhocScheduleItems) {
        return new LoadItems.Attending(query, date, hourOffset, guide, context, listener, shouldDisplayAdhocScheduleItems);
    }

    private LoadItems(EventsForDateQuery query, LocalDate date, int hourOffset, Guide guide, Context context, Listener listener, boolean shouldDisplayAdhocScheduleItems) {
        this.query = query;
        this.context = context;
        this.date = date;
        this.hourOffset = hourOffset;
        this.guide = guide;
        this.listener = listener;
        this.shouldDisplayAdhocScheduleItems = shouldDisplayAdhocScheduleItems;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute() {
        // With a null listener the loaded rows are simply dropped.
        if (listener != null) {
            listener.onItemsLoaded(rowData);
        }
    }

    /**
     * Selects every event matching the query's full condition, with no filter on the user's
     * schedule.
     */
    private static class All extends LoadItems {

        @Override
        protected QueryBuilder<GuideEvent> getQuery(GuideEventDao dao) {
            final WhereCondition.StringCondition whereCondition = new WhereCondition.StringCondition(this.query.getFullQuery());
            return dao.queryBuilder().where(whereCondition);
        }

        private All(EventsForDateQuery query, LocalDate date, int hourOffset, Guide guide, Context context, Listener listener, boolean shouldDisplayAdhocScheduleItems) {
            super(query, date, hourOffset, guide, context, listener, shouldDisplayAdhocScheduleItems);
        }
    }

    private static class Attending extends LoadItems {

        private MyScheduleItemDao myScheduleItemDao;

        @Override
        protected QueryBuilder<GuideEvent> getQuery(GuideEventDao dao) {
            final WhereCondition.StringCondition whereCondition = new WhereCondition.StringCondition(this.query.getFullMyScheduleQuery(myScheduleItemDao));
            return dao.queryBuilder().where(whereCondition);
        }

        private Attending(EventsForDateQuery query, LocalDate date, int hourOffset, Guide guide, Context context, Listener listener, boolean shouldDisplayAdhocScheduleItems) {
            super(query, date, hourOffset, guide, context, listener, shouldDisplayAdhocScheduleItems);
            // Opens its own app session at construction so getQuery can build the my-schedule
            // condition; execute opens a separate session for the row factory.
            DaoSession daoSession = new GuidebookDatabase(context).newAppSession();
            this.myScheduleItemDao = daoSession.getMyScheduleItemDao();
        }
    }

    /**
     * Each variant supplies the where condition; execute calls this once and lists the results.
     */
    protected abstract QueryBuilder<GuideEvent> getQuery(GuideEventDao dao);

    @Override
    protected List<ScheduleRowData> execute() throws Cancelled {

        // Three sources are combined: the guide database gives tracks, the app session gives
        // connections and saved schedule items, and the per-guide session from Persistence gives
        // events and locations.
        guideDb = guide.getDatabase(context);
        GuideTrackDao guideTrackDao = guideDb.getSession().getGuideTrackDao();

        DaoSession appSession = new GuidebookDatabase(context).newAppSession();
        EventConnectionDao eventConnectionDao = appSession.getEventConnectionDao();

        com.sydato.persistence.guide.DaoSession guideDaoSession = Persistence.GUIDE_SESSION.get((long) guide.getGuideId());
        GuideEventLocationDao guideEventLocationDao = guideDaoSession.getGuideEventLocationDao();

        // One factory serves every row, carrying the date, hour offset and the guide's time zone.
        ScheduleRowDataFactory rowDataFactory = new ScheduleRowDataFactory(
                date, hourOffset, guide.getSummary().dateTimeZone,
                context, guideTrackDao, eventConnectionDao, guideEventLocationDao);

        try {
            MyScheduleItemDao myScheduleItemDao = appSession.getMyScheduleItemDao();

            GuideEventDao guideEventDao = guideDaoSession.getGuideEventDao();

            final List<GuideEvent> itemsList = getQuery(guideEventDao).list();

            rowData = new ArrayList<>(itemsList.size());

            for (GuideEvent guideEvent : itemsList) {
                // A cancel mid-loop returns the rows built so far; Task.run then throws Cancelled
                // from ensureNotCancelled, so onCancelled runs instead of the listener.
                if (isCancelled())
                    return rowData;

                // Dates are set up in the guide's time zone before the factory reads them.
                guideEvent.initDates(guide.getSummary().dateTimeZone);
                rowData.add(rowDataFactory.fromGuideEvent(guideEvent, myScheduleItemDao, false));
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError while loading or converting is caught and execute returns null;
            // rowData keeps any rows added before it.
            return null;
        }
        if (shouldDisplayAdhocScheduleItems) {
            Context applicationContext = context.getApplicationContext();

            List<AdHocScheduleItem> adHoc = ScheduleUtil.getAdHocScheduleItems(applicationContext, guide.getGuideId(), date.toDate());
            if (adHoc != null && !adHoc.isEmpty()) {
                for (AdHocScheduleItem item : adHoc) {
                    if (isCancelled()) {
                        return rowData;
                    }
                    // Each ad-hoc item can add up to two rows: one for a pending invitation
                    // relevant to the user, and one for the item itself unless hidden, so a hidden
                    // item with a pending invitation still shows the invitation row.
                    MeetingInvitation myMeetingInvitation = ScheduleUtilKotlin.INSTANCE
                            .getMyRelevantPendingMeetingInvitation(context, item);
                    if (myMeetingInvitation != null) {
                        rowData.add(rowDataFactory.fromMeetingInvitation(myMeetingInvitation, item));
                    }

                    if (!item.getHidden()) {
                        rowData.add(rowDataFactory.fromAdHocEvent(item, false));
                    }
                }
            }
            // Sorting happens only on this branch, so without ad-hoc items the rows keep the order
            // the query returned.
            Collections.sort(rowData, new ScheduleRowDataComparator());
        }
        return rowData;
    }

    public interface Listener {
        public void onItemsLoaded(List<ScheduleRowData> rowData);
    }
}
