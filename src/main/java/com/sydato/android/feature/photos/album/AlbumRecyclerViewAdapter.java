/*
 * Adapter for album photos built on BindableAdapter: the photo list is copied and sorted before it
 * is set, photos can be removed by id, and each bound item view is tagged with its adapter
 * position.
 */
package com.sydato.android.feature.photos.album;

import com.sydato.android.R;
import com.sydato.android.util.PhotoAlbumUtil;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.bindableadapter.BindableViewHolder;
import com.sydato.models.AlbumPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * The album grid: one AlbumPhotoView a photo, the most recently uploaded first; each view's tag is
 * its position, which a tap passes on.
 */
public class AlbumRecyclerViewAdapter extends BindableAdapter<AlbumPhoto, AlbumPhotoView> {

    public AlbumRecyclerViewAdapter() {
        super(R.layout.item_album_photo);
    }

    public void sortAndSetItems(List<AlbumPhoto> photos) {
        // A copy is sorted so the caller's list is left unchanged; a null list becomes an empty
        // grid.
        List<AlbumPhoto> sorted = photos != null ? new ArrayList<>(photos) : new ArrayList<AlbumPhoto>();
        PhotoAlbumUtil.sortByMostRecentlyUploaded(sorted);
        setItems(sorted);
    }

    public void removePhotoById(int photoId) {
        // Only the first photo with a matching id is removed; an unknown id changes nothing.
        for (int i = 0; i < dataSet.size(); i++) {
            if (dataSet.get(i).getId() == photoId) {
                removeItemAt(i);
                return;
            }
        }
    }

    @Override
    public void onBindBindableViewHolder(BindableViewHolder<AlbumPhoto, AlbumPhotoView> holder, AlbumPhoto photo) {
        holder.itemView.setTag(holder.getAdapterPosition());
        super.onBindBindableViewHolder(holder, photo);
    }
}
