/*
 * Runs as a Task. execute calls the guide's schedule-connections endpoint synchronously with the
 * guide's product identifier. Unless the task was cancelled, it then replaces the stored rows and
 * returns the list. An error status, an empty body or any exception returns null before anything
 * is deleted; only cancellation is thrown on.
 */
package com.sydato.android.schedule.util;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.sydato.android.network.Task;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.EventConnection;
import com.sydato.persistence.EventConnectionDao;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.rest.BuilderAuthAPI;
import com.sydato.rest.rest.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Fetches which of the user's connections have each of the guide's sessions in their schedule
 * and stores them as EventConnection rows, which the schedule rows count
 * (ScheduleRowDataFactory). A failed call keeps the rows already stored.
 */
public class ScheduleConnectionsRequest extends Task<List<ScheduleConnectionsRequest.ScheduleConnection>> {

    interface ScheduleConnectionsApi {
        @BuilderAuthAPI
        @GET("/service/v5/guides/{product_identifier}/schedule-connections/")
        Call<List<ScheduleConnection>> getScheduleConnections(@Path("product_identifier") String productIdentifier);
    }

    /** One connection of the user who has the session in their schedule. */
    static class ScheduleConnection {
        /**
         * Gson fills eventId from the JSON "session" field and userId from "user".
         */
        @SerializedName("session")
        long eventId;
        @SerializedName("user")
        String userId;
    }

    private final Context context;
    private final Guide guide;

    public ScheduleConnectionsRequest(Context context, Guide guide) {
        // Keeping the application context stops the task from holding on to an activity.
        this.context = context.getApplicationContext();
        this.guide = guide;
    }

    @Override
    protected List<ScheduleConnection> execute() throws Cancelled {
        try {
            Response<List<ScheduleConnection>> response = RetrofitProvider.newBuilderApi(ScheduleConnectionsApi.class)
                    .getScheduleConnections(guide.getProductIdentifier()).execute();
            // A non-2xx status or a null body ends here, leaving the stored rows as they were.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // Checked after the network call, so a cancelled task never touches the database.
            ensureNotCancelled();
            store(response.body());
            return response.body();
        } catch (Cancelled e) {
            // Rethrown so that cancellation reaches the Task instead of being logged as a crash
            // below.
            throw e;
        } catch (Exception e) {
            CrashLogger.logException(e);
            return null;
        }
    }

    /** Replaces the stored connections of this guide's sessions with the fetched ones. */
    private void store(List<ScheduleConnection> connections) {
        EventConnectionDao eventConnectionDao = new GuidebookDatabase(context).newAppSession().getEventConnectionDao();
        List<Long> eventIds = new ArrayList<>();
        // Every session id in the guide's own database marks which rows belong to this guide; rows
        // for other guides are left alone.
        for (GuideEvent event : guide.getDatabase(context).getSession().getGuideEventDao().loadAll()) {
            eventIds.add(event.getId());
        }
        // Clearing all of the guide's sessions first means a session missing from the response
        // ends up with no connections stored.
        eventConnectionDao.queryBuilder().where(EventConnectionDao.Properties.EventId.in(eventIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (ScheduleConnection connection : connections) {
            // A null id leaves the key for the database to assign.
            eventConnectionDao.insert(new EventConnection(null, connection.eventId, connection.userId));
        }
    }
}
