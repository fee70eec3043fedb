/*
 * Base fragment for details screens. A subclass passes a type code, which together with the
 * module's guide and item ids selects a DetailsContext and inflates the details layout for it. It
 * also adds a notes menu entry when the guide has notes, and shows a video header only when the
 * context yields a video link.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.NotesMenuItem;
import com.sydato.android.app.activity.guide.details.poi.PoiQuickInfoView;
import com.sydato.android.app.activity.guide.details.poi.PoiVideoHeaderView;
import com.sydato.android.app.activity.video.VideoUtil;
import com.sydato.module_common.fragment.ModuleFragment;

public abstract class DetailsFragment extends ModuleFragment {
    /**
     * Passed to DetailsLayout.getContext: 1 selects sessions, 2 POIs and 4 limited sessions; any
     * other value falls back to the guide context.
     */
    private final int type;
    private Link videoLink;
    private PoiVideoHeaderView poiVideoHeaderView;

    protected DetailsFragment(int type) {
        this.type = type;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds the quick info adapter after a configuration change; the fragment's view must
        // exist and contain poiQuickInfo.
        PoiQuickInfoView view = getView().findViewById(R.id.poiQuickInfo);
        view.setAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DetailsContext context = DetailsLayout.getContext(requireContext(), type, guideId, id);
        View view = DetailsLayout.inflate(context, inflater, container);
        NotesMenuItem.addIfHasNotes(getActivity(), view, guideId, menuObservable, Menu.NONE, R.drawable.ic_compose_24);
        // Kept because the header is looked up only in onViewCreated, which runs after this method
        // returns.
        videoLink = VideoUtil.getVideoLink(context);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        poiVideoHeaderView = view.findViewById(R.id.detailsVideoHeaderView);
        // Layouts without a video header skip this; a header that exists is hidden when there is
        // no link.
        if (poiVideoHeaderView != null) {
            if (videoLink != null) {
                poiVideoHeaderView.setVisibility(View.VISIBLE);
                poiVideoHeaderView.initialize(videoLink);
            } else {
                poiVideoHeaderView.setVisibility(View.GONE);
            }
        }
    }
}
