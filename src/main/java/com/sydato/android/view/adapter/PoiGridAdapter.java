/*
 * Binds places into grid cells inflated from pois_cell. It fills in the two parts PoiAdapter
 * leaves to subclasses here: the to-do check mark, from whether the presenter has the place added,
 * and the thumbnail, which falls back to a placeholder cover.
 */
package com.sydato.android.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Picasso;
import com.sydato.android.R;
import com.sydato.android.model.PoiItem;
import com.sydato.android.view.PoiGridItemView;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.PoiQuery;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * Places as grid cells (pois_cell): a square thumbnail above the name and label, and the to-do
 * check mark of the cell.
 */
public class PoiGridAdapter extends PoiAdapter {

    public PoiGridAdapter(Context context, Guide guide, GuideDatabase guideDatabase, PoiQuery poiQuery,
                          GuideBundle bundle, String category, FragmentManager fragmentManager) {
        super(context, guide, guideDatabase, poiQuery, bundle, category, fragmentManager);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return inflater.inflate(R.layout.pois_cell, parent, false);
    }

    /**
     * The cast holds only while the cell's view is a PoiGridItemView.
     */
    @Override
    protected void setCheckmark(PoiItem item, ItemView itemView) {
        ((PoiGridItemView) itemView.view).setCheckmark(item, presenter.isAdded(item.getPoiId()));
    }

    @Override
    protected void setThumbnail(PoiItem item, ItemView itemView) {
        Uri uri = getThumbnailUri(item.getThumb());
        if (uri != null) {
            Picasso.with(context).load(uri).into(itemView.thumbnail);
        } else {
            // Cancelling first stops an earlier load for this recycled view from landing over the
            // placeholder.
            Picasso.with(context).cancelRequest(itemView.thumbnail);
            itemView.thumbnail.setImageResource(R.drawable.cover_placeholder);
        }
    }
}
