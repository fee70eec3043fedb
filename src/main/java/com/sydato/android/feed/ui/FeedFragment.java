/*
 * Abstract base fragment that shows a scrolling feed of cards, first reading them from a cache on
 * a background thread and then asking the subclass for fresh items. Each incoming list drops posts
 * by blocked authors and all JoinTheFun cards, runs through AsyncFeedFilterTask, and then replaces
 * the adapter's contents, after which the loading overlay, refresh spinner and create-post button
 * are settled. Main-thread EventBus events keep the adapter and cache in step with likes,
 * deletions, new posts, post updates and copy requests. Subclasses supply the network client, the
 * fetch methods and the posting policy. The fragment listens to EventBus from attach to detach,
 * and registers its activity observer in onResume and unregisters it in onDestroy.
 */
package com.sydato.android.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.android.R;
import com.sydato.android.feed.AsyncFeedFilterTask;
import com.sydato.android.feed.CreatePostActivity;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.LikeSyncCompleted;
import com.sydato.android.messaging.event.LikeUpdatedEvent;
import com.sydato.android.messaging.event.OpenCreatePostEvent;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.android.util.AccountUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.PhotoUtil;
import com.sydato.attendees.blocklist.BlocklistViewModel;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.common.StateFlowCollector;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.JoinTheFun;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.cache.FeedCache;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentSpinner;
import com.sydato.ui.ui.recyclerview.LinearLayoutManagerWithCustomScrollers;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.ToastUtil;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("PMD.GodClass")
@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.fragment.GuideFragment.class)
public abstract class FeedFragment extends Hilt_FeedFragment implements StateFlowCollector {

