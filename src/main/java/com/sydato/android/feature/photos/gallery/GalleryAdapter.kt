/*
 * Feeds a view pager with one page per album photo, and each page inflates the gallery photo
 * layout and hands it to a GalleryPhotoView. setPhotos reads the global guide for the sharing flag
 * and owner id. It then wraps every photo with those values, the album id, both callbacks and the
 * current blocklist info. Pages copy blocklistInfo when they are built, so setBlocklistInfo must
 * run before setPhotos for the pages to carry that value.
 */
package com.sydato.android.feature.photos.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.R
import com.sydato.attendees.blocklist.BlocklistInfo
import com.sydato.attendees.publicprofile.PublicProfileLauncher.OnUserClickedCallback
import com.sydato.models.AlbumPhoto
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.ui.viewpager.Page
import com.sydato.ui.ui.viewpager.ViewPagerAdapter

class GalleryAdapter(
    context: Context,
    private val onUserClickedCallback: OnUserClickedCallback,
    private val onDownloadPhotoClicked: (downloadPhotoRequest: DownloadPhotoRequest) -> Unit
) : ViewPagerAdapter<GalleryAdapter.PhotoPage>(context) {
    private var blocklistInfo: BlocklistInfo? = null

    fun setBlocklistInfo(blocklistInfo: BlocklistInfo?) {
        this.blocklistInfo = blocklistInfo
        notifyDataSetChanged()
    }

    fun setPhotos(photos: List<AlbumPhoto>?, albumId: Long) {
        val pages: MutableList<PhotoPage> = ArrayList<PhotoPage>()

        // canShare falls back to false when the guide or its summary is null.
        val canShare = if (GlobalsUtil.GUIDE != null && GlobalsUtil.GUIDE.summary != null) GlobalsUtil.GUIDE.summary.sharing else false
        // The !! throws when GUIDE is null, so a guide must be loaded before setPhotos is called,
        // even with a null photo list.
        val guideOwnerId = GlobalsUtil.GUIDE!!.ownerId

        // A null list yields no pages, so setPages receives an empty list.
        if (photos != null) {
            for (albumPhoto in photos) {
                pages.add(
                    PhotoPage(
                        albumPhoto,
                        albumId,
                        guideOwnerId,
                        canShare,
                        onUserClickedCallback,
                        onDownloadPhotoClicked,
                        blocklistInfo
                    )
                )
            }
        }

        setPages(pages)
    }

    class PhotoPage(
        val photo: AlbumPhoto,
        private val albumId: Long,
        private val guideOwnerId: Long,
        private val canShare: Boolean,
        private val onUserClickedCallback: OnUserClickedCallback,
        private val onDownloadPhotoClicked: (downloadPhotoRequest: DownloadPhotoRequest) -> Unit,
        val blocklistInfo: BlocklistInfo?
    ) : Page {
        private var galleryPhotoView: GalleryPhotoView? = null

        /**
         * Each inflate builds a fresh GalleryPhotoView and overwrites the stored one. It then
         * shows the photo with the sharing flag and blocklist info fixed when the page was
         * constructed.
         */
        override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
            val root = inflater.inflate(R.layout.view_gallery_photo, parent, false)
            galleryPhotoView = GalleryPhotoView(
                view = root,
                albumId = albumId,
                guideOwnerId = guideOwnerId,
                onUserClickedCallback = onUserClickedCallback,
                onDownloadPhotoClicked = onDownloadPhotoClicked
            )
            galleryPhotoView!!.showPhoto(photo, canShare, blocklistInfo)
            return root
        }
    }
}
