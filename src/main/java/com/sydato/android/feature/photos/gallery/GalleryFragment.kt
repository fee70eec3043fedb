/*
 * Shows an album's photos in a ViewPager, one page per photo, opened at a chosen photo or showing
 * only that photo. When the view is created, the album is fetched from the API if the local cache
 * was last checked over a minute ago, and stored in the cache before display. Otherwise it is read
 * from the cache on a background task that applies the current user's cached likes. Pausing
 * cancels any pending load or request, and every later resume reloads from the cache. Page changes
 * send a view event to analytics, and download taps go through the storage-permission flow before
 * saving.
 */
package com.sydato.android.feature.photos.gallery

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.rest.api.PhotoApi
import com.sydato.android.util.PermissionsUtil
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.android.util.PhotoUtil
import com.sydato.attendees.blocklist.BlocklistViewModel
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.AlbumPhoto
import com.sydato.models.User
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.cache.AlbumPhotoCache
import com.sydato.persistence.cache.LikeCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hilt injects publicProfileLauncher; the annotation argument names the superclass that the
 * Hilt_GalleryFragment base extends.
 */
@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.fragment.GuideFragment::class)
class GalleryFragment : Hilt_GalleryFragment() {
    private var photoId = 0
    private var albumId = 0
    private var guideId: Long = 0
    private var singlePhoto = false
    /**
     * A value of -1 means the position is found in setView from photoId; once set, it is reused on
     * later reloads.
     */
    private var selectedIndex = 0
    /**
     * Both the cache task and the network call are kept so that onPause can cancel whichever is
     * running.
     */
    private var loadFromCacheTask: AsyncTask<Void?, Void?, List<AlbumPhoto>?>? = null
    private var currentCall: Call<List<AlbumPhoto>>? = null
    private var photoApi: PhotoApi? = null
    private var adapter: GalleryAdapter? = null
    private var viewPager: ViewPager? = null
    private var loadingOverlay: View? = null
    /**
     * Set to false on the first pause, so onResume reloads only on returns to the fragment and not
     * on the first start.
     */
    private var firstEntry = true

    @JvmField
    @Inject
    var publicProfileLauncher: PublicProfileLauncher? = null

    private lateinit var blocklistViewModel: BlocklistViewModel

