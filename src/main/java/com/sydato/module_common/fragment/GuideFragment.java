package com.sydato.module_common.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeableActivity;

/**
 * A fragment that shows part of one guide, named by the GuideParams in its arguments (the guide
 * shell's content fragments are made this way by the FragmentResolver).
 */
public abstract class GuideFragment extends Fragment {

    private Guide guide;

    /**
     * The guide of the arguments; null when the arguments name none or it is not on the device.
     */
    public Guide getGuide() {
        if (guide == null) {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey(GuideParams.GUIDE_ID_KEY)) {
                guide = new GuideParams(arguments).getGuide();
            }
        }
        return guide;
    }

    /**
     * Whether the fragment's screen is coloured by the app theme.
     */
    public boolean hasTheme() {
        return getCurrentTheme() != null;
    }

    /**
     * The app theme of the fragment's screen; null when the screen takes none.
     */
    public AppTheme getCurrentTheme() {
        return getActivity() instanceof AppThemeableActivity
                ? ((AppThemeableActivity) getActivity()).getCurrentTheme() : null;
    }

    /**
     * Shows the given guide (instead of the one the arguments name).
     */
    public void init(Guide guide) {
        this.guide = guide;
    }

    /**
     * Whether the toolbar above this fragment casts a shadow; fragments with a header of their own
     * that joins the toolbar return false.
     */
    public boolean elevateToolbar() {
        return true;
    }
}
