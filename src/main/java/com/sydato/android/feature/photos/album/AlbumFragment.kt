/*
 * Shows one album's photos in a grid, fills it from the network or from a local cache, and lets
 * the user pick an image to start a new post. onViewCreated builds the grid and calls refresh.
 * refresh either enqueues getAlbum, whose callback runs setLikeInfoAndShow and then writes the
 * cache, or it runs refreshFromCache. Both paths add like state on a background task, drop photos
 * by blocked authors, fill the adapter and end in onFinishedLoading. EventBus events, received
 * from onCreate until onDetach, trigger reloads and gallery launches. The blocklist LiveData
 * forces a network reload each time it emits.
 */
package com.sydato.android.feature.photos.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.android.R
import com.sydato.android.databinding.FragmentAlbumBinding
import com.sydato.android.feature.photos.gallery.GalleryActivity
import com.sydato.android.feed.CreatePostActivity
import com.sydato.android.messaging.event.LikeSyncCompleted
import com.sydato.android.messaging.event.PhotoEvent
import com.sydato.android.registration.LoginActivity
import com.sydato.android.rest.api.PhotoApi
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.LikeUtil
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.attendees.blocklist.BlocklistInfo
import com.sydato.attendees.blocklist.BlocklistViewModel
import com.sydato.models.AlbumPhoto
import com.sydato.models.Like
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.Sharer
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.module_common.isActivityAlive
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.cache.AlbumPhotoCache
import com.sydato.persistence.cache.LikeCache
import com.sydato.persistence.cache.PaperCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.ToastUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * Hilt-injected fragment. Cached photos hold like state, the blocklist filters what is shown, and
 * the upload button passes through an optional login before the system photo picker opens.
 */
@AndroidEntryPoint(com.sydato.android.feature.photos.album.AbstractFragment::class)
class AlbumFragment() : Hilt_AlbumFragment() {

    companion object {
        /**
         * The same code starts LoginActivity and is matched in attachObserver's result check, so
         * the two uses must stay equal.
         */
        const val PHOTO_UPLOAD_LOGIN_REQUEST_CODE = 13

        /**
         * A cache last checked at least five minutes ago counts as stale, and refresh then goes to
         * the network. For example, a cache checked six minutes ago is reloaded, while one checked
         * four minutes ago is read locally.
         */
        val UPDATE_INTERVAL_MS: Long = TimeUnit.MINUTES.toMillis(5)
    }

    /**
     * Non-null only from onCreateView to onDestroyView. The binding getter throws outside that
     * window, so event handlers and callbacks check _binding first.
     */
    private var _binding: FragmentAlbumBinding? = null
    private val binding: FragmentAlbumBinding
        get() = _binding!!
    /**
     * Scoped to the activity, so this state is shared with anything else that gets the same view
     * model from that activity.
     */
    private lateinit var blocklistViewModel: BlocklistViewModel

    /**
     * When true, the next non-empty network response sends one queued upload analytics event, and
     * the flag is then reset to false.
     */
    var trackPhotoUpload = false
    /**
     * Set to -1 when the arguments hold no album.
     */
    var albumId = 0
    var layoutManager: GridLayoutManager? = null
    var adapter: AlbumRecyclerViewAdapter? = null
    var photoApi: PhotoApi? = null
    /**
     * Both background tasks are cancelled in onPause. A cancelled AsyncTask does not run
     * onPostExecute, so stale results never reach the adapter.
     */
    var loadFromCacheTask: AsyncTask<Void, Void, List<AlbumPhoto>?>? = null
    var setLikeInfoAndShowTask: AsyncTask<Void, Void, List<AlbumPhoto>?>? = null
    /**
     * Becomes false at the first pause. onViewCreated already loads on first entry, so only later
     * resumes reload from the cache.
     */
    private var firstEntry = true
    /**
     * Ids of blocked authors. When the list is empty or null, no photo is filtered out.
     */
    private var blocklist: List<Int>? = ArrayList()

    /**
     * Every blocklist emission forces a network reload, so the grid matches the new list.
     */
    private fun setBlocklist(blocklist: List<Int>) {
        this.blocklist = blocklist
        refresh(true)
    }

