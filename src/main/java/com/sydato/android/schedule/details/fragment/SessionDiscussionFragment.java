/*
 * Shows the discussion feed for one session: posts tagged with that session, fetched from the feed
 * API and kept in a per-session cache. onCreate reads the session and guide ids, resolves the
 * guide and creates the cache only when the guide has a product identifier. The initial load uses
 * the cache unless it is missing, empty or older than the feed update interval. Pull-to-refresh
 * fetches only when an existing cache is older than that interval. Replies pass through
 * getFeedCallback, and feed events for created and deleted posts keep the cache in step with the
 * list, each change stamping the cache's last-checked time.
 */
package com.sydato.android.schedule.details.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.Util;
import com.sydato.android.feed.CreatePostActivity;
import com.sydato.android.feed.ui.FeedFragment;
import com.sydato.android.feed.ui.FeedItemAdapter;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.response.GetFeedResponse;
import com.sydato.android.util.FeedUtil;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.NaturalKey;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.cache.FeedCache;
import com.sydato.persistence.cache.FeedSessionDiscussionCache;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.ui.recyclerview.LinearLayoutManagerWithCustomScrollers;
import com.sydato.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// present comments on this session from other users
@dagger.hilt.android.AndroidEntryPoint(com.sydato.android.feed.ui.FeedFragment.class)
public class SessionDiscussionFragment extends Hilt_SessionDiscussionFragment {

    /**
     * Used by the adapter's user callback to open that user's public profile.
     */
    @Inject PublicProfileLauncher publicProfileLauncher;

    private FeedApi api;
    @Nullable
    protected FeedSessionDiscussionCache feedSessionDiscussionCache;

    private long sessionId;
    private Guide guide;

