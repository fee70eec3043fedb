/*
 * Shows the current user's activity-feed alerts in a list. The items come from a per-user
 * ActivityFeedEventCache, and the feed API is called at most once per UPDATE_INTERVAL_MS.
 * onFinishInflate wires the list and the cache, then calls refresh. refresh shows the loading
 * overlay and either enqueues the network request or reads the cache on a background AsyncTask.
 * The Retrofit callback stores new events in the cache, shows them and posts
 * EventNotificationUpdate. Each failure path falls back to the cached events, and the overlay is
 * hidden once items reach the adapter.
 */
package com.sydato.android.feature.user.profile.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.feature.user.profile.misc.EventNotificationUpdate;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.response.GetFeedActivityListResponse;
import com.sydato.models.ThemeColor;
import com.sydato.models.User;
import com.sydato.models.feed.ActivityFeedEvent;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.cache.ActivityFeedEventCache;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileAlertsView extends FrameLayout implements AppThemeThemeable {

    /**
     * One minute. For example, a last check 30 s ago serves the list from the cache, while one 90
     * s ago triggers a network request.
     */
    protected static final long UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Stays null when there was no current user at inflate time. In that case refresh never calls
     * the network and the cache task hands null to the adapter.
     */
    private ActivityFeedEventCache cache;
    private View loadingOverlay;
    private FeedApi api;
    /**
     * Held so that a newer cache read can cancel one still pending, which stops an older result
     * from overwriting the adapter later.
     */
    private AsyncTask<Void, Void, List<ActivityFeedEvent>> asyncTaskCacheLoad;
    private RecyclerView alertsList;
    private UserProfileAlertsAdapter adapter;

    public UserProfileAlertsView(Context context) {
        super(context);
    }

    public UserProfileAlertsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A task cancelled this way does not run onPostExecute, so its items never reach the adapter
     * or touch the overlay.
     */
    private void cancelAsyncTaskCacheLoad() {
        if (asyncTaskCacheLoad != null) {
            asyncTaskCacheLoad.cancel(true);
        }
    }

    /**
     * Reads the cached events off the main thread, then replaces the adapter items and hides the
     * overlay on the main thread.
     */
    private void loadFromCache() {
        cancelAsyncTaskCacheLoad();
        asyncTaskCacheLoad = new AsyncTask<Void, Void, List<ActivityFeedEvent>>() {
            @Override
            protected List<ActivityFeedEvent> doInBackground(Void... params) {
                // With no cache, the adapter is given null.
                return cache != null ? cache.getActivityFeedEvents() : null;
            }

            @Override
            protected void onPostExecute(List<ActivityFeedEvent> feedEvents) {
                adapter.setAllItems(feedEvents);
                toggleLoadingOverlay(false);
            }
        };

        asyncTaskCacheLoad.execute();
    }

    /**
     * findViewById returns null when the layout lacks this view, and the guard lets every caller
     * toggle without checking.
     */
    private void toggleLoadingOverlay(boolean enabled) {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }

    /**
     * The adapter and cache must exist before refresh runs, because the callback and the cache
     * task both use them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loadingOverlay = findViewById(R.id.loadingOverlayUserProfileAlertsView);

        adapter = new UserProfileAlertsAdapter();
        alertsList = (RecyclerView) findViewById(R.id.userProfileAlertsList);
        alertsList.setHasFixedSize(false);
        alertsList.setAdapter(adapter);
        alertsList.setLayoutManager(new LinearLayoutManager(getContext()));

        if (GlobalsUtil.CURRENT_USER != null) {
            cache = new ActivityFeedEventCache(getContext(), GlobalsUtil.CURRENT_USER.getId());
        }

        api = RetrofitProvider.newMarieApi(FeedApi.class);

        refresh();
    }

    public void refresh() {
        toggleLoadingOverlay(true);

        // Only hit the network when the last check is older than the update interval
        boolean needsRefresh = cache != null
                && System.currentTimeMillis() - cache.getLastTimeChecked() > UPDATE_INTERVAL_MS;

        if (needsRefresh) {
            // Sends the session data and the current user's id, or -1 when there is none; the
            // answer arrives in callback.
            api.getActivityList(
                    BaseSessionState.getInstance().getData(),
                    GlobalsUtil.CURRENT_USER != null ? GlobalsUtil.CURRENT_USER.getId() : -1)
                .enqueue(callback);
        } else {
            loadFromCache();
        }
    }

    /**
     * Every branch ends with items in the adapter, either directly or through loadFromCache.
     */
    private Callback<GetFeedActivityListResponse> callback = new Callback<GetFeedActivityListResponse>() {

        @Override
        public void onFailure(Call<GetFeedActivityListResponse> call, Throwable t) {
            // The cached events still appear when the request fails, followed by a generic error
            // toast.
            loadFromCache();
            Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Call<GetFeedActivityListResponse> call, Response<GetFeedActivityListResponse> response) {
            if (response.isSuccessful()) {
                // Only when updateCache reports success is the check time advanced, the list
                // re-read from the cache and EventNotificationUpdate posted, which makes
                // UserProfileContainerView refresh its tab titles. Otherwise the timestamp stays
                // old, so the next refresh tries the network again.
                if (response.body() != null &&
                        cache != null &&
                        cache.updateCache(response.body().getActivityFeedEvents())) {

                    cache.updateLastTimeChecked();
                    adapter.setAllItems(cache.getActivityFeedEvents());

                    EventBus.getDefault().post(new EventNotificationUpdate());
                } else {
                    loadFromCache();
                }

                // Hidden here for the fresh-data branch; in the fallback branch the cache task
                // hides it again later.
                toggleLoadingOverlay(false);
            } else {
                // For an HTTP error, the cached events are shown along with the response's status
                // message.
                loadFromCache();
                Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
