/*
 * Shows a category's points of interest as a grid or a list, picked by the "mode" argument.
 * onCreateView inflates the matching layout and view wrapper. Each onResume builds the adapter
 * from a PoiQuery the first time; on later calls it rebinds the adapter and refreshes it with the
 * current search text. It then subscribes to broadcast channels whose messages reload the data.
 * The action bar search narrows the adapter, and every setup ends with a gated-feature check that
 * decides whether the list is shown locked.
 */
package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydato.android.R;
import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.thread.RecursiveLooper;
import com.sydato.android.view.PoisFragmentView;
import com.sydato.android.view.PoisGridFragmentView;
import com.sydato.android.view.PoisListFragmentView;
import com.sydato.android.view.adapter.PoiAdapter;
import com.sydato.android.view.adapter.PoiGridAdapter;
import com.sydato.android.view.adapter.PoiListAdapter;
import com.sydato.models.ThemeColor;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GatedFeaturePersistence;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.PoiQuery;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.sync.messaging.BroadcastMessageManager;
import com.sydato.sync.messaging.MessageListener;
import com.sydato.sync.messaging.MessageManager;
import com.sydato.ui.util.ActionBarFilter;

public class PoisFragment extends GuideFragment implements ActionBarFilter.Listener, MessageListener {

    /**
     * Argument key for the layout mode: only the value "grid" gives the grid layout, and any other
     * value or a missing one gives the list.
     */
    public static final String KEY_MODE = "mode";
    public static final String MODE_LIST = "list";
    public static final String MODE_GRID = "grid";

    /**
     * Argument key whose string, when present, becomes the activity title in onCreate.
     */
    private final String TITLE_KEY = "title";

    private PoisFragmentView fragmentView;
    private PoiAdapter adapter;
    private DaoSession daoSession;
    private ActionBarFilter filter;
    private MessageManager messageManager;
    /**
     * Gates onMessage: it is false while listeners are being registered and is set back to true
     * later by setLoadDataToTrue, so messages handled in between do not reload.
     */
    private boolean loadData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate so it exists before onCreateOptionsMenu hands it the menu and before
        // filter() and loadData read its text.
        filter = new ActionBarFilter(getContext(), R.string.SEARCH_HINT);
        filter.setListener(this);

        if((getArguments() != null) && (getArguments().getString(TITLE_KEY)!= null) ) {

            final String sub = getArguments().getString(TITLE_KEY);
            getActivity().setTitle(sub);

        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        filter.onCreateOptionsMenu(menu, inflater);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v;

        // The same isGridMode check later picks the adapter type in loadData, so the layout, the
        // view wrapper and the adapter always match.
        if (isGridMode()) {
            v = inflater.inflate(R.layout.fragment_pois_grid, container, false);
            fragmentView = new PoisGridFragmentView(v, this);
        }
        else {
            v = inflater.inflate(R.layout.fragment_pois_list, container, false);
            fragmentView = new PoisListFragmentView(v, this);
        }

        if (hasTheme()) {
            v.setBackgroundColor(getCurrentTheme().get(ThemeColor.APP_BGD));
        }

        // The session is created once and kept across view recreations, because the field survives
        // while the fragment instance does.
        if (daoSession == null) {
            daoSession = new GuidebookDatabase(getActivity()).newAppSession();
        }

        return v;
    }

    @Override
    public void onPause() {
        unregisterToMessageManager();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        finishSetUpOrLoadDB();
        registerToMessageManager();
    }

    private void finishSetUpOrLoadDB() {
        // On a resume after the first, the existing adapter is bound again to fragmentView, which
        // onCreateView may have replaced, and the gate check runs again. loadData then refreshes
        // the adapter rather than building a new one.
        if(adapter != null) { finishSetUp(); }
        loadData();
    }

    private String getMode() {
        return getArguments().getString(KEY_MODE);
    }

    private boolean isGridMode() {
        // Null or empty mode falls through to list. For example, null gives false, "list" gives
        // false and "grid" gives true.
        return !TextUtils.isEmpty(getMode()) && getMode().equals(MODE_GRID);
    }

