package com.sydato.android.feature.alert;

import android.content.Context;
import android.os.AsyncTask;

import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.response.GetFeedActivityListResponse;
import com.sydato.attendees.NetworkingApi;
import com.sydato.models.Invitation;
import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.cache.ActivityFeedEventCache;
import com.sydato.rest.rest.RetrofitProvider;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Fetches the user's alerts and connection invitations, and hands the counts that wait for the
 * user to the listener on the main thread. A request that fails leaves its count to the cache
 * (alerts) or to 0 (invitations).
 */
public class AsyncTaskNotificationCenterUpdates extends AsyncTask<Void, Void, AsyncTaskNotificationCenterUpdates.Result> {

    private final Context context;
    private final User user;
    private final Listener listener;

    public AsyncTaskNotificationCenterUpdates(Context context, User user, Listener listener) {
        this.context = context.getApplicationContext();
        this.user = user;
        this.listener = listener;
    }

    @Override
    protected Result doInBackground(Void... params) {
        Result result = new Result();
        result.numAlerts = fetchUnreadAlerts();
        result.numInvitations = fetchInboundInvitations();
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        listener.onResult(result);
    }

    private int fetchUnreadAlerts() {
        ActivityFeedEventCache cache = new ActivityFeedEventCache(context, user.getId());
        try {
            Response<GetFeedActivityListResponse> response = RetrofitProvider.newMarieApi(FeedApi.class)
                    .getActivityList(BaseSessionState.getInstance().getData(), user.getId())
                    .execute();
            if (response.isSuccessful() && response.body() != null
                    && cache.updateCache(response.body().getActivityFeedEvents())) {
                cache.updateLastTimeChecked();
            }
        } catch (IOException e) {
            // The cached count stands.
        }
        return cache.getNumUnread();
    }

    private int fetchInboundInvitations() {
        int inbound = 0;
        try {
            Response<List<Invitation>> response = RetrofitProvider.newBuilderApi(NetworkingApi.class)
                    .getInvitations()
                    .execute();
            if (response.isSuccessful() && response.body() != null) {
                for (Invitation invitation : response.body()) {
                    if (user.equals(invitation.getInvitee())) {
                        inbound++;
                    }
                }
            }
        } catch (IOException e) {
            // No invitations are counted.
        }
        return inbound;
    }

    public interface Listener {
        void onResult(Result result);
    }

    /**
     * Counts of unread messages, unread alerts and connection invitations sent to the user.
     * Nothing in the app counts unread chat messages outside a conversation, so messages stay 0.
     */
    public static class Result {
        private int numMessages;
        private int numAlerts;
        private int numInvitations;

        public int getNumMessages() {
            return numMessages;
        }

        public int getNumAlerts() {
            return numAlerts;
        }

        public int getNumInvitations() {
            return numInvitations;
        }

        public int getTotal() {
            return numMessages + numAlerts + numInvitations;
        }

        public boolean hasMessages() {
            return numMessages > 0;
        }

        public boolean hasAlerts() {
            return numAlerts > 0;
        }

        public boolean hasUpdates() {
            return getTotal() > 0;
        }
    }
}