    /**
     * A successful reply with a body replaces the cache and the list; an empty body falls back to
     * the cache; a failure or error reply shows its message and ends the refresh, keeping the
     * items shown.
     */
    protected Callback<GetFeedResponse> getFeedCallback = new Callback<GetFeedResponse>() {
        @Override
        public void onFailure(Call<GetFeedResponse> call, Throwable t) {
            ToastUtil.showToastBottom(getContext(), t.getLocalizedMessage());
            onFinishedSettingAllItems();
        }

        @Override
        public void onResponse(Call<GetFeedResponse> call, Response<GetFeedResponse> response) {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    GetFeedResponse feedResponse = response.body();
                    cacheFeedSessionDiscussionCards(feedResponse.getCards());
                    filterAndSetFeedItems(feedResponse.getCards());
                    handleLocalChange();
                } else {
                    loadFromCache();
                }
            } else {
                ToastUtil.showToastBottom(getContext(), response.message());
                onFinishedSettingAllItems();
            }
        }
    };

    /**
     * Replaces the cached cards only when deleteAll succeeds; if it returns false the old cards
     * stay and nothing is written, and a null list leaves the cache untouched.
     */
    private void cacheFeedSessionDiscussionCards(List<? super FeedCard> cards) {
        if (cards != null && feedSessionDiscussionCache != null && feedSessionDiscussionCache.deleteAll()) {
            //noinspection unchecked
            feedSessionDiscussionCache.writeList(cards);
        }
    }

    /**
     * Returns true only after loading a non-empty cache; false tells the caller to fetch from the
     * network.
     */
    private boolean loadFromCache() {
        int cacheCount;

        if (feedSessionDiscussionCache != null) {
            cacheCount = feedSessionDiscussionCache.count();

            if (cacheCount > 0) {
                loadCardsFromCache();
                return true;
            }
        }

        return false;
    }

    /**
     * Both ids go in as Strings and are read back through Util.getLong in onCreate.
     */
    public static SessionDiscussionFragment newInstance(long sessionId, long guideId) {
        SessionDiscussionFragment fragment = new SessionDiscussionFragment();

        Intent intent = new Intent();
        intent.putExtra("sessionId", String.valueOf(sessionId));
        intent.putExtra("guideId", String.valueOf(guideId));
        new GuideParams(guideId).setAsExtras(intent);

        fragment.setArguments(intent.getExtras());

        return fragment;
    }

    /**
     * True when a cache exists and its last check is older than FeedFragment.UPDATE_INTERVAL_MS;
     * with no cache it is false. Example: if the interval were 60000 ms, a check made 61000 ms ago
     * gives true.
     */
    private boolean shouldUpdate() {
        return feedSessionDiscussionCache != null &&
                System.currentTimeMillis() - feedSessionDiscussionCache.getLastTimeChecked() > FeedFragment.UPDATE_INTERVAL_MS;
    }

    @Override
    public boolean isUserPostingDisabled() {
        return FeedUtil.isSessionUserPostingDisabled(getContext(), getGuide(), sessionId);
    }

    @Override
    public void checkForUpdates() {
        // do not run periodic checks for these items...
    }

    @Override
    protected FeedItemAdapter createFeedItemAdapter() {
        // Whether posting is disabled is evaluated once, when the adapter is built.
        return new FeedItemAdapter(getContext(), guide, false, isUserPostingDisabled(), user -> publicProfileLauncher.start(getContext(), user)) {
            @LayoutRes
            protected int getEmptyViewLayoutResource() {
                return R.layout.view_empty_discussion;
            }

            @Override
            public boolean isEmptyViewShown() {
                // Counts the empty state as shown when the list holds exactly one item and that
                // item's view type is 14.
                return itemList != null && itemList.size() == 1 && getItemViewType(0) == 14;
            }
        };
    }

    @Override
    protected FeedCache getFeedCacheForInitialLoad() {
        return feedSessionDiscussionCache;
    }

    @Override
    public void getFeedItems() {
        // The session content-type key plus the session id select the comments tagged with this
        // session; a missing guide sends an empty product identifier.
        String sessionContentTypeString = NaturalKey.sContentTypeMap.get(NaturalKey.ContentType.SESSION);
        String productIdentifier = guide != null ? guide.getProductIdentifier() : "";
        api.getCommentsWithTaggedObject(productIdentifier, sessionContentTypeString, sessionId)
                .enqueue(getFeedCallback);
    }

    @Override
    protected void getInitialItems() {
        // Short-circuits: a stale cache goes straight to the network without being loaded first;
        // otherwise the cache is loaded, and the network is used only when the cache is missing or
        // empty.
        if (shouldUpdate() || !loadFromCache()) {
            getFeedItems();
        }
    }

    @Override
    protected void handleLocalChange() {
        // Stamps the last-checked time, which restarts the interval that shouldUpdate measures.
        if (feedSessionDiscussionCache != null) {
            feedSessionDiscussionCache.updateLastTimeChecked();
        }
    }

    @Override
    protected void initializeRestClient() {
        // getFeedItems calls this client, so it must be set before any fetch.
        api = RetrofitProvider.newBuilderApi(FeedApi.class);
    }

    @Override
    protected void onActivityObserverResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = Util.getLong(getArguments(), "sessionId");
        // guideId is not a field of this class, so this sets the one it inherits, which is then
        // compared with the global guide id below.
        guideId = Util.getLong(getArguments(), "guideId");

        // Reuses the global guide only when it is set and has this id; otherwise loads it through
        // GuideParams.
        if (GlobalsUtil.GUIDE == null || GlobalsUtil.GUIDE_ID != guideId) {
            guide = new GuideParams(guideId).getGuide();
        } else {
            guide = GlobalsUtil.GUIDE;
        }

        // The cache is keyed by product identifier and session id, so without an identifier there
        // is no cache and the initial load always goes to the network.
        if (guide != null && !TextUtils.isEmpty(guide.getProductIdentifier())) {
            feedSessionDiscussionCache = new FeedSessionDiscussionCache(getContext(), guide.getProductIdentifier(), sessionId);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedEvent event) {
        // CREATED is handled fully here and returns before super.onEvent; DELETED updates the
        // cache and then falls through to super.onEvent; any other type goes straight to super.
        switch (event.getEventType()) {
            case CREATED:
                // Inserts the new post at the top and scrolls there; the layout manager must be a
                // LinearLayoutManagerWithCustomScrollers or the cast throws.
                adapter.addItem(event.getFeedItem(), 1, 0);
                ((LinearLayoutManagerWithCustomScrollers) recyclerView.getLayoutManager()).snapToPosition(0);

                if (feedSessionDiscussionCache != null) {
                    feedSessionDiscussionCache.write(event.getFeedItem());
                }

                handleLocalChange();
                // Removed as a sticky event so the same creation is not delivered again.
                EventBus.getDefault().removeStickyEvent(event);
                return;
            case DELETED:
                if (feedSessionDiscussionCache != null) {
                    feedSessionDiscussionCache.delete(event.getFeedItem());
                }

                handleLocalChange();
                break;
        }

        super.onEvent(event);
    }

    @Override
    protected void onPullToRefresh() {
        // Fetches only when an existing cache is older than the interval; otherwise ends the
        // refresh through onFinishedSettingAllItems.
        if (shouldUpdate()) {
            getFeedItems();
        } else {
            onFinishedSettingAllItems();
        }
    }

    @Override
    protected void startCreatePostActivity() {
        Intent intent = CreatePostActivity.createSessionContentTypeIntent(getContext());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The session tag and its extras are added only when the session is found; otherwise the
        // post screen opens with no tag extras.
        GuideEvent session = GuideUtil.getSession(getContext(), getGuide(), sessionId);

        List<Tag> tags = new ArrayList<>();

        if (session != null) {
            Tag sessionTag = new Tag(NaturalKey.ContentType.SESSION, sessionId, session.getName());
            tags.add(sessionTag);

            Bundle extras = new Bundle();
            extras.putParcelableArrayList("tags", Tag.convertToArrayList(tags));
            // Passes can_modify_tag_session as false alongside the session tag.
            extras.putBoolean("can_modify_tag_session", false);
            intent.putExtras(extras);
        }

        getContext().startActivity(intent);
    }
}
