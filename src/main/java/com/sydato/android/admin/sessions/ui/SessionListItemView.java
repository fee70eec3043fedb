/*
 * Shows one row of the schedule list: the session's title, its time or day span, and a marker when
 * the session changed after the guide was last published. The guide is read from the hosting
 * activity's intent once the layout is inflated, and bindObject then formats times in the guide's
 * time zone. Clicking the row opens the session editor for the bound session.
 */
package com.sydato.android.admin.sessions.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.activity.AdminEditSessionActivity;
import com.sydato.android.admin.sessions.util.Session;
import com.sydato.bindableadapter.Bindable;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.themeable.ChameleonGBLinearLayout;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SessionListItemView extends ChameleonGBLinearLayout implements Bindable<Session> {

    private Guide guide;
    private Session session;

    private TextView title;

    private TextView unpublishedUpdates;

    private TextView startTime;
    private TextView endTime;

    /**
     * Prints the hour without a leading zero, the minutes and the AM/PM marker, such as 9:05 PM.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("h':'mm' 'aa");

    public SessionListItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Clicks do nothing until both a session and a guide are present.
        setOnClickListener(view -> onClick());
    }

    /**
     * Parse failures are logged and leave the guide null, so later binds leave the views
     * untouched.
     */
    private void extractIntentExtras() {
        if (((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() == null) {
            return;
        }

        Bundle bundle = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();

        if (bundle != null) {
            try {
                this.guide = new GuideParams(bundle).getGuide();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when GUIDE_IS_PUBLISHED is set or the last-publish time is -1; otherwise it
     * compares the session's lastUpdated instant against that millisecond value.
     */
    private boolean hasUnpublishedUpdates() {
        if (GlobalsUtil.GUIDE_IS_PUBLISHED) {
            return false;
        } else if (GlobalsUtil.GUIDE_LAST_PUBLISHED_MILLISECONDS == -1) {
            return false;
        } else {
            return (DateTime.parse(session.getLastUpdated()).isAfter(GlobalsUtil.GUIDE_LAST_PUBLISHED_MILLISECONDS));
        }
    }

    private void onClick() {
        if (session != null && guide != null) {
            AdminEditSessionActivity.start(getContext(), guide.getGuideId(), session);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are looked up before the edit-mode check so a layout preview still has them.
        title = (TextView) findViewById(R.id.title);
        startTime = (TextView) findViewById(R.id.startTime);
        endTime = (TextView) findViewById(R.id.endTime);
        unpublishedUpdates = (TextView) findViewById(R.id.unpublishedUpdates);

        if (isInEditMode()) {
            return;
        }

        // The guide must be set here, before bindObject runs, because bindObject needs its time
        // zone.
        extractIntentExtras();
    }

    @Override
    public void bindObject(Session object) {
        this.session = object;

        if (object != null && guide != null) {
            title.setText(object.getName().getWithDefaultLocale());

            DateTime start = DateTime.parse(object.getStartTime()).toDateTime(guide.getSummary().dateTimeZone);
            DateTime end = DateTime.parse(object.getEndTime()).toDateTime(guide.getSummary().dateTimeZone);

            // Three cases are handled: all-day sessions show a label only, sessions ending on a
            // later local day show a day count, and all others show start and end times.
            if (object.isAllDay()) {
                startTime.setText(R.string.ALL_DAY);
                endTime.setVisibility(View.GONE);
            } else if (end.withTimeAtStartOfDay().isAfter(start.withTimeAtStartOfDay())) {
                startTime.setText(timeFormatter.print(start));
                // For a session from 10 PM one day to 1 AM the next, daysBetween gives 1, and
                // adding one counts both days, so 2 is shown.
                endTime.setText(String.format(getResources().getString(R.string.TIME_DAYS_OTHER), Days.daysBetween(start.toLocalDate(), end.toLocalDate()).getDays() + 1));
                endTime.setVisibility(View.VISIBLE);
            } else {
                startTime.setText(timeFormatter.print(start));
                endTime.setText(timeFormatter.print(end));
                endTime.setVisibility(View.VISIBLE);
            }

            unpublishedUpdates.setVisibility(hasUnpublishedUpdates() ? View.VISIBLE : View.GONE);
        }
    }
}
