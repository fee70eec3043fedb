/*
 * Shows home guides either as a vertical list of rows or a horizontal, start-snapping strip of
 * cards, each backed by its own adapter. setUsingRows picks the adapter, padding, scroll
 * orientation and keyline divider together. setItems feeds only the adapter for the current mode,
 * so the mode should be set first; until then items go to the card adapter. Both adapters share
 * one diff delegate and receive the same method type.
 */
package com.sydato.android.home.feed.view;

import animation.RowItemAnimator;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.sydato.android.R;
import com.sydato.android.home.feed.util.StartSnapHelper;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.HomeGuideDownloading;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

import java.util.List;

public class GuidesRecyclerView extends GuidebookRecyclerView implements AppThemeThemeable {
    private GuideCardAdapter<GuideRowView> rowAdapter = new GuideCardAdapter<>(R.layout.home_feed_guide_item_row);
    private GuideCardAdapter<GuideCardView> cardAdapter = new GuideCardAdapter<>(R.layout.home_guide_item_card);

    private RecyclerView.ItemAnimator animator = createRowAnimator();
    private boolean usingRows = false;
    private Drawable divider;
    private SnapHelper snapHelper;
    private SharedPreferences sharedPreferences;

    /**
     * Items count as the same when their ids match. Contents count as the same only when they are
     * equal and both or neither are HomeGuideDownloading, so a guide that starts or stops
     * downloading is redrawn even when equals reports no change.
     */
    private BindableAdapter.DiffDelegate<HomeGuide> diffDelegate = new BindableAdapter.DiffDelegate<HomeGuide>() {
        private boolean guideClassesMatch(HomeGuide guide, HomeGuide other) {
            boolean isDownloading = guide instanceof HomeGuideDownloading;
            return (isDownloading && (other instanceof HomeGuideDownloading)) ||
                    (!isDownloading && !(other instanceof HomeGuideDownloading));
        }

        @Override
        public boolean areContentsTheSame(HomeGuide old, HomeGuide altered) {
            return old.equals(altered) && guideClassesMatch(old, altered);
        }

        @Override
        public boolean areItemsTheSame(HomeGuide old, HomeGuide altered) {
            return old.getId() == altered.getId();
        }
    };

    public GuidesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        rowAdapter.setDiffDelegate(diffDelegate);
        cardAdapter.setDiffDelegate(diffDelegate);
        snapHelper = new StartSnapHelper();
        // Snapping is attached once here and stays active in both row and card modes.
        snapHelper.attachToRecyclerView(this);
        setNestedScrollingEnabled(false);
        divider = ContextCompat.getDrawable(getContext(), R.drawable.row_keyline);
        // mutate gives this view its own drawable state, so the tint set next does not spread to
        // other users of the same keyline drawable.
        divider = divider.mutate();
        divider.setColorFilter(ContextCompat.getColor(context, R.color.card_keyline), PorterDuff.Mode.SRC_IN);
    }

    private void changeLayoutManager(boolean isUsingRows) {
        // Assumes a LinearLayoutManager is already set on this view; the cast fails for any other
        // manager. Only the orientation changes, so the manager and its scroll state are kept.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        layoutManager.setOrientation(isUsingRows ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
    }

    private RecyclerView.ItemAnimator createRowAnimator() {
        RecyclerView.ItemAnimator rowitemAnimator = new RowItemAnimator();
        rowitemAnimator.setAddDuration(300l);
        rowitemAnimator.setChangeDuration(0l);
        rowitemAnimator.setMoveDuration(300l);
        rowitemAnimator.setRemoveDuration(500l);
        return rowitemAnimator;
    }

    private void updatePadding(boolean isUsingRows) {
        int horizontalPadding = isUsingRows ? 0 : getResources().getDimensionPixelSize(R.dimen.base_h_padding_medium);
        int topBottomPadding = isUsingRows ? 0 : 0;
        setPadding(horizontalPadding, topBottomPadding, horizontalPadding, topBottomPadding);
        // With clipping off, cards scroll through the horizontal padding instead of being cut off
        // at its edge.
        setClipToPadding(false);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The divider is only re-tinted in row mode; in card mode it keeps its old tint until the
        // next theme application made while rows are in use.
        if (usingRows) {
            divider = divider.mutate();
            divider.setColorFilter(theme.get(ThemeColor.CARD_KEYLINE), PorterDuff.Mode.SRC_IN);
            setDivider(divider);
        }
    }

    public int getMaxRowLength() {
        return getResources().getInteger(R.integer.app_home_max_guide_rows);
    }

    public void setItems(List<HomeGuide> homeGuides) {
        if (usingRows) {
            rowAdapter.setItems(homeGuides);
        } else {
            cardAdapter.setItems(homeGuides);
        }
    }

    public void setMethodType(String methodType) {
        rowAdapter.setMethodType(methodType);
        cardAdapter.setMethodType(methodType);
    }

    /**
     * Adapter, padding, orientation and divider must all change together; a stale divider or
     * orientation would render rows sideways or draw keylines between cards.
     */
    public void setUsingRows(boolean usingRows) {
        this.usingRows = usingRows;

        if (usingRows) {
            setAdapter(rowAdapter);
        } else {
            setAdapter(cardAdapter);
        }

        updatePadding(usingRows);
        changeLayoutManager(usingRows);

        if (usingRows) {
            setDivider(divider);
        } else {
            // Passing null removes the keyline so cards are not separated by lines.
            setDivider(null);
        }
    }

}
