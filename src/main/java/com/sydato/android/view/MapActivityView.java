/*
 * Builds the map screen around an activity: a spinner of the guide's maps read from the guide
 * database in ascending rank order, a panel for the selected region, and the activity's action
 * bar. Choosing a spinner item passes that item's GuideMap to the optional Listener. Clicking the
 * selection panel opens the region through RegionSelection.open with the guide id. The constructor
 * must fetch the session and map DAO before building the spinner, because the spinner is filled
 * from that DAO.
 */
package com.sydato.android.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.sydato.android.R;
import com.sydato.android.model.RegionSelection;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideMap;
import com.sydato.persistence.guide.GuideMapDao;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.ActionBarUtil;

public class MapActivityView {

    public interface Listener {
        void onMapSelected(GuideMap map);
    }

    @Nullable
    private ActionBar actionBar;

    @Nullable
    private MapSearchView searchView;

    private final AppCompatActivity activity;
    private final DaoSession session;
    private final GuideMapDao mapDao;
    private final Context context;

    private final Guide guide;
    private final int guideId;

    private final LegacyMapSpinner mapSpinner;
    private final SelectionView selectionView;

    /**
     * Runs when the search view closes and hides the action bar's custom view. It relies on
     * actionBar having been fetched by initSearchViewAndBar in the constructor.
     */
    private final BaseMapSearchView.Listener searchListener = new BaseMapSearchView.Listener() {
        @Override
        public void onClose() {
            actionBar.setDisplayShowCustomEnabled(false);
        }

        @Override
        public void onOpen() {
        }
    };

    /**
     * Reads guideId when the click happens, not when this field is set. So it does not matter that
     * the constructor assigns guideId after the selection view is built.
     */
    private final SelectionView.Listener selectionListener = new SelectionView.Listener() {
        @Override
        public void onClick(RegionSelection selection) {
            selection.open(guideId, context);
        }
    };

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initMapSpinner registers it. If no Listener has been set, the click is dropped.
     */
    private final LegacyHeaderSpinner.Listener<LegacyMapSpinner.MapSpinnerItem> spinnerListener = new LegacyHeaderSpinner.Listener<LegacyMapSpinner.MapSpinnerItem>() {
        @Override
        public void onItemClicked(LegacyMapSpinner.MapSpinnerItem item) {
            if (hasListener()) {
                listener.onMapSelected(item.getMap());
            }
        }
    };

    @Nullable
    private Listener listener;

    /*****************************************
     * Constructor
     ****************************************/
    public MapActivityView(View containerView, Guide guide, AppCompatActivity activity) {

        // The guide opens its own database with the activity as context. That database's session
        // supplies the map DAO used below.
        final GuideDatabase db = guide.getDatabase(activity);


        this.activity = activity;

        context = activity;

        this.session = db.getSession();
        // Must be assigned before initMapSpinner on the next line, because that method queries
        // mapDao to fill the spinner.
        mapDao = session.getGuideMapDao();
        mapSpinner = initMapSpinner(containerView);
        selectionView = initSelectionView(containerView);

        this.guide = guide;
        guideId = guide.getGuideId();

        // Fetches the action bar and sets its home button. openSearch repeats this step before it
        // shows the search view.
        initSearchViewAndBar();
    }

    /*****************************************
     * Public Methods
     ****************************************/
    public boolean closeSearch() {
        // searchView is only ever assigned by initSearchView, which nothing here calls, so it may
        // be null here: nothing is open then.
        if (searchView != null && searchView.isOpen()) {
            searchView.close();
            // Returns true only when an open search view was closed. Otherwise it returns false
            // and changes nothing.
            return true;
        }

        return false;
    }

    public void hideSelection() {
        selectionView.hide();
    }

    public void openSearch() {
        initSearchViewAndBar();
        // Turns on the action bar's custom view so the search view inside it becomes visible
        // before it is opened.
        actionBar.setDisplayShowCustomEnabled(true);
        searchView.open();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A positive count shows the panel's no-selection state, so 3 regions shows the prompt. A
     * count of zero or below hides the panel entirely.
     */
    public void setRegionCount(int count) {
        if (count > 0) {
            showNoSelection();
        } else {
            hideSelection();
        }
    }

    public void setSelection(RegionSelection selection) {
        selectionView.setSelection(selection);
    }

    public void setSpinnerItem(LegacyMapSpinner.MapSpinnerItem item) {
        mapSpinner.setSelectedItem(item);
    }

    public void showNoSelection() {
        selectionView.showNoSelection();
    }

    public void showSelection() {
        selectionView.show();
    }

    /*****************************************
     * Private Methods
     ****************************************/
    private boolean hasListener() {
        return listener != null;
    }

    private ActionBar initActionBar(AppCompatActivity activity) {
        return activity.getSupportActionBar();
    }

    private LegacyMapSpinner initMapSpinner(View containerView) {
        // The spinner is looked up inside the spinner container. Both ids must exist in the
        // layout, or the lookup fails.
        final AppCompatSpinner spinner = (AppCompatSpinner) containerView
                .findViewById(R.id.spinner_container)
                .findViewById(R.id.spinner);

        final LegacyMapSpinner mapSpinner = new LegacyMapSpinner(spinner);

        mapSpinner.setListener(spinnerListener);

        // Maps ordered by rank
        for (GuideMap map : mapDao
                .queryBuilder()
                .orderAsc(GuideMapDao.Properties.Rank)
                .list()) {
            mapSpinner.addItem(new LegacyMapSpinner.MapSpinnerItem(map));
        }

        return mapSpinner;
    }

    private MapSearchView initSearchView(Guide guide, GuideDatabase database) {

        final MapSearchView searchView = (MapSearchView) actionBar.getCustomView();

        actionBar.setDisplayShowCustomEnabled(false);
        searchView.setGuide(guide);
        searchView.setDatabase(database);
        searchView.setListener(searchListener);

        return searchView;
    }

    private void initSearchViewAndBar() {
        actionBar = initActionBar(activity);
        ActionBarUtil.setHomeButton(context, actionBar);
    }

    private SelectionView initSelectionView(View containerView) {

        // Wraps the layout's selection_view. Clicks on it go to selectionListener.
        final SelectionView view = new SelectionView(containerView.findViewById(R.id.selection_view));
        view.setListener(selectionListener);
        return view;
    }
}
