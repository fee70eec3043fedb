package com.sydato.android.schedule.details;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sydato.android.schedule.details.fragment.EventDetailsFragment;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.SingleFragmentModuleActivity;

/**
 * The details of one session of a guide (or of an ad hoc meeting): an EventDetailsFragment with the
 * session's tabs. Opened for the guide of its GuideParams extras and the session of its "id" extra
 * (a number, or a string from a link or a search result).
 */
@dagger.hilt.android.AndroidEntryPoint(SingleFragmentModuleActivity.class)
public class EventDetailsActivity extends Hilt_EventDetailsActivity {
    private static final String IS_ADHOC_KEY = "isAdHoc";

    public static Intent getIntent(Context context, long guideId, long eventId) {
        return getIntent(context, guideId, eventId, false);
    }

    /**
     * isAdHoc opens an ad hoc meeting of the user's schedule instead of a session of the guide.
     */
    public static Intent getIntent(Context context, long guideId, long eventId, boolean isAdHoc) {
        Intent intent = new Intent(context, EventDetailsActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra(ID_KEY, eventId);
        intent.putExtra(IS_ADHOC_KEY, isAdHoc);
        return intent;
    }

    @Override
    protected Fragment makeFragment() {
        return EventDetailsFragment.newInstance(guideId, getIdFromExtras(),
                getIntent().getBooleanExtra(IS_ADHOC_KEY, false));
    }
}
