/*
 * Shows the feed and keeps it current: initial cards come from the feed cache when it holds any,
 * otherwise from the server through getFeedCallback, which caches, filters and displays them. Once
 * checkForUpdates starts a FeedUpdateThread, it polls the server, filters the result, and if the
 * filtered cards contain hashes missing from the adapter it stores them in
 * availableFeedUpdateCards and shows the update pill. Clicking the pill applies those cards in a
 * background task and snaps the list to the top, while pull-to-refresh, local deletions and
 * completed loads record the check time and hide the pill. EventBus feed and photo events edit
 * adapter rows and cache entries, and a login-gated photo picker starts post creation.
 */
package com.sydato.android.feed.ui

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feed.AsyncFeedFilterTask
import com.sydato.android.feed.CreatePostActivity
import com.sydato.android.messaging.event.FeedEvent
import com.sydato.android.messaging.event.PhotoEvent
import com.sydato.android.registration.LoginActivity
import com.sydato.android.rest.api.FeedApi
import com.sydato.android.rest.response.GetFeedResponse
import com.sydato.android.spaces.SSOLoginSplashActivity
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.FeedUtil
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.Post
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.cache.FeedCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.ui.recyclerview.LinearLayoutManagerWithCustomScrollers
import com.sydato.util.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.net.HttpURLConnection
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Members such as adapter, feedCache, recyclerView and contentView are used here but come from the
 * supertype.
 */
@AndroidEntryPoint(com.sydato.android.feed.ui.FeedFragment::class)
class FullFeedFragment : Hilt_FullFeedFragment() {
    /**
     * Set by initializeRestClient and used both by getFeedItems on the main thread and by
     * FeedUpdateThread's synchronous calls.
     */
    protected var api: FeedApi? = null
    /**
     * Holds the poller started by startFeedUpdateThread so that onPause can interrupt it.
     */
    protected var feedUpdateThread: FeedUpdateThread? = null

    // update pill displays when new cards come in rather than replacing the visible cards as they load
    protected var updatePill: ComponentButton? = null

    /**
     * Holds the task started by a pill click; cancelAsyncTaskFeedUpdate cancels it before a new
     * one starts and again in onPause.
     */
    protected var asyncTaskFeedUpdate: AsyncTask<Void, Void, Void>? = null
    // a list that holds new, unseen, filtered cards to be added to the feed by clicking updatePill
    protected var availableFeedUpdateCards: MutableList<FeedCard>? = null
    /**
     * hideUpdatePill
     * If the update pill is visible, this will hide it.
     */
    private fun hideUpdatePill() {
        // Pending cards are cleared only when the pill is visible, so a hidden pill leaves
        // availableFeedUpdateCards untouched.
        if (updatePill!!.visibility == View.VISIBLE) {
            updatePill!!.visibility = View.GONE
            // clear available cards
            if ((availableFeedUpdateCards != null) && !availableFeedUpdateCards!!.isEmpty()) {
                availableFeedUpdateCards!!.clear()
            }
        }
    }

