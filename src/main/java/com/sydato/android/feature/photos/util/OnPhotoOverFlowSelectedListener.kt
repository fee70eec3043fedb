/*
 * Opens a popup menu of photo actions from a click or a long click, then dispatches the chosen
 * entry. The first entry is delete when the current user wrote the photo, or report otherwise; it
 * is left out when there is no photo. Share, download and cancel always follow. The chosen entry
 * is matched by its displayed string. Sharing goes through an inner Shareable that builds the
 * message, title and tracking event from the photo and the global guide.
 */
package com.sydato.android.feature.photos.util

import android.graphics.Bitmap
import android.view.View
import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.feature.photos.gallery.DownloadPhotoRequest
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.PhotoUtil
import com.sydato.models.AlbumPhoto
import com.sydato.module_common.Sharer
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.ComponentPopupList

class OnPhotoOverFlowSelectedListener(
    private val context: ObservableActivity?,
    private val photo: AlbumPhoto?,
    private val offsetX: Int,
    private val offsetY: Int,
    private val bitmap: Bitmap,
    private val addPopupWidthToOffsetX: Boolean,
    private val isUserInGallery: Boolean,
    private val onDownloadPhotoClicked: (DownloadPhotoRequest) -> Unit
) : View.OnClickListener, View.OnLongClickListener {
    /**
     * Replaced on every click, and read by the item listener to dismiss the popup that is
     * currently shown.
     */
    private var popupList: ComponentPopupList? = null

    override fun onClick(view: View) {
        handleClick(view)
    }

    /**
     * Returns true so the long press is consumed after the menu opens.
     */
    override fun onLongClick(view: View): Boolean {
        handleClick(view)
        return true
    }

    private fun handleClick(view: View) {
        val itemsList = ArrayList<String>()

        if (photo != null) {
            val author = photo.author
            if (author != null && AccountUtil.isCurrentUser(author.id)) {
                itemsList.add(context!!.getString(R.string.DELETE_PHOTO))
            } else {
                itemsList.add(context!!.getString(R.string.REPORT_PHOTO))
            }
        }
        itemsList.add(context!!.getString(R.string.SHARE))
        itemsList.add(context.getString(R.string.DOWNLOAD_PHOTO))
        itemsList.add(context.getString(R.string.CANCEL))

        popupList = ComponentPopupList(context, view, itemsList)
        // With the flag set, the popup's width is subtracted so it lines up to the left of the
        // anchor point. For example, 60 − 200 gives −140; without the flag the offset stays at 60.
        val popupWidth = if (addPopupWidthToOffsetX) popupList!!.width else 0
        popupList!!.setHorizontalOffset(offsetX - popupWidth)
        popupList!!.setVerticalOffset(offsetY)
        // Entries are matched by comparing their text with the string resources, so Cancel matches
        // no branch and only dismisses the popup.
        popupList!!.setOnItemClickListener { adapterView, _, i, _ ->
            if (adapterView.getItemAtPosition(i) != null && adapterView.getItemAtPosition(i) is String) {
                val item = adapterView.getItemAtPosition(i).toString()
                if (item == context.getString(R.string.REPORT_PHOTO)) {
                    PhotoUtil.reportPhoto(context, photo)
                } else if (item == context.getString(R.string.SHARE)) {
                    Sharer(context).share(GalleryShareable())
                } else if (item == context.getString(R.string.DOWNLOAD_PHOTO)) {
                    onDownloadPhotoClicked(DownloadPhotoRequest(photo, bitmap))
                } else if (item == context.getString(R.string.DELETE_PHOTO)) {
                    PhotoUtil.deletePhoto(context, photo, isUserInGallery)
                }
            }
            // Runs after every selection, so the popup closes whichever entry was chosen.
            if (popupList != null) {
                popupList!!.dismiss()
            }
        }
        popupList!!.show()
    }

    /**
     * An inner class, so it reads the listener's context and photo at share time.
     */
    private inner class GalleryShareable : Sharer.Shareable {

        override fun getContent(): String {
            // Fills the three integer placeholders in order: guide id, album id, photo id.
            val guideIcsUrl = String.format(SHARE_PHOTO,
                    GlobalsUtil.GUIDE_ID,
                    photo!!.albumId,
                    photo.id)
            return context!!.getString(R.string.SHARE_MESSAGE_PHOTO,
                    if (GlobalsUtil.GUIDE != null) GlobalsUtil.GUIDE!!.name else "", guideIcsUrl)
        }

        override fun getGuideOwnerId(): Long {
            return GlobalsUtil.GUIDE_OWNER_ID
        }

        override fun getShareMessage(): String {
            return context!!.getString(R.string.SHARE_PHOTO)
        }

        override fun getTitle(): String {
            // Falls back to an empty title when there is no context, and to an empty guide name
            // when no guide is set.
            return context?.getString(R.string.SHARE_MESSAGE_PHOTO_EMAIL_SUBJECT,
                    if (GlobalsUtil.GUIDE != null) GlobalsUtil.GUIDE!!.name else "") ?: ""
        }

        /**
         * Records a SocialShare event tagged with the guide, the content type Photo and the
         * photo's id.
         */
        override fun getTrackerEvent(): TrackerEvent {
            return TrackerEventBuilder()
                    .setEvent("SocialShare")
                    .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
                    .addProperty("content_type", "Photo")
                    .addProperty("content_id", photo!!.id)
                    .build()
        }

    }

    companion object {
        private val TAG = "PostOverFlowSelectedListener"
        private val SHARE_PHOTO = "http://photos.example/guide/%d/album/%d/photo/%d/"
    }

}
