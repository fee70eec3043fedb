/*
 * Lists media items as images in a RecyclerView. Picasso loads each one from its URL, scaled to
 * fill and cropped around the centre, and shows a placeholder until it arrives. Each row has a
 * delete icon that passes its media item to the listener. When isViewing is true, that icon is
 * hidden as each holder is created, so the rows only display.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.survey.R
import com.sydato.survey.model.Media
import com.squareup.picasso.Picasso

class HorizontalImageRVAdapter(
    private val context: Context,
    private val photoArray: List<Media>,
    private val isViewing: Boolean,
    private val deleteClickListener: OnDeleteClickListener
) : RecyclerView.Adapter<HorizontalImageRVAdapter.HorizontalViewHolder>() {

    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        Picasso.with(context)
            .load(photoArray[position].url)
            .fit()
            .centerCrop()
            .placeholder(R.drawable.photo_placeholder)
            .into(holder.image)

        // The listener is replaced on every bind, so a tap reports the item this holder was bound
        // to last, not one from an earlier position.
        holder.deleteImageView.setOnClickListener {
            deleteClickListener.onDeleteClick(photoArray[position])
        }
    }

    override fun getItemCount(): Int {
        return photoArray.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.rv_image_list_item, parent, false)
        return HorizontalViewHolder(view)
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(media: Media)
    }

    inner class HorizontalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.imageView)
        var deleteImageView: ImageView = itemView.findViewById(R.id.deleteImageView)

        /**
         * Runs once per holder, so the hidden state lasts through every rebind. isViewing cannot
         * change after construction.
         */
        init {
            if (isViewing) {
                deleteImageView.visibility = View.GONE
            }
        }
    }
}