    // a var to hold the callback used to retrieve the Feed from the server
    protected var getFeedCallback: Callback<GetFeedResponse?> = object : Callback<GetFeedResponse?> {
        // Failures and non-success responses both go through onApiCallFailure with a message.
        override fun onFailure(call: Call<GetFeedResponse?>, t: Throwable) {
            onApiCallFailure(t.localizedMessage)
        }

        override fun onResponse(
            call: Call<GetFeedResponse?>,
            response: Response<GetFeedResponse?>
        ) {
            // A successful body is cached before it is filtered and shown; handleLocalChange then
            // stamps the check time and hides the pill, because what is displayed is now current.
            if (response.isSuccessful) {
                if (response.body() != null) {
                    val feed = response.body()
                    cacheFeedCards(feed!!.cards)
                    filterAndSetFeedItems(feed.cards)
                    handleLocalChange()
                } else {
                    // A successful response without a body changes no items and only ends the
                    // loading state.
                    onFinishedSettingAllItems()
                }
            } else {
                // Code 11 passed here is the same code onActivityObserverResult waits for, so a
                // successful SSO login reloads the feed; the failure is reported in either case.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && AccountUtil.isGatedSSOClient()) {
                    SSOLoginSplashActivity.startForResultCurrentSpace(
                        requireActivity(),
                        11
                    )
                }
                onApiCallFailure(response.message())
            }
        }
    }

    // keep the update pill below the banner while the list scrolls
    protected var updatePillOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // The banner moves with the list, so the pill's offset is recomputed on every scroll while
        // the pill is showing.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            translateUpdatePillRelativeToBanner()
        }
    }


    override fun isUserPostingDisabled(): Boolean {
        return FeedUtil.isInteractPostingDisabled()
    }

    override fun initializeRestClient() {
        api = RetrofitProvider.newBuilderApi(FeedApi::class.java)
    }

    override fun onActivityObserverResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for code 11, the SSO launch made from getFeedCallback, triggers
        // a reload.
        if (resultCode == RESULT_OK && requestCode == 11) {
            getFeedItems()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and reused, so the pill lookup and its click listener are set
        // up only on the first call.
        if (contentView == null) {
            contentView = super.onCreateView(inflater, container, savedInstanceState)
            updatePill = contentView.findViewById(R.id.feedUpdatePill)

            // if the update pill is clicked, then it will display the 'available' cards
            updatePill!!.setOnClickListener(View.OnClickListener {
                // The pill is hidden and its scroll listener removed first, because the pending
                // cards are about to be shown.
                updatePill!!.visibility = View.GONE
                recyclerView.removeOnScrollListener(updatePillOnScrollListener)
                if (availableFeedUpdateCards != null) {
                    // Any earlier pill task is cancelled so two tasks never apply card sets at the
                    // same time.
                    cancelAsyncTaskFeedUpdate()
                    val pendingCards = ArrayList<FeedCard>(availableFeedUpdateCards!!)
                    availableFeedUpdateCards!!.clear()
                    asyncTaskFeedUpdate = object : AsyncTask<Void, Void, Void>() {
                        override fun doInBackground(vararg params: Void?): Void? {
                            // The pending cards are copied and cleared on the main thread, so a
                            // second click has nothing to re-apply; the copy is cached and
                            // filtered off the main thread.
                            cacheFeedCards(pendingCards)
                            filterAndSetFeedItems(pendingCards)
                            return null
                        }

                        // Runs on the main thread after the cards are set, moving the list to the
                        // first card so the new items are in view.
                        override fun onPostExecute(v: Void?) {
                            super.onPostExecute(v)
                            (recyclerView.layoutManager as LinearLayoutManagerWithCustomScrollers?)!!.snapToPosition(
                                0
                            )
                        }
                    }
                    asyncTaskFeedUpdate!!.execute()
                }
            })
        }
        return contentView
    }

    /**
     * Registers a one-shot observer that unregisters itself after the first result it sees,
     * whatever its code.
     */
    private fun attachObserver() {
        val o: ActivityDelegate.Observer = object : ActivityDelegate.Observer() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
                // Code 13 matches the LoginActivity launch in checkLoginAndLaunchPhotoPicker, so
                // the picker opens only after a successful login.
                if (resultCode == RESULT_OK && requestCode == 13) {
                    launchPhotoPicker()
                }
                (requireActivity() as ObservableActivity).activityObservable.unregister(this)
                return super.onActivityResult(requestCode, resultCode, data)
            }
        }
        (requireActivity() as ObservableActivity).activityObservable.register(o)
    }

    private fun checkLoginAndLaunchPhotoPicker() {
        // Gated SSO clients and logged-in users go straight to the picker; anyone else first gets
        // a dialog whose positive button starts login.
        if (!AccountUtil.isGatedSSOClient() && !BaseSessionState.getInstance().isUserLoggedIn) {
            AlertDialog.Builder(requireContext())
                .setMessage(resources.getString(R.string.LOGIN_TO_ADD_PHOTO))
                .setPositiveButton(
                    R.string.LOG_IN
                ) { dialogInterface: DialogInterface?, i: Int ->
                    attachObserver()
                    // attachObserver runs before the launch so the observer is registered when the
                    // login result arrives.
                    LoginActivity.startForResult(
                        requireActivity(),
                        13
                    )
                }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
        } else {
            launchPhotoPicker()
        }
    }

    private fun launchPhotoPicker() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Registered as a property initializer, so it is in place during fragment construction, which
     * registerForActivityResult requires.
     */
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            if (uri != null) {
                // A null uri, which the picker returns when nothing is chosen, starts nothing;
                // otherwise the chosen image's uri and these flags go to CreatePostActivity as
                // extras.
                val intent: Intent = CreatePostActivity.createGuideContentTypeIntent(activity)
                val bundle = Bundle()
                bundle.putBoolean("photo_upload", true)
                bundle.putString("image_uri", uri.toString())
                bundle.putLong("album_id", -1L)
                intent.putExtras(bundle)
                requireActivity().startActivity(intent)
            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: FeedEvent) {
        // Each branch handles one event type; any type not listed here is passed to the
        // supertype's handler.
        when (event.eventType) {
            FeedEvent.EventType.JOIN_THE_FUN -> {
                // The photo picker is offered only when the guide has at least one album id.
                val albumIds = PhotoAlbumUtil.getGuideAlbumIds(context)
                if (!albumIds.isEmpty()) {
                    checkLoginAndLaunchPhotoPicker()
                }
            }

            FeedEvent.EventType.CHECKED_IN -> {
                // A checked-in card is removed from both the adapter and the cache, so a later
                // cache load does not bring it back.
                adapter.removeItem(event.feedItem)
                if (feedCache != null) {
                    feedCache.delete(event.feedItem)
                }
            }

            FeedEvent.EventType.SESSION_UPDATED -> if (adapter != null) {
                // The my-schedule item is removed only when the id list exists and is empty; a
                // null list leaves it in place.
                if ((FeedUtil.getMyScheduleSessionIds() != null) && FeedUtil.getMyScheduleSessionIds()
                        .isEmpty()
                ) {
                    adapter.removeMyScheduleItem()
                }
                refreshSessionCards()
            }

            // The row found by the card's view type is rebound, so it can show the error state.
            FeedEvent.EventType.CHECK_IN_ERROR ->                 // refresh row to indicate error
                adapter.notifyItemChanged(
                    adapter.findSessionCardIndex(event.feedItem.cardViewType)
                )

            else -> super.onEvent(event)
        }
    }

    // look for new cards
    private fun startFeedUpdateThread() {
        // The short-circuit means lastTimeChecked is read only when the cache exists and holds
        // cards.
        val empty = (feedCache == null) || feedCache.count() <= 0 // decide whether to wait to check for updates
        // also wait when the last check was recent
        val waitInitially: Boolean = empty || (System.currentTimeMillis() - feedCache.lastTimeChecked < UPDATE_INTERVAL_MS)
        // check for changes. If there are updates available, then show the update pill
        // looping = true will make it keep checking on a streaming basis
        feedUpdateThread = FeedUpdateThread(waitInitially, true)
        feedUpdateThread!!.start()
        // A feed view is tracked each time polling starts.
        FeedUtil.trackFeedView()
    }

    override fun getFeedItems() {
        // Without a guide, the request is sent with an empty product identifier.
        val productIdentifier = if (GlobalsUtil.GUIDE != null) GlobalsUtil.GUIDE!!.productIdentifier else ""
        // Asynchronous; the result is handled in getFeedCallback on the main thread.
        api!!.getFeed(productIdentifier).enqueue(getFeedCallback)
    }

    fun showUpdatePill() {
        // Posting to the main looper runs the view changes on the main thread whichever thread
        // calls this.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            translateUpdatePillRelativeToBanner()
            // Removing the listener before adding it keeps it registered only once when the pill
            // is shown repeatedly.
            recyclerView.removeOnScrollListener(updatePillOnScrollListener)
            recyclerView.addOnScrollListener(updatePillOnScrollListener)
            updatePill!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Looks for new cards.
     * @param waitInitially wait one update interval before loading cards
     * @param loop keep checking for cards after loading cards the first time
     */
    protected inner class FeedUpdateThread(
        var waitInitially: Boolean,
        var loop: Boolean,
    ) :
        Thread() {
        /**
         * The most recent filter task, kept so interrupt can cancel it as well as waking the
         * sleeping thread.
         */
        private var filterTask: AsyncFeedFilterTask? = null
        override fun interrupt() {
            super.interrupt()
            if (filterTask != null) {
                filterTask!!.cancel(true)
            }
        }

        override fun run() {
            try {
                // An interrupt during this first sleep ends the thread before any request is made.
                Thread.sleep(if (waitInitially) UPDATE_INTERVAL_MS else 0)
            } catch (interruptedException: InterruptedException) {
                Log.d("FeedFragment", "update pill thread interrupted.")
                return  // bail
            } catch (e: NullPointerException) {
                return  // bail
            }
            while (true) {
                try {
                    // Grab the cards
                    val call = api!!.getFeed(if (GlobalsUtil.GUIDE != null) GlobalsUtil.GUIDE!!.productIdentifier else "")
                    val feedResponse: GetFeedResponse
                    feedResponse = try {
                        // A null body throws a NullPointerException, which the outer catch turns
                        // into ending the thread; a detached fragment's null context ends it the
                        // same way.
                        call.execute().body()!!
                    } catch (e: IOException) {
                        return
                    }
                    // filter the cards and compare them with the visible feed
                    val cards = feedResponse.cards
                    // Filtering runs as a separate task; its onPostExecute compares the filtered
                    // cards with what the adapter already shows.
                    filterTask = object : AsyncFeedFilterTask(
                        cards, context!!.applicationContext
                    ) {
                        override fun onPostExecute(result: List<FeedCard?>?) {
                            super.onPostExecute(result)
                            if (feedCards != null && hasFeedChanges(feedCards)) {
                                // there are new items available. prompt the user to load them
                                availableFeedUpdateCards = feedCards!!.filterNotNull().toMutableList()
                                showUpdatePill()
                            }
                        }
                    }
                    filterTask!!.execute()
                    // The filter task is not awaited, so the interval sleep starts right after the
                    // task is launched; without looping the thread ends after one check.
                    if (loop) {
                        Thread.sleep(UPDATE_INTERVAL_MS)
                    } else {
                        break
                    }
                } catch (interruptedException: InterruptedException) {
                    Log.d("FeedFragment", "update pill thread interrupted.")
                    return  // bail
                } catch (e: NullPointerException) {
                    return  // bail
                }
            }
        }
    }

    /**
     * cancel(true) also interrupts the task's worker thread if it is running.
     */
    protected fun cancelAsyncTaskFeedUpdate() {
        if (asyncTaskFeedUpdate != null) {
            asyncTaskFeedUpdate!!.cancel(true)
        }
    }

    override fun checkForUpdates() {
        // Each call starts a new poller.
        startFeedUpdateThread()
    }

    // records the time of this check and hides the update pill
    override fun handleLocalChange() {
        // The recorded time is what startFeedUpdateThread and onPullToRefresh compare with
        // UPDATE_INTERVAL_MS; with no cache neither the time nor the pill is touched.
        if (feedCache != null) {
            feedCache.updateLastTimeChecked()
            // if update pill was showing, now hide it because the user just refreshed.
            hideUpdatePill()
        }
    }

    override fun getFeedCacheForInitialLoad(): FeedCache {
        return feedCache
    }

    override fun getInitialItems() {
        // A cache holding at least one card is shown without a network call; a missing or empty
        // cache fetches from the server.
        if (feedCache != null && feedCache.count() > 0) {
            loadCardsFromCache()
        } else {
            getFeedItems()
        }
    }

    override fun onPullToRefresh() {
        // Refreshes are throttled: a fetch happens only when the last check is older than
        // UPDATE_INTERVAL_MS, otherwise the refresh just ends; both outcomes are tracked, with
        // true or false.
        if (feedCache != null && (System.currentTimeMillis() - feedCache.lastTimeChecked > UPDATE_INTERVAL_MS)) {
            getFeedItems()
            FeedUtil.trackRefresh(true)
        } else {
            FeedUtil.trackRefresh(false)
            onFinishedSettingAllItems()
        }
        // The pill is hidden whether or not a fetch was made.
        hideUpdatePill()
    }

    override fun onPause() {
        if (feedUpdateThread != null) {
            // Interrupting wakes the poller from its sleep and ends it, so no polling continues
            // while paused.
            feedUpdateThread!!.interrupt()
        }
        cancelAsyncTaskFeedUpdate()
        super.onPause()
    }

    /**
     * See how many new cards are available since we last checked the feed
     *
     * @param localCards     cards in local feedCache
     * @param responseCards  latest cards available on the Feed
     * @return whether or not any new cards have arrived since we last checked.
     */
    protected fun responseHasNewCards(
        localCards: List<FeedCard?>?,
        responseCards: List<FeedCard?>?,
    ): Boolean {
        // With no response cards there is nothing new; with no local cards every response counts
        // as new.
        if (responseCards == null) {
            return false
        }
        if (localCards == null) {
            return true
        }
        // Cards are matched by cardHash, and null entries on either side are skipped.
        val localCardHashes = HashSet<Any?>()
        for (feedCard in localCards) {
            if (feedCard != null) {
                localCardHashes.add(feedCard.cardHash)
            }
        }
        var numNewItems = 0
        for (feedCard in responseCards) {
            if (feedCard != null && !localCardHashes.contains(feedCard.cardHash)) {
                // Duplicate hashes in the response are each counted.
                numNewItems++
            }
        }
        // For example, local hashes {a, b} and response {a, b, c, d} give 2 new items, which
        // reports true unless blocklistedItemCount is exactly 2.
        return numNewItems > 0 && numNewItems != blocklistedItemCount
    }

    /**
     * Compares the given cards with the cards currently in the adapter.
     * @param feedCards the freshly loaded cards
     * @return whether the given cards contain new cards
     */
    protected fun hasFeedChanges(feedCards: List<FeedCard?>?): Boolean {
        // The adapter's current objects are the local side, so the comparison is against what is
        // displayed, not the cache.
        return feedCards != null && adapter != null && responseHasNewCards(
            adapter.allObjects as List<FeedCard?>?, feedCards
        )
    }

    /**
     * Moves the update pill below the banner when the banner is visible
     */
    protected fun translateUpdatePillRelativeToBanner() {
        // The banner is looked up inside the list, so when it is scrolled out and not attached it
        // is not found and the pill offset resets to 0.
        val banner = recyclerView.findViewById<View>(R.id.feedBanner)
        // If banner is visible, bring update pill down to show the pill unhindered
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            // For example, a banner at y 40 with height 200 moves the pill down by 240.
            updatePill!!.setTranslationY((banner.getY() + banner.getHeight()))
        } else {
            updatePill!!.setTranslationY(0f)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhotoEvent) {
        when (event.eventType) {
            // Events other than DELETED and UPLOAD_FAILURE are ignored.
            PhotoEvent.EventType.DELETED -> if (adapter != null) {
                val feedItems = adapter.allItems
                if (feedItems != null && !feedItems.isEmpty()) {
                    // The loop runs over a copy because removeItem changes the adapter's items
                    // during the iteration.
                    for (feedItem in feedItems.toList()) {
                        if ((feedItem?.getObject() != null) && (feedItem.getObject() as FeedCard).getCardType() != null) {
                            if (feedItem.getObject() is Post) {
                                if (((feedItem.getObject() as Post).photo != null)) {
                                    // if the feedItem matches the photo delete it
                                    if (((feedItem.getObject() as Post).photo.id == event.photoId) && ((feedItem.getObject() as Post).photo.albumId == event.albumId)) {
                                        val feedCard = feedItem.getObject() as FeedCard
                                        adapter.removeItem(feedCard)
                                        if (feedCache != null) {
                                            feedCache.delete(feedCard)
                                        }
                                        handleLocalChange()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            PhotoEvent.EventType.UPLOAD_FAILURE -> ToastUtil.showToastBottom(
                context,
                R.string.UPLOAD_PHOTO_ERROR
            )

            else -> {}
        }
    }

    /**
     * Updates individual session cards.
     */
    protected fun refreshSessionCards() {
        // Every non-null session card's row, located by its view type, is rebound with a null
        // payload, which means a full rebind.
        val sessions = adapter.allSessionCards as List<FeedCard?>?
        if (sessions != null && !(sessions.isEmpty())) {
            for (feedCard in sessions) {
                if (feedCard != null) {
                    adapter.notifyItemChanged(
                        adapter.findSessionCardIndex(feedCard.cardViewType),
                        null
                    )
                }
            }
        }
    }
}
