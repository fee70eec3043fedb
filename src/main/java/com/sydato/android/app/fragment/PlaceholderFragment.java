package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.ui.util.AppThemeUtil;

/**
 * The guide shell's empty content, shown while no menu item is selected or when the selected
 * item's screen cannot be shown in the shell: the app background, nothing on it.
 */
public class PlaceholderFragment extends GuideFragment {

    public static PlaceholderFragment create(int guideId) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        fragment.setArguments(new GuideParams(guideId).toBundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(AppThemeUtil.getColor(inflater.getContext(), R.color.app_bgd));
        return view;
    }
}