    /**
     * One minute expressed in milliseconds: 60,000.
     */
    protected static final long UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1);
    protected static final boolean FILTER_FEED_ITEMS = false;

    protected static final String TAG = "FeedFragment";

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected View contentView;
    protected View loadingOverlay;
    protected SwipeRefreshLayout swipeContainer;
    protected FloatingActionButton floatingActionButton;
    protected ComponentSpinner copySpinner;
    /**
     * The single cache read in flight; loadCardsFromCache replaces it and onPause cancels it.
     */
    protected AsyncTask<Void, Void, List<FeedCard>> asyncTaskFeedLoad;
    protected FeedCache feedCache;
    /**
     * Card waiting between a COPY event and the user's choice in the copy dialog; cleared once it
     * is copied.
     */
    protected FeedCard copyFeedCard;
    /**
     * Set to true when the cache holds at least one Post, and never reset in this class; together
     * with isUserPostingDisabled it decides whether the create-post button is hidden.
     */
    protected boolean hasUserPost = false;
    protected FeedItemAdapter adapter;
    protected BlocklistViewModel blocklistViewModel;
    /**
     * Author ids whose posts filterBlockedFeedItems drops; replaced wholesale by setBlocklist from
     * the blocklist view model.
     */
    protected List<Integer> blocklist = new ArrayList<>();
    protected int blocklistedItemCount = 0;
    @Inject PublicProfileLauncher publicProfileLauncher;

    protected ObservableActivity observableActivity;

    /**
     * Observes only when a current user exists. Each update enables or disables the button by ban
     * state, swaps the blocklist and hands the info to the adapter. The observer is bound to the
     * view lifecycle and this runs on every onCreateView, so each new view gets a fresh observer
     * even when the content view is reused.
     */
    private void bindBlocklistInfo() {
        if (GlobalsUtil.CURRENT_USER != null) {
            blocklistViewModel.getBlocklistInfo().observe(getViewLifecycleOwner(), blocklistInfo -> {
                setFloatingActionButtonEnabled(!blocklistInfo.isCurrentUserBanned());
                setBlocklist(blocklistInfo.getListOfBlockedUserIds());
                adapter.setBlocklistInfo(blocklistInfo);
            });
        }
    }

    @Override
    public void onNewValue(String value) {
        // Do nothing
    }

    /**
     * Request code used by the login dialog in openCreatePost and checked again in
     * onActivityResult.
     */
    public static final int LOGIN_REQUEST_CODE = 11;

    /**
     * requestUpdate is true only on the full pass, so the partial first-25 pass does not trigger
     * checkForUpdates.
     */
    private void onSetItems(boolean requestUpdate) {
        if (requestUpdate) {
            checkForUpdates();
        }

        onFinishedSettingAllItems();
    }

    protected abstract void checkForUpdates();

    /**
     * The list is written only after deleteAll(true) reports success, so the cache is replaced and
     * not appended to; a null list or a missing cache leaves it unchanged.
     */
    protected void cacheFeedCards(List<FeedCard> feedCards) {
        if (feedCards != null && feedCache != null
                && feedCache.deleteAll(true)) {
            feedCache.writeList(feedCards);
        }
    }

    /**
     * Cancelling with interruption means AsyncTask delivers onCancelled instead of onPostExecute,
     * so a cancelled load never sets items.
     */
    protected void cancelAsyncTaskFeedLoad() {
        if (asyncTaskFeedLoad != null) {
            asyncTaskFeedLoad.cancel(true);
        }
    }

    /**
     * The click callback opens the public profile through the injected launcher, so injection has
     * to be complete before the adapter is used.
     */
    protected FeedItemAdapter createFeedItemAdapter() {
        return new FeedItemAdapter<>(getContext(), getGuide(), true, isUserPostingDisabled() ,(user) -> {
            publicProfileLauncher.start(getContext(), user);
        });
    }

    protected abstract void getInitialItems();
    protected abstract void getFeedItems();
    protected abstract FeedCache getFeedCacheForInitialLoad();
    protected abstract void handleLocalChange();
    protected abstract void initializeRestClient();
    protected abstract void onActivityObserverResult(int requestCode, int resultCode, Intent data);
    protected abstract void onPullToRefresh();

    /**
     * With an empty adapter, 80 items give two passes: the first 25 are filtered and shown without
     * an update request, and then all 80 are filtered with one. Twenty items, or an adapter that
     * already has content, give only the single full pass.
     */
    protected void filterAndSetFeedItems(List<FeedCard> feedItems) {
        // If there's nothing to show then show the first 25, otherwise wait until we've got all the items
        if (adapter.itemList.isEmpty() && feedItems != null && feedItems.size() > 25) {
            filterFeedItems(feedItems.subList(0, 25), false);
        }

        filterFeedItems(feedItems, true);
    }

    /**
     * Returns a new list and leaves the input untouched; a null or empty blocklist keeps every
     * Post. For example, with blocklist [7], the list [Post by 7, JoinTheFun, Sponsor] becomes
     * [Sponsor].
     */
    protected List<? extends FeedCard> filterBlockedFeedItems(List<? extends FeedCard> feedItems) {
        List<FeedCard> filtered = new ArrayList<>();

        for (FeedCard feedItem : feedItems) {
            if (feedItem instanceof Post) {
                Post post = (Post) feedItem;
                if (blocklist == null
                        || blocklist.isEmpty()
                        || !blocklist.contains(post.getAuthor().getId())) {
                    filtered.add(feedItem);
                }
            } else if (feedItem instanceof JoinTheFun) {
                // join the fun cards are always filtered out
            } else {
                filtered.add(feedItem);
            }
        }
        return filtered;
    }

    /**
     * A null list clears the adapter at once. A non-null list is set only if the guide id is
     * positive and the fragment still has a context; otherwise nothing is set and onSetItems is
     * not called. The result arrives in onPostExecute on the main thread.
     */
    protected void filterFeedItems(List<FeedCard> feedItems,
            final boolean requestUpdate) {
        if (feedItems != null) {
            List<? extends FeedCard> toFilter = filterBlockedFeedItems(feedItems);

            if (GlobalsUtil.GUIDE_ID > 0 && getContext() != null) {
                new AsyncFeedFilterTask(toFilter, getContext().getApplicationContext()) {
                    @Override
                    protected void onPostExecute(List<? extends FeedCard> feedCards) {
                        super.onPostExecute(feedCards);
                        adapter.setAllItems(feedCards);
                        onSetItems(requestUpdate);
                    }
                }.execute();
            }
        } else {
            adapter.setAllItems(null);
            onSetItems(requestUpdate);
        }
    }

    /**
     * Removes, in place, every card that is not a Sponsor, so the list passed in must support
     * Iterator.remove.
     */
    protected void filterFeedItemsDebugMode(List<? super FeedCard> feedItems) {
        Iterator<? super FeedCard> iter = feedItems.iterator();
        while (iter.hasNext()) {
            Object feedCard = iter.next();
            if (!(feedCard instanceof Sponsor)) {
                iter.remove();
            }
        }
    }

    /**
     * The previous load is cancelled first, so only the latest result reaches the adapter. If the
     * subclass returns no cache, the result is null and filterAndSetFeedItems clears the adapter.
     * Either way, getFeedItems then asks the subclass for fresh data.
     */
    protected void loadCardsFromCache() {
        cancelAsyncTaskFeedLoad();

        asyncTaskFeedLoad = new AsyncTask<Void, Void, List<FeedCard>>() {
            @Override
            protected List<FeedCard> doInBackground(Void... params) {
                FeedCache feedCache = getFeedCacheForInitialLoad();
                if (feedCache != null) {
                    List<FeedCard> feedCards = feedCache.getCards();
                    for (FeedCard feedCard : feedCards) {
                        if (feedCard instanceof Post) {
                            // Written on the background thread and read afterwards in
                            // onPostExecute on the main thread.
                            hasUserPost = true;
                            break;
                        }
                    }
                    return feedCards;
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<FeedCard> feedCards) {
                if (isUserPostingDisabled() && !hasUserPost) {
                    floatingActionButton.hide();
                }

                filterAndSetFeedItems(feedCards);
                getFeedItems();
            }
        };

        asyncTaskFeedLoad.execute();
    }

    /**
     * Only a successful login result continues to the create-post screen; other results reach
     * subclasses through activityObserver.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LOGIN_REQUEST_CODE) {
                startCreatePostActivity();
            }
        }
    }

    /**
     * Settles the UI in the same way as onFinishedSettingAllItems and also shows the message. An
     * empty adapter is then given setAllItems(null), the same call filterFeedItems makes for a
     * null list.
     */
    protected void onApiCallFailure(String message) {
        // Turn off progress bar
        loadingOverlay.setVisibility(View.GONE);

        if (isUserPostingDisabled() && !hasUserPost) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }

        swipeContainer.setRefreshing(false);

        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }

        if (adapter.getItemCount() == 0) {
            adapter.setAllItems(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity must be an ObservableActivity, otherwise this cast throws
        // ClassCastException.
        observableActivity = (ObservableActivity) requireActivity();

        initializeRestClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The content view is kept across view recreation, so inflation, adapter setup and
        // getInitialItems run once for each fragment instance and not on every return from the
        // back stack.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.activity_feed, container, false);
            recyclerView = contentView.findViewById(R.id.feed_recycler_view);
            loadingOverlay = contentView.findViewById(R.id.loading_overlay_feed);
            floatingActionButton = contentView.findViewById(R.id.createPostFabButton);
            swipeContainer = contentView.findViewById(R.id.swipeContainer);

            // Scoped to the activity, so every fragment in the same activity shares this view
            // model.
            blocklistViewModel = new ViewModelProvider(requireActivity()).get(BlocklistViewModel.class);

            layoutManager = new LinearLayoutManagerWithCustomScrollers(getContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = createFeedItemAdapter();
            recyclerView.setAdapter(adapter);

            floatingActionButton.setOnClickListener(view -> openCreatePost());

            swipeContainer.setOnRefreshListener(this::onPullToRefresh);

            // The dialog offers a single COPY option, and copySpinnerLister matches the selection
            // against that same string.
            List<String> spinnerList = new ArrayList<>();
            spinnerList.add(getContext().getString(R.string.COPY));
            copySpinner = new ComponentSpinner(getContext(), ComponentSpinner.SpinnerMode.DIALOG, spinnerList);
            copySpinner.setOnItemSelectedListener(copySpinnerLister, true);

            // Without a guide that has a non-empty product identifier, feedCache stays null and
            // every cache write and delete in this class is skipped.
            if (GlobalsUtil.GUIDE != null && !TextUtils.isEmpty(GlobalsUtil.GUIDE.getProductIdentifier())) {
                feedCache = new FeedCache(getContext(),  GlobalsUtil.GUIDE.getProductIdentifier());
            }

            getInitialItems();
        }

        bindBlocklistInfo();

        return contentView;
    }

    /**
     * On a match, copies the pending card and clears it, so a later selection copies nothing
     * stale.
     */
    protected AdapterView.OnItemSelectedListener copySpinnerLister = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Object selected = parent.getSelectedItem();
            if (selected.equals(getActivity().getApplicationContext().getString(R.string.COPY))) {
                FeedUtil.copy(getActivity().getApplicationContext(), copyFeedCard);
                copyFeedCard = null;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // do nothing
        }

    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach until detach, so events can arrive while the fragment has no
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Likes and user changes can affect any visible card, so every row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeSyncCompleted event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeUpdatedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentUserUpdatedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenCreatePostEvent event) {
        openCreatePost();
    }

    /**
     * DELETED, CREATED and UPDATED_POST also call handleLocalChange, and COPY only opens the
     * dialog. Any other type returns without touching the adapter, the cache or the subclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedEvent feedEvent) {
        Posting posting = null;
        boolean resetTempPostId = false;

        switch (feedEvent.getEventType()) {
            case DELETED:
                adapter.removeItem(feedEvent.getFeedItem());
                if (feedCache != null) {
                    feedCache.delete(feedEvent.getFeedItem());
                }
                handleLocalChange();
                break;
            case CREATED:
                // The new card is added through addItem(item, 1, 1), and the list then snaps to
                // the top. The cast holds because onCreateView installs this layout manager.
                adapter.addItem(feedEvent.getFeedItem(), 1, 1);
                ((LinearLayoutManagerWithCustomScrollers) recyclerView.getLayoutManager()).snapToPosition(0);
                if (feedCache != null) {
                    feedCache.write(feedEvent.getFeedItem());
                }
                handleLocalChange();

                break;
            case UPDATED_POST:
                if (feedEvent.getFeedItem() != null && feedEvent.getFeedItem() instanceof Posting) {
                    posting = (Posting) feedEvent.getFeedItem();

                    // Temporary ids below -1 mark a post created locally before the server
                    // answered. It is reset to -1 after the adapter lookup below, so the
                    // upload-progress cleanup and cache delete run only once per event.
                    if (feedEvent.getTempPostId() != null && feedEvent.getTempPostId() < -1) {
                        PhotoUtil.removeIdFromPhotoPostUploadProgressSet(feedEvent.getTempPostId());
                        resetTempPostId = true;

                        if (feedCache != null) {
                            feedCache.delete(feedEvent.getOldFeedItem());
                        }
                    }
                } else if (feedCache != null && (feedEvent.getPhoto() != null || feedEvent.getAlbumPhoto() != null)) {
                    FeedCard feedItems = feedCache.getPosting(
                        feedEvent.getPhoto() != null ? feedEvent.getPhoto().getId() : feedEvent.getAlbumPhoto().getId());
                    if (feedItems != null && feedItems instanceof Posting) {
                        posting = (Posting) feedItems;
                        posting.setLiked(feedEvent.isPhotoLiked());

                        if (posting instanceof Post && ((Post) posting).getPhoto() != null) {
                            ((Post) posting).getPhoto().setLikeCount(
                                feedEvent.getPhoto() != null ? feedEvent.getPhoto().getLikeCount() : feedEvent.getAlbumPhoto().getLikeCount());
                            FeedUtil.updateFeedCache(getContext(), posting);
                        }
                    }
                }

                // A temporary id such as -5 is looked up as -5, and any other id as the posting's
                // own id. A result of -1 means the card is not shown, so nothing changes.
                if (posting != null) {
                    int position = adapter.findPostItemIndex(
                        feedEvent.getTempPostId() != null && feedEvent.getTempPostId() < -1 ? feedEvent.getTempPostId() : posting.getId());
                    if (position != -1) {
                        adapter.changeItem(posting, posting.getCardViewType(), position);
                    }
                }
                if (resetTempPostId) {
                    feedEvent.setTempPostId(-1);
                }
                handleLocalChange();
                break;
            // The card is stored and the one-item dialog is opened; copySpinnerLister does the
            // actual copy.
            case COPY:
                if (feedEvent.getFeedItem() != null) {
                    copyFeedCard = feedEvent.getFeedItem();
                    copySpinner.performClick();
                }
                break;
            default:
                return;
        }
    }

    /**
     * Hides the loading overlay, shows or hides the button by the posting policy, and stops the
     * pull-to-refresh spinner.
     */
    protected void onFinishedSettingAllItems() {
        loadingOverlay.setVisibility(View.GONE);

        if (isUserPostingDisabled() && !hasUserPost) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }

        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onPause() {
        // Cancelled here so a cache load finishing in the background does not set items while the
        // fragment is paused.
        cancelAsyncTaskFeedLoad();

        if (copySpinner != null) {
            copySpinner.dismiss();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The activity observer stays registered until destroy, because an activity's results
        // are delivered before it resumes.
        observableActivity.activityObservable.register(activityObserver);
    }

    @Override
    public void onDestroy() {
        observableActivity.activityObservable.unregister(activityObserver);

        super.onDestroy();
    }

    /**
     * Posting disabled shows a toast. A gated SSO client or a logged-in user goes straight to the
     * create-post screen. Anyone else gets a login dialog whose sign-up result comes back to
     * onActivityResult under LOGIN_REQUEST_CODE.
     */
    protected void openCreatePost() {
        if (isUserPostingDisabled()) {
            ToastUtil.showToastBottom(getContext(), getString(R.string.DISABLE_USER_POSTING_MESSAGE));
        } else if (AccountUtil.isGatedSSOClient() || BaseSessionState.getInstance().isUserLoggedIn()) {
            startCreatePostActivity();
        } else {
            new AlertDialog.Builder(getContext()).setMessage(getContext().getResources().getString(R.string.LOGIN_TO_CREATE_POST))
                .setPositiveButton(R.string.LOG_IN, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SignUpForkActivity.startForResult(FeedFragment.this, LOGIN_REQUEST_CODE, "activity_feed");
                    }
                }).setNegativeButton(R.string.CANCEL, null).show();
        }
    }

    /**
     * Every activity result goes to the subclass first, and the parent observer's answer is then
     * returned unchanged.
     */
    protected final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            onActivityObserverResult(requestCode, resultCode, data);
            return super.onActivityResult(requestCode, resultCode, data);
        }
    };

    public abstract boolean isUserPostingDisabled();

    protected void setBlocklist(List<Integer> blocklist) {
        this.blocklist = blocklist;
    }

    /**
     * Enabled gives the primary icon colour and clickable; disabled gives the secondary colour and
     * not clickable. The call is skipped while detached or before the view is built.
     */
    protected void setFloatingActionButtonEnabled(boolean fabEnabled) {
        if (getContext() != null && floatingActionButton != null) {
            int colorPrimary = AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_primary);
            int colorSecondary = AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_secondary);
            floatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(fabEnabled ? colorPrimary : colorSecondary));
            floatingActionButton.setEnabled(fabEnabled);
        }
    }

    protected void startCreatePostActivity() {
        Intent intent = CreatePostActivity.createGuideContentTypeIntent(getContext());
        // NEW_TASK is added because the activity is started from a Context and not through the
        // fragment.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

}
