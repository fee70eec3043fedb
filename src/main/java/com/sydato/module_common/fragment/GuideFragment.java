package com.sydato.module_common.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sydato.module_common.GuideParams;
import com.sydato.module_common.Sharer;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeableActivity;

/**
 * A fragment that shows part of one guide, named by the GuideParams in its arguments (the guide
 * shell's content fragments are made this way by the FragmentResolver).
 */
public abstract class GuideFragment extends Fragment {

    private Guide guide;

    /** The guide's id, as a fragment reads it from its arguments (SessionDiscussionFragment, ModuleFragment). */
    protected long guideId;

    /** The guide's database session (its DAOs), once the fragment is created (MapContainerFragment reads it). */
    protected DaoSession session;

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

    /**
     * Whether this fragment puts its actions (refresh, search, filters) in the shell's toolbar; asked
     * once it is created (true unless a fragment says no, as ScheduleFragment does).
     */
    public boolean guideFragmentHasOptionsMenu() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(guideFragmentHasOptionsMenu());
        if (getGuide() != null) {
            session = Persistence.GUIDE_SESSION.get((long) getGuide().getGuideId());
        }
    }

    /** What the fragment's share action shares; none unless a fragment says (MapContainerFragment, AbstractFragment). */
    protected Sharer.Shareable getShareable() {
        return null;
    }

    /** Whether the fragment took the back key for a step of its own (MapContainerFragment clears a pick first). */
    public boolean onBackPressed() {
        return false;
    }

    /** Once the view exists, the fragment is shown its guide (fragments that fill their view from it override init). */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getGuide() != null) {
            init(getGuide());
        }
    }
}
