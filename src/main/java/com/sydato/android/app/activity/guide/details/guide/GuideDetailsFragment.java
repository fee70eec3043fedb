package com.sydato.android.app.activity.guide.details.guide;

import com.sydato.android.app.activity.guide.details.DetailsFragment;

/**
 * The guide's general information, the guide menu's "generalinfo" module: the details page of the
 * guide itself (GuideDetailsContext: its cover, description, quick info and venue, whose pin is
 * the general info's "geninfo" map pin).
 */
public class GuideDetailsFragment extends DetailsFragment {
    /** Neither a session (1, 4) nor a point of interest (2): DetailsLayout gives the guide's context. */
    private static final int TYPE_GUIDE = 0;

    public GuideDetailsFragment() {
        super(TYPE_GUIDE);
    }
}