    private void loadData() {
        // Only the first call builds the adapter; every later call refreshes the existing one.
        if (adapter==null) {

            final String category = getArguments().getString("category");
            final boolean isAlphabetical = getArguments().getBoolean("alphabetical", false);
            // The query takes the "category" argument, the "alphabetical" flag (false when absent)
            // and the result of the guide database's rank-exists query.
            final PoiQuery poiQuery = new PoiQuery(category, isAlphabetical,
                          getGuide().getDatabase(getContext()).queryGuidePoiCategoryRankExists());

            if (isGridMode()) {        // grid view
                adapter = new PoiGridAdapter(
                        getActivity(),
                        getGuide(),
                        getGuide().getDatabase(getActivity()),
                        poiQuery,
                        getGuide().getBundle(),
                        category,
                        getFragmentManager());
            }
            else {
                adapter = new PoiListAdapter(
                        getActivity(),
                        getGuide(),
                        getGuide().getDatabase(getActivity()),
                        poiQuery,
                        getGuide().getBundle(),
                        category,
                        getFragmentManager()
                );
            }

            // Binds the new adapter to the view and runs the gate check, the same steps a later
            // resume repeats through finishSetUpOrLoadDB.
            finishSetUp();

        } else {
            // Refreshing with the current filter text keeps an active search applied after a
            // reload.
            adapter.refresh(filter.getFilter());
        }
    }

    private void registerToMessageManager(){
        if(messageManager == null){
            messageManager = new BroadcastMessageManager(getActivity());
        }

        // Cleared before the five registrations so that any onMessage reached before
        // setLoadDataToTrue's runnable runs is ignored.
        loadData = false;

        messageManager.registerListener("ITEM", this);
        messageManager.registerListener("CONTENT", this);
        messageManager.registerListener("RANK", this);
        messageManager.registerListener("LIST", this);
        messageManager.registerListener("DETAILS", this);

        setLoadDataToTrue();
    }

    private void setLoadDataToTrue(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                loadData = true;
            }
        };

        // The flag is reset by a runnable handed to a RecursiveLooper on the main looper, not set
        // directly here.
        new RecursiveLooper(Looper.getMainLooper(), runnable).loop(2);
    }

    private void unregisterToMessageManager(){
        // These are the same five channels that registerToMessageManager subscribes to.
        messageManager.unregisterListener("ITEM", this);
        messageManager.unregisterListener("CONTENT", this);
        messageManager.unregisterListener("RANK", this);
        messageManager.unregisterListener("LIST", this);
        messageManager.unregisterListener("DETAILS", this);
    }

    @Override
    public void onMessage() {
        // A message on any registered channel builds the adapter or refreshes it, unless the flag
        // is false.
        if(this.loadData)
            loadData();
    }

    public void checkGatedFeatureForPOIs(){
        long guideId = getGuide().getGuideId();
        String category = getArguments().getString("category");

        String attendeeId = "";

        // attendeeId stays the empty string unless there is a current user and a registered
        // attendee id other than -1. For example, id 42 becomes "42".
        if (GlobalsUtil.CURRENT_USER != null && RegisterUserManager.get().getAttendeeId() != -1) {
            attendeeId = "" + RegisterUserManager.get().getAttendeeId();
        }

        // The lock is looked up per guide, for this category, as custom-list content.
        boolean isLocked = Persistence.GATED_FEATURE_PERSISTENCE.get(guideId)
                .isGatedFeature(attendeeId, category, GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST);

        fragmentView.showPoisList(getContext(), isLocked);
    }

    public void finishSetUp() {
        fragmentView.setUpViewsAfterLoading(adapter);
        checkGatedFeatureForPOIs();
    }

    public PoiAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void filter(String filterText) {
        // Searches are ignored until the adapter exists. The no-results state is shown exactly
        // when the filtered count is zero.
        if (adapter != null) {
            adapter.search(filterText);
            if (fragmentView != null) {
                fragmentView.showNoResults(adapter.getCount() == 0);
            }
        }
    }

    /**
     * Expanding and collapsing the action bar filter need no handling here.
     */
    @Override
    public void expand() {

    }

    @Override
    public void collapse() {

    }

}
