/*
 * Loads the sessions for a window of days around today from the schedule API, page by page, and
 * groups them under one section header per calendar day in the guide's time zone. refresh cancels
 * any running call, reports that loading started, and enqueues the first page. onResponse empties
 * the list only when a page has no previous link, appends that page's sessions, and then enqueues
 * the next link with itself as the callback until none is left. Only then does it report that
 * loading ended. dateList keeps one day per header, so a day's index in it is that day's section
 * index.
 */
package com.sydato.android.admin.sessions.ui;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.util.ScheduleApi;
import com.sydato.android.admin.sessions.util.Session;
import com.sydato.bindableadapter.BindableHeaderAdapter;
import com.sydato.models.PaginatedResponse;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.rest.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own Retrofit callback, so the first page and every follow-up page all arrive in
 * onResponse or onFailure.
 */
public class ScheduleListAdapter extends BindableHeaderAdapter<Session, SessionListItemView> implements Callback<PaginatedResponse<Session>> {

    protected final Context context;
    protected final Guide guide;
    protected final ScheduleApi api;
    protected final RefreshListener refreshListener;
    protected final TodayScrollListener todayScrollListener;

    /**
     * Holds the latest enqueued call, whether first page or follow-up; it is not reset when a call
     * finishes, so a later cancel still reports onRefresh(false).
     */
    protected Call<PaginatedResponse<Session>> callInProgress;

    /**
     * Prints the full weekday, month name, day and year; it is used for every day header except
     * today's.
     */
    protected final DateTimeFormatter headerDateFormatter = DateTimeFormat.forPattern("EEEE', 'MMMM' 'd', 'y");
    /**
     * Prints a date only, as four-digit year, two-digit month and two-digit day joined by hyphens,
     * for the API's range parameters.
     */
    protected final DateTimeFormatter apiDateFormatter = DateTimeFormat.forPattern("yyyy'-'MM'-'dd");

    /**
     * Holds start-of-day values in the order their headers were added, which is arrival order
     * rather than sorted order.
     */
    protected List<DateTime> dateList = new ArrayList<>();

    /**
     * Passes the row layout and the header layout to the base adapter; no request is made until
     * refresh is called.
     */
    public ScheduleListAdapter(Context context, Guide guide, RefreshListener refreshListener, TodayScrollListener todayScrollListener) {
        super(R.layout.view_session_list_item, R.layout.view_component_row_header_refresh);
        this.context = context;
        this.guide = guide;

        this.refreshListener = refreshListener;
        this.todayScrollListener = todayScrollListener;
        api = RetrofitProvider.newBuilderApi(ScheduleApi.class);
    }

    public void cancel() {
        cancelCallIfInProgress();
    }

    /**
     * Reports loading as stopped here, because onFailure skips the report for cancelled calls and
     * would otherwise leave the spinner on.
     */
    protected void cancelCallIfInProgress() {
        if (callInProgress != null) {
            callInProgress.cancel();
            if (refreshListener != null) {
                refreshListener.onRefresh(false);
            }
        }
    }


    /**
     * DateTime.equals compares both the instant and the zone, so today must be built in the
     * guide's zone at start of day to match stored entries.
     */
    public boolean containsToday() {
        if (guide != null) {
            DateTime today = DateTime.now(guide.getSummary().dateTimeZone).withTimeAtStartOfDay();
            return dateList.contains(today);
        }
        return false;
    }

    /**
     * Converts the section index into an adapter position through getHeaderPosition; returns -1
     * when there is no guide or no session falls on today.
     */
    public int getTodayIndex() {
        if (guide != null) {
            DateTime today = DateTime.now(guide.getSummary().dateTimeZone).withTimeAtStartOfDay();
            if (dateList.contains(today)) {
                return getHeaderPosition(dateList.indexOf(today));
            }
        }

        return -1;
    }

    @Override
    public void onFailure(Call<PaginatedResponse<Session>> call, Throwable t) {
        // Logs and ends the loading state; a cancelled call was already reported by
        // cancelCallIfInProgress.
        t.printStackTrace();
        if (!call.isCanceled() && refreshListener != null) {
            refreshListener.onRefresh(false);
        }
    }

    @Override
    public void onResponse(Call<PaginatedResponse<Session>> call, Response<PaginatedResponse<Session>> response) {
        // A response with no body is dropped without touching the list; loading is ended.
        if (response.body() == null) {
            if (refreshListener != null) {
                refreshListener.onRefresh(false);
            }
            return;
        }

        // A page without a previous link is a first page, so the old rows and headers are dropped
        // only now; the old list stays visible while the request runs.
        if (TextUtils.isEmpty(response.body().getPrevious())) {
            clear();
            dateList.clear();
        }

        if (response.body().getResults() != null && guide != null) {
            for (Session session : response.body().getResults()) {
                if (session != null) {
                    // A session starting at 23:30 UTC in a zone five hours behind UTC falls at
                    // 18:30 local time, so it is filed under that local day, not the next one.
                    DateTime date = DateTime.parse(session.getStartTime())
                            .toDateTime(guide.getSummary().dateTimeZone)
                            .withTimeAtStartOfDay();

                    // The first session of a new day adds both the day and its header together,
                    // which keeps the header count and dateList in step.
                    if (!dateList.contains(date.withTimeAtStartOfDay())) {
                        dateList.add(date.withTimeAtStartOfDay());

                        if (date.isEqual(DateTime.now(guide.getSummary().dateTimeZone).withTimeAtStartOfDay())) {
                            addSectionHeader(context.getString(R.string.TODAY));

                        }
                        else {
                            addSectionHeader(headerDateFormatter.print(date));
                        }
                    }

                    // A day first seen on an earlier page keeps its section, so later sessions for
                    // that day are appended there.
                    addItem(dateList.indexOf(date), session);
                }
            }
        }

        // An empty next link marks the last page; otherwise the spinner stays on while the
        // following page is fetched with this same callback.
        if (TextUtils.isEmpty(response.body().getNext())) {
            if (refreshListener != null) {
                refreshListener.onRefresh(false);
            }
        }
        else {
            callInProgress = api.getSessions(response.body().getNext());
            callInProgress.enqueue(this);
        }
    }

    /**
     * Without a guide there is no zone or id to query with, so nothing is loaded and no loading
     * state is reported.
     */
    public void refresh() {
        if (guide == null) {
            return;
        }

        // Cancelling first reports onRefresh(false), immediately followed by onRefresh(true)
        // below.
        cancelCallIfInProgress();

        if (refreshListener != null) {
            refreshListener.onRefresh(true);
        }

        // The range runs from midnight four days back to midnight four days ahead; only the dates
        // are sent.
        DateTime startTime = DateTime.now(guide.getSummary().dateTimeZone).withTimeAtStartOfDay().minusDays(4);
        DateTime endTime = DateTime.now(guide.getSummary().dateTimeZone).withTimeAtStartOfDay().plusDays(4);

        // Kept so a later refresh or cancel can stop this first-page call; pages after it are
        // stored in the same field.
        callInProgress = api.getSessions(guide.getGuideId(), apiDateFormatter.print(startTime), apiDateFormatter.print(endTime));
        callInProgress.enqueue(this);
    }

    /**
     * Receives true when a fetch starts, and false when it ends, fails, is cancelled or gets an
     * empty body.
     */
    public interface RefreshListener {
        void onRefresh(boolean fetching);
    }

    public interface TodayScrollListener {
        void onFoundToday(int position);
    }
}
