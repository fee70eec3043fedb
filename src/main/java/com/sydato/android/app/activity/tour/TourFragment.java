/*
 * A fragment that inflates the tour overview, passes it the tour id from its arguments, and
 * forwards its lifecycle to the MapView inside it. Before inflating, it puts the global guide's
 * params on the activity intent if the intent has no extras, so views that read the intent find
 * them. Map state is saved under its own key and restored from there, falling back to the whole
 * saved bundle.
 */
package com.sydato.android.app.activity.tour;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;

public class TourFragment extends GuideFragment {

    private MapView mapView;
    private long tourId;
    private final String MAP_BUNDLE = "mapViewInstanceState";

    /**
     * Sets the global guide's params as intent extras when the activity intent has none.
     */
    private void addGuideParamsIfExtrasMissing() {
        // Acts only when the intent exists and has no extras. Without a global guide the intent is
        // set back unchanged.
        if (getActivity().getIntent() != null &&
                getActivity().getIntent().getExtras() == null) {

            Intent intent = getActivity().getIntent();
            Guide guide = GlobalsUtil.GUIDE;
            if (guide != null) {
                GuideParams guideParams = new GuideParams(guide.getProductIdentifier(),
                        guide.getGuideId());
                guideParams.setAsExtras(intent);
            }
            getActivity().setIntent(intent);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        addGuideParamsIfExtrasMissing();
        TourOverviewContainerView view = (TourOverviewContainerView) inflater.inflate(R.layout.view_tour_overview, container, false);
        // A missing or empty "id" argument gives 0, and a non-numeric one makes Long.parseLong
        // throw.
        tourId = TextUtils.isEmpty(getArguments().getString("id")) ?
                0 : Long.parseLong(getArguments().getString("id"));
        // The view gets a tour id only when it is positive.
        if(tourId > 0) {
            view.setTourId(tourId);
        }
        mapView = view.findViewById(R.id.mapView);
        if (savedInstanceState == null) {
            mapView.onCreate(savedInstanceState);
        } else {
            // Prefers the nested map bundle and falls back to the whole saved state when that key
            // is absent.
            Bundle mapViewSaveState = savedInstanceState.getBundle(MAP_BUNDLE) != null ?
                    savedInstanceState.getBundle(MAP_BUNDLE) :
                    savedInstanceState;
            mapView.onCreate(mapViewSaveState);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        // The map pauses before the fragment, the reverse of onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        // The map writes into a copy of the outgoing state, which is then nested under MAP_BUNDLE
        // for onCreateView to read.
        Bundle mapViewSaveState = new Bundle(outBundle);
        mapView.onSaveInstanceState(mapViewSaveState);
        outBundle.putBundle(MAP_BUNDLE, mapViewSaveState);
        super.onSaveInstanceState(outBundle);
    }
}