    private val getAlbumCallback = object : Callback<List<AlbumPhoto>> {
        override fun onResponse(call: Call<List<AlbumPhoto>>, response: Response<List<AlbumPhoto>>) {
            // Clearing the call here means onPause has nothing to cancel once a response has
            // arrived.
            currentCall = null
            val photos = response.body()
            if (photos != null) {
                val cache = AlbumPhotoCache(context, albumId)
                cache.updateCache(photos, true)
                setView(photos)
            } else {
                activity!!.finish()
            }
        }

        override fun onFailure(call: Call<List<AlbumPhoto>>, t: Throwable) {
            // Calls cancelled by onPause are ignored, and other failures fall back to whatever the
            // cache holds.
            if (call.isCanceled) {
                return
            }
            refreshFromCache(activity)
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // A position outside the adapter's items raises IndexOutOfBoundsException, and then no
            // event is tracked.
            try {
                trackPhotoView((adapter!!.getItem(position) as GalleryAdapter.PhotoPage).photo)
            } catch (exception: IndexOutOfBoundsException) {
                // ignored
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private var downloadPhotoRequest: DownloadPhotoRequest? = null

    /**
     * The launcher is registered while the field is initialised, which is before the fragment is
     * created, as the Activity Result API requires.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted: Boolean ->
            if (isPermissionGranted) {
                // The pending request is downloaded and cleared only when permission is granted;
                // after a denial it stays stored.
                downloadPhotoRequest?.let {
                    downloadPhoto(it)
                    downloadPhotoRequest = null
                }
            }
        }

    /**
     * The request is stored first so that it can be resumed from the permission result if a prompt
     * is needed.
     */
    private val onDownloadPhotoClicked: (DownloadPhotoRequest) -> Unit = {
        downloadPhotoRequest = it
        when {
            // On Android Q and later, the storage permission check is skipped.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                downloadPhoto(it)
                downloadPhotoRequest = null
            }
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                downloadPhoto(it)
                downloadPhotoRequest = null
            }
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) -> {
                // When a rationale is due, a dialog explains the need and the request stays
                // pending.
                val message = getString(R.string.STORAGE_PERMISSION_MESSAGE, getString(R.string.application_name))
                PermissionsUtil.showPermissionRequestDialog(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, message)
            }
            else -> {
                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(GlobalsUtil.GUIDE)
        // The "index" key defaults to -1, which makes setView locate the photo by photoId.
        arguments!!.let {
            albumId = it.getInt("album_id")
            photoId = it.getInt("photo_id")
            guideId = it.getLong("guide_id")
            singlePhoto = it.getBoolean("single_photo")
            selectedIndex = it.getInt("index", -1)
        }
        photoApi = RetrofitProvider.newApi(PhotoApi::class.java, Settings.getAPIHost(context))

        blocklistViewModel = ViewModelProvider(requireActivity()).get(BlocklistViewModel::class.java)
    }

    private fun bindBlocklistInfo() {
        // we observe block list info only if our user is logged in
        if (GlobalsUtil.CURRENT_USER != null) {
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed; the
            // adapter may be null if no view exists yet.
            blocklistViewModel.blocklistInfo.observe(viewLifecycleOwner) {
                adapter?.setBlocklistInfo(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.photo_gallery_view_pager)
        loadingOverlay = view.findViewById(R.id.loadingOverlay)
        // The adapter is attached before any loading starts, because setView writes photos into
        // it.
        adapter = GalleryAdapter(activity, object : PublicProfileLauncher.OnUserClickedCallback {
            override fun onUserClicked(user: User) {
                publicProfileLauncher!!.start(context!!, user)
            }
        }, onDownloadPhotoClicked)
        viewPager?.adapter = adapter
        viewPager?.addOnPageChangeListener(pageChangeListener)

        bindBlocklistInfo()

        val albumPhotoCache = AlbumPhotoCache(context, albumId)

        // With a cache checked 90 s ago the album is fetched; with one checked 30 s ago it is read
        // from the cache.
        if (needsCacheUpdate(albumPhotoCache)) {
            val productIdentifier = GlobalsUtil.GUIDE?.productIdentifier ?: ""
            currentCall = photoApi!!.getAlbum(productIdentifier, albumId)
            currentCall?.enqueue(getAlbumCallback)
        } else {
            refreshFromCache(activity)
        }
    }

    override fun onPause() {
        super.onPause()
        firstEntry = false
        if (loadFromCacheTask != null) {
            loadFromCacheTask!!.cancel(true)
        }
        if (currentCall != null) {
            currentCall!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!firstEntry) {
            refreshFromCache(activity)
        }
    }

    private fun downloadPhoto(downloadPhotoRequest: DownloadPhotoRequest) {
        (requireActivity() as ObservableActivity).apply {
            PhotoUtil.downloadPhoto(this, downloadPhotoRequest.photo, downloadPhotoRequest.bitmap)
        }
    }

    private fun needsCacheUpdate(cache: AlbumPhotoCache): Boolean {
        // Elapsed time since the cache's last check is compared with the one-minute interval, with
        // an exact minute still counting as fresh.
        return System.currentTimeMillis() - cache.lastTimeChecked > UPDATE_INTERVAL_MS
    }

    /**
     * The context argument is used only for the like cache, while photos are read through the
     * fragment's own context.
     */
    private fun refreshFromCache(context: Context?) {
        loadFromCacheTask = object : AsyncTask<Void?, Void?, List<AlbumPhoto>?>() {
            override fun doInBackground(vararg params: Void?): List<AlbumPhoto>? {
                var photos: List<AlbumPhoto>? = null
                // Checking for cancellation before the read skips the cache access when onPause
                // has already cancelled the task.
                if (!isCancelled) {
                    photos =
                        AlbumPhotoCache(this@GalleryFragment.context, albumId).getPhotos(true)
                    // Likes are applied only for a logged-in user and a non-empty list, and each
                    // photo with a cached like takes that value.
                    if (photos != null && photos.isNotEmpty() && GlobalsUtil.CURRENT_USER != null) {
                        // see if the user already liked this photo
                        val likeCache = LikeCache.getLikeCacheForCurrentUser(context)
                        if (likeCache != null) {
                            for (photo in photos) {
                                val cachedLike = likeCache.getLike(photo)
                                if (cachedLike != null) {
                                    // update with the cached like value
                                    photo.setIsLiked(cachedLike.liked)
                                }
                            }
                        }
                    }
                }
                return photos
            }

            override fun onPostExecute(photos: List<AlbumPhoto>?) {
                super.onPostExecute(photos)
                // A task cancelled during its run still finishes the read, but its result is
                // dropped here.
                if (!isCancelled) {
                    setView(photos)
                }
            }
        }
        loadFromCacheTask!!.execute()
    }

    private fun setView(photos: List<AlbumPhoto>?) {
        if (photos == null) {
            // A null list leaves the loading overlay and pager unchanged.
            return
        }
        // Sorting happens before any index is resolved, so positions match the list passed to the
        // adapter.
        PhotoAlbumUtil.sortByMostRecentlyUploaded(photos)
        loadingOverlay!!.visibility = View.GONE
        // In single-photo mode only the photo whose id equals photoId is shown, at index 0; with
        // no match the adapter is not updated.
        if (singlePhoto) {
            selectedIndex = 0
            for (photo in photos) {
                if (photo.id == photoId) {
                    adapter!!.setPhotos(listOf(photo), guideId)
                    break
                }
            }
        } else {
            val selectedPhotoId = photoId
            adapter!!.setPhotos(photos, guideId)
            // Example: if photoId 42 sits at sorted position 3, selectedIndex becomes 3; if it is
            // absent, it stays -1.
            if (selectedIndex < 0) {
                var i = 0
                val l = photos.size
                while (i < l) {
                    val photo = photos[i]
                    if (selectedPhotoId == photo.id) {
                        selectedIndex = i
                        break
                    }
                    i++
                }
            } else {
                viewPager!!.setCurrentItem(selectedIndex, false)
            }
        }
        // This final call positions the pager in every branch, using the index resolved above.
        viewPager!!.setCurrentItem(selectedIndex, false)
    }

    private fun trackPhotoView(photo: AlbumPhoto) {
        // Each event carries the photo id and the guide id and is tracked against the guide
        // owner's id.
        val event = TrackerEventBuilder()
            .setEvent("PhotoView")
            .addProperty("photo_id", photo.id)
            .addProperty("guide_id", guideId)
            .build()
        AnalyticsTrackerUtil.trackEvent(event, GlobalsUtil.GUIDE_OWNER_ID)
    }

    companion object {
        /**
         * One minute, or 60,000 ms, of cache freshness before the album is fetched again.
         */
        private val UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)
    }
}