    /**
     * The "upload" argument is a string. Only "true", in any letter case, enables upload; a
     * missing argument gives false.
     */
    private fun canUpload(): Boolean {
        return requireArguments().getString("upload").toBoolean()
    }

    /**
     * Registered while the fragment's fields are set up, because the activity-result API requires
     * registration before the fragment is created. A null uri means the user closed the picker,
     * and then nothing happens. Otherwise the chosen image and album id are passed as extras to
     * the post-creation screen.
     */
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        if (uri != null) {
            val intent = CreatePostActivity.createGuideContentTypeIntent(
                activity
            )
            val bundle = Bundle()
            bundle.putBoolean("photo_upload", true)
            bundle.putString("image_uri", uri.toString())
            bundle.putLong("album_id", albumId.toLong())
            intent.putExtras(bundle)
            requireActivity().startActivity(intent)
        }
    }

    private fun launchPhotoPicker() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Registers a one-shot observer with the host activity. The host must be an
     * ObservableActivity, or the cast throws.
     */
    private fun attachObserver() {
        val obs: ActivityDelegate.Observer = object : ActivityDelegate.Observer() {
            override fun onActivityResult(
                requestCode: Int,
                resultCode: Int,
                data: Intent
            ): Boolean {
                // The picker opens only after a successful login result with this fragment's
                // request code.
                if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_UPLOAD_LOGIN_REQUEST_CODE) {
                   launchPhotoPicker()
                }

                // The observer removes itself after the first result of any request code, so a
                // later login needs a fresh attachObserver call.
                val activity = requireActivity() as ObservableActivity
                activity.activityObservable.unregister(this)
                return super.onActivityResult(requestCode, resultCode, data)
            }
        }

        val activity = requireActivity() as ObservableActivity
        activity.activityObservable.register(obs)
    }

    private fun checkLoginAndLaunchPhotoPicker() {
        // Gated SSO clients and logged-in users go straight to the picker. Everyone else first
        // gets a dialog offering to log in.
        if (!AccountUtil.isGatedSSOClient() && !BaseSessionState.getInstance().isUserLoggedIn) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            builder.setMessage(resources.getString(R.string.LOGIN_TO_ADD_PHOTO))
                .setPositiveButton(R.string.LOG_IN)  { dialog, which ->
                    attachObserver()
                    LoginActivity.startForResult(requireActivity(), PHOTO_UPLOAD_LOGIN_REQUEST_CODE)
                }
                .setNegativeButton(R.string.CANCEL, null).show()
            return
        }

        launchPhotoPicker()
    }

    override fun getShareable(): Sharer.Shareable {
        return AlbumShareable(context, albumId)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // albumId is derived here, before any view exists, because refresh and the caches key on
        // it.
        val album = Album.fromBundle(arguments)
        albumId = if (album != null) album.id.toInt() else -1
        photoApi = RetrofitProvider.newApi(
            PhotoApi::class.java,
            Settings.getAPIHost(context)
        )
        blocklist = ArrayList<Int>()

        val activity = requireActivity()
        blocklistViewModel = ViewModelProvider(activity)[BlocklistViewModel::class.java]

        // Registered in onCreate and unregistered in onDetach, so events keep arriving while the
        // view is gone; handlers that touch the binding do nothing while the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Skips inflating when an avatar item already exists, so the menu is not duplicated if
        // another menu already added it.
        if (Build.isLoginEnabled(context) && menu.findItem(R.id.avatarMenu) == null) {
            inflater.inflate(R.menu.avatar_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        _binding = FragmentAlbumBinding.inflate(layoutInflater, viewGroup, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(photoEvent: PhotoEvent) {
        // UPLOAD_SUCCESS forces a network reload, but refresh returns without effect while the
        // view is gone. DELETED is handled only for this album: it removes the photo from the
        // cache, if present, and from the adapter.
        when (photoEvent.getEventType()) {
            PhotoEvent.EventType.UPLOAD_SUCCESS -> refresh(true)
            PhotoEvent.EventType.UPLOAD_FAILURE -> ToastUtil.showToastBottom(
                context,
                R.string.UPLOAD_PHOTO_ERROR
            )
            PhotoEvent.EventType.DELETED -> if (photoEvent.getAlbumId() == albumId) {
                val cache: AlbumPhotoCache = AlbumPhotoCache(context, albumId)
                val photo: AlbumPhoto? = cache.getPhoto(photoEvent.getPhotoId())
                if (photo != null) {
                    cache.delete(photo)
                }
                adapter!!.removePhotoById(photoEvent.getPhotoId())
            }
            else -> {}
        }
    }

    /**
     * Cancels any loading task before pausing, so its results are not applied while the fragment
     * is paused.
     */
    override fun onPause() {
        if (loadFromCacheTask != null) {
            loadFromCacheTask!!.cancel(true)
        }
        if (setLikeInfoAndShowTask != null) {
            setLikeInfoAndShowTask!!.cancel(true)
        }
        firstEntry = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!firstEntry) {
            refreshFromCache(activity)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.photoUploadFab.setOnClickListener { checkLoginAndLaunchPhotoPicker() }
        setTitle()
        ActionBarUtil.setHomeButton(context, (activity as AppCompatActivity?)!!.supportActionBar)
        if (canUpload()) {
            binding.photoUploadFab.show()
        }
        // A pull-to-refresh uses the non-forced path, so a fresh, non-empty cache is shown without
        // a network call.
        binding.photosSwipeContainer.setOnRefreshListener { refresh() }
        binding.photosRecyclerView.setHasFixedSize(true)

        bindBlocklistInfo()

        // Starts with three columns. attachViewTreeObserver replaces this count after the first
        // layout.
        layoutManager = GridLayoutManager(context, 3)
        binding.photosRecyclerView.setLayoutManager(layoutManager)
        adapter = AlbumRecyclerViewAdapter()
        binding.photosRecyclerView.setAdapter(adapter)
        // The first load of this view. Later loads come from resume, events and blocklist changes.
        refresh()
        attachViewTreeObserver(view)
    }

    /**
     * Does nothing without a current user. Old observers are removed first, so rebinding after a
     * user update does not stack observers on the same owner.
     */
    private fun bindBlocklistInfo() {
        if (GlobalsUtil.CURRENT_USER != null) {
            blocklistViewModel.blocklistInfo.removeObservers(viewLifecycleOwner)
            blocklistViewModel.blocklistInfo.observe(
                    viewLifecycleOwner,
            ) { blocklistInfo: BlocklistInfo ->
                setFloatingActionButtonEnabled(!blocklistInfo.isCurrentUserBanned())
                setBlocklist(blocklistInfo.getListOfBlockedUserIds())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(completed: LikeSyncCompleted?) {
        // Not forced, so a fresh cache may be reused even after likes change.
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(currentUserUpdatedEvent: CurrentUserUpdatedEvent?) {
        // A user update can arrive after the view is destroyed, because the subscription lasts
        // until onDetach.
        if (_binding == null) return
        bindBlocklistInfo()
        refreshFromCache(requireContext().getApplicationContext())
    }

    private fun refresh(force: Boolean = false) {
        if (_binding == null) return
        // Load from the network when forced, when nothing is cached or when the cache is stale
        val cache: PaperCache<AlbumPhoto> = AlbumPhotoCache(context, albumId)
        // Each condition alone triggers a network load: force, an empty cache, or a stale cache.
        if (force || cache.count() <= 0 || System.currentTimeMillis() - cache.lastTimeChecked >= UPDATE_INTERVAL_MS) {
            binding.photosSwipeContainer.setRefreshing(true)

            val guide = GlobalsUtil.GUIDE
            // Without a loaded guide, the request is sent with an empty product identifier.
            val productIdentifier = if (guide != null) guide.productIdentifier else ""
            photoApi!!.getAlbum(productIdentifier, albumId).enqueue(getAlbumCallback)
        } else {
            refreshFromCache(requireContext().getApplicationContext())
        }
    }

    /**
     * Reads the cached photos, copies like flags from the current user's like cache, then filters
     * and shows them. Cancellation is checked before the read, before the like pass and on each
     * photo, so onPause stops the work early.
     */
    private fun refreshFromCache(appContext: Context?) {
        binding.photosSwipeContainer.setRefreshing(true)
        loadFromCacheTask = object : AsyncTask<Void, Void, List<AlbumPhoto>?>() {
            protected override fun doInBackground(vararg params: Void): List<AlbumPhoto>? {
                if (!isCancelled) {
                    val cache: AlbumPhotoCache =
                        AlbumPhotoCache(context, albumId)
                    val photos: MutableList<AlbumPhoto>? = cache.getPhotos(true)
                    // Like flags are applied only when photos exist, a user is set and a like
                    // cache is found. Otherwise cached photos are shown with their stored state.
                    if (!isCancelled && photos != null && !photos.isEmpty() && GlobalsUtil.CURRENT_USER != null) {
                        val likeCache = LikeCache.getLikeCacheForCurrentUser(appContext)
                        if (likeCache != null) {
                            for (photo in photos) {
                                if (isCancelled) {
                                    return null
                                }
                                val like: Like? = likeCache.getLike(photo)
                                if (like != null) {
                                    photo.setIsLiked(like.liked)
                                }
                            }
                        }
                    }
                    return photos
                }
                return null
            }

            protected override fun onPostExecute(photos: List<AlbumPhoto>?) {
                super.onPostExecute(photos)
                if (!isCancelled) {
                    if (photos != null) {
                        // A null result leaves the adapter unchanged, but the spinner is still
                        // stopped.
                        adapter!!.sortAndSetItems(filterBlocklist(photos))
                    }
                    onFinishedLoading()
                }
            }
        }
        loadFromCacheTask!!.execute()
    }

    private fun attachViewTreeObserver(view: View) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Integer division of the view width by the item size. For example, 1080 px / 320
                // px gives 3 columns.
                layoutManager!!.setSpanCount(view.getWidth() / resources.getDimensionPixelOffset(R.dimen.photo_album_item_size))
                // Removed after the first callback, so the span count is computed only once per
                // view.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Returns the input unchanged when there is no blocklist. A null input stays null.
     */
    fun filterBlocklist(photos: List<AlbumPhoto>?): List<AlbumPhoto>? {
        val blocklist: List<Int>? = blocklist
        if (blocklist.isNullOrEmpty()) {
            return photos
        }
        return photos?.filter { !this.blocklist!!.contains(it.author.id) }
    }

    /**
     * Stops the refresh spinner and swaps between the empty-state view and the grid, based on the
     * adapter's item count. Does nothing once the view is gone.
     */
    fun onFinishedLoading() {
        if (isActivityAlive() && _binding != null) {
            binding.photosSwipeContainer.setRefreshing(false)
            binding.photoAlbumEmpty.noPhotosContainer.setVisibility(if (adapter!!.itemCount == 0) View.VISIBLE else View.GONE)
            binding.photosRecyclerView.setVisibility(if (adapter!!.itemCount > 0) View.VISIBLE else View.GONE)
        }
    }

    private fun setFloatingActionButtonEnabled(enabled: Boolean) {
        if (isActivityAlive()) {
            val primary: Int =
                AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary)
            val secondary: Int =
                AppThemeUtil.getColor(context, R.color.app_bgd_icon_secondary)
            // A disabled button is tinted with the secondary icon color, an enabled one with the
            // primary color.
            binding.photoUploadFab.setSupportBackgroundTintList(
                ColorStateList.valueOf(
                    if (!enabled) secondary else primary
                )
            )
            binding.photoUploadFab.setEnabled(enabled)
        }
    }

    /**
     * A network failure or a null body falls back to the cache. An empty list is still shown and
     * written to the cache. Only a non-empty list can trigger the upload analytics event.
     */
    var getAlbumCallback: Callback<MutableList<AlbumPhoto>?> = object : Callback<MutableList<AlbumPhoto>?> {
        override fun onFailure(call: Call<MutableList<AlbumPhoto>?>, t: Throwable) {
            if (_binding != null) refreshFromCache(context!!.getApplicationContext())
        }

        override fun onResponse(call: Call<MutableList<AlbumPhoto>?>, response: Response<MutableList<AlbumPhoto>?>) {
            val photos: MutableList<AlbumPhoto>? = response.body()
            if (photos != null) {
                if (!photos.isEmpty()) {
                    trackPhotoUpload(photos.get(0))
                }
                setLikeInfoAndShow(photos)
            } else if (_binding != null) {
                refreshFromCache(requireContext().getApplicationContext())
            }
        }
    }

    /**
     * Returns early if the fragment is detached. The application context is used so that the
     * background loop does not hold the fragment's context.
     */
    private fun setLikeInfoAndShow(photos: List<AlbumPhoto>?) {
        if (context == null) {
            return
        }
        val appContext = requireContext().getApplicationContext()
        setLikeInfoAndShowTask = object : AsyncTask<Void, Void, List<AlbumPhoto>?>() {
            protected override fun doInBackground(vararg params: Void): List<AlbumPhoto>? {
                if (!isCancelled) {
                    if (photos != null && !photos.isEmpty() && GlobalsUtil.CURRENT_USER != null) {
                        for (photo in photos) {
                            if (isCancelled) {
                                return null
                            }
                            if (photo != null) {
                                // Like state and count come from LikeUtil for every non-null
                                // photo, replacing any values sent by the server.
                                photo.setIsLiked(LikeUtil.isLiked(appContext, photo))
                                photo.setLikeCount(LikeUtil.getLikeCount(appContext, photo))
                            }
                        }
                    }
                }
                return photos
            }

            protected override fun onPostExecute(photos: List<AlbumPhoto>?) {
                super.onPostExecute(photos)
                if (!isCancelled) {
                    // The adapter gets the filtered list, but updateCache gets the unfiltered one.
                    // The cache keeps blocked authors' photos, and the current blocklist is
                    // applied each time the cache is read.
                    val filteredPhotos = filterBlocklist(photos)
                    val internalPhotos = if (filteredPhotos != null) filteredPhotos else emptyList<AlbumPhoto>()
                    adapter!!.sortAndSetItems(internalPhotos)
                    updateCache(photos)
                    onFinishedLoading()
                }
            }
        }
        setLikeInfoAndShowTask!!.execute()
    }

    /**
     * Runs on a background task that is not tracked, so onPause does not cancel it. A null list
     * clears this album's cache. Otherwise the list is written with updateCache(photos, true).
     */
    fun updateCache(photos: List<AlbumPhoto>?) {
        object : AsyncTask<Void, Void, Void>() {
            protected override fun doInBackground(vararg params: Void): Void? {
                val cache = AlbumPhotoCache(context, albumId)
                if (photos != null) {
                    cache.updateCache(photos, true)
                } else {
                    cache.deleteAll()
                }
                return null
            }
        }.execute()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(apce: AlbumPhotoClickedEvent) {
        // Opens the gallery at the clicked photo, and the adapter position is passed as the
        // "index" extra.
        val intent = GalleryActivity.newIntent(
            apce.getPhoto().getId(),
            apce.getPhoto().getAlbumId(),
            GlobalsUtil.GUIDE_ID,
            false,
            activity
        )
        intent.putExtra("index", apce.getPosition())
        requireActivity().startActivity(intent)
    }

    private fun setTitle() {
        val album = Album.fromBundle(arguments)
        val photoAlbumName: String? = PhotoAlbumUtil.getPhotoAlbumName(
            context,
            album?.id ?: -1
        )
        val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
        // A null or empty album name hides the action bar title, so no other title is shown in its
        // place.
        if (!TextUtils.isEmpty(photoAlbumName)) {
            actionBar?.setDisplayShowTitleEnabled(true)
            actionBar?.setTitle(photoAlbumName)
        } else {
            actionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun trackPhotoUpload(photo: AlbumPhoto?) {
        // Runs at most once while the flag is set. The flag is cleared even when no "PhotoUpload"
        // event is queued, and in that case nothing is sent.
        if (trackPhotoUpload && photo != null) {
            trackPhotoUpload = false
            val tev = AnalyticsTrackerUtil.dequeueTrackingEvent("PhotoUpload")
            if (tev != null) {
                AnalyticsTrackerUtil.trackEvent(
                    tev.addProperty("photo_id", photo.getId())
                        .addProperty("guide_id", GlobalsUtil.GUIDE!!),
                    GlobalsUtil.GUIDE_OWNER_ID
                )
            }
        }
    }
}
