/*
 * Binds places into list rows inflated from pois_row, filling in the check mark from the
 * presenter's added state, and the thumbnail. The thumbnail column follows thumbnailsExist from
 * PoiAdapter: when it is false every row hides the column, otherwise every row shows it. Places
 * without a thumbnail get an empty image, so the column keeps its place.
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
import com.sydato.android.view.PoiListItemView;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.PoiQuery;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * Places as list rows (pois_row): name and label, the to-do check mark, and a thumbnail column
 * that the list shows only when one of its places has a thumbnail.
 */
public class PoiListAdapter extends PoiAdapter {

    public PoiListAdapter(Context context, Guide guide, GuideDatabase guideDatabase, PoiQuery poiQuery,
                          GuideBundle bundle, String category, FragmentManager fragmentManager) {
        super(context, guide, guideDatabase, poiQuery, bundle, category, fragmentManager);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return inflater.inflate(R.layout.pois_row, parent, false);
    }

    @Override
    protected void setCheckmark(PoiItem item, ItemView itemView) {
        ((PoiListItemView) itemView.view).setCheckmark(item, presenter.isAdded(item.getPoiId()));
    }

    @Override
    protected void setThumbnail(PoiItem item, ItemView itemView) {
        if (!thumbnailsExist) {
            itemView.thumbnail.setVisibility(View.GONE);
            return;
        }
        // Rows are recycled, so visibility is set again on every bind rather than left over from
        // an earlier one.
        itemView.thumbnail.setVisibility(View.VISIBLE);
        Uri uri = getThumbnailUri(item.getThumb());
        if (uri != null) {
            Picasso.with(context).load(uri).into(itemView.thumbnail);
        } else {
            // Cancelling stops a pending load for the recycled view from filling in after the
            // image is cleared.
            Picasso.with(context).cancelRequest(itemView.thumbnail);
            itemView.thumbnail.setImageDrawable(null);
        }
    }
}
