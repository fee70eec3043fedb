/*
 * Edits an existing schedule session or creates a new one. Once inflated, it binds the child
 * views, reads the guide and an optional session from the host activity's intent, and fills the
 * fields in the guide's time zone. The location is fetched asynchronously and tracked by
 * locationLoaded. The description is edited in a separate activity, and the result comes back
 * through descriptionObserver. save rebuilds a Session from the views, diffs it against the loaded
 * one and sends only the diff; updates and deletes both use this view as their Retrofit callback,
 * which finishes the activity on success.
 */
package com.sydato.android.admin.sessions.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.snackbar.Snackbar;
import com.sydato.android.R;
import com.sydato.android.admin.sessions.activity.AdminEditSessionActivity;
import com.sydato.android.admin.sessions.activity.AdminEditSessionDescriptionActivity;
import com.sydato.android.admin.sessions.util.Location;
import com.sydato.android.admin.sessions.util.LocationsApi;
import com.sydato.android.admin.sessions.util.ScheduleApi;
import com.sydato.android.admin.sessions.util.Session;
import com.sydato.android.admin.ui.SessionLocationView;
import com.sydato.android.util.DiffUtil;
import com.sydato.android.view.OnCheckedChangedVisibilityListener;
import com.sydato.models.TranslatableField;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.DateUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditSessionView extends FrameLayout implements Callback<ResponseBody> {

    private TextView timezoneText;
    private Guide guide;
    private View startEndDateTimeContainer;
    private FrameLayout allDayDateContainer;
    private View descriptionContainer;
    private EditText sessionName;
    private SwitchCompat allDaySession;
    private DateTimeView startDateTimeView;
    private DateTimeView endDateTimeView;
    private DateView allDayDateView;
    private TextView description;
    private SessionLocationView location;
    private View cancelSession;
    private Session session;

    /**
     * True when the intent had no session key; it hides the delete action and makes setSession
     * build defaults instead of copying a session.
     */
    private boolean isNewSession;
    /**
     * Makes the description formatting warning appear only on the first tap per view instance.
     */
    private boolean hasShownFormattingWarning = false;
    /**
     * Set once the description activity returns a result; from then on, updateSessionModel
     * converts the displayed plain text to HTML instead of reusing the stored HTML.
     */
    private boolean descriptionChanged = false;
    /**
     * Separates "no location shown because the fetch has not finished" from "no location chosen",
     * so updateSessionModel does not wipe stored locations before they load.
     */
    private boolean locationLoaded = false;

    public EditSessionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd));
    }

    /**
     * Resolves the hosting activity from the context and pulls the guide and the session
     * parcelable out of its intent extras; it returns early when there is no intent.
     */
    private void extractIntentExtras() {
        if (((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() == null) {
            return;
        }
        Bundle extras = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();
        if (extras != null) {
            try {
                guide = new GuideParams(extras).getGuide();
                // Only the presence of the session key decides the mode; a key whose value is null
                // still counts as edit mode, and setSession(null) then builds an empty session.
                isNewSession = !extras.containsKey(AdminEditSessionActivity.SESSION_KEY);
                setSession(isNewSession ? null : (Session) extras.getParcelable(AdminEditSessionActivity.SESSION_KEY));
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void setDescriptionText(String text) {
        description.setText(text);
        description.setTextColor(AppThemeUtil.getColor(getContext(), R.color.app_bgd_text_main));
    }

    /**
     * For a non-null session, copies its name, all-day flag, times, description and location into
     * the views; for null, installs an empty Session with default times. Times are set only when a
     * guide exists, because the zone comes from its summary.
     */
    private void setSession(Session session) {
        if (session != null) {
            this.session = session;

            String name = session.getName().getWithDefaultLocale();
            sessionName.setText(name);
            // Places the cursor after the last character of the name.
            sessionName.setSelection(name.length());
            allDaySession.setChecked(session.isAllDay());
            if (this.guide != null) {
                DateTimeZone dateTimeZone = guide.getSummary().dateTimeZone;
                startDateTimeView.setTimeZone(dateTimeZone);
                // Stored times are parsed as ISO strings and converted to the guide zone so the
                // pickers show local wall time; for example, 12:00 UTC shows as 14:00 in a zone
                // two hours ahead.
                startDateTimeView.setDateTime(DateTime.parse(session.getStartTime()).toDateTime(dateTimeZone));

                endDateTimeView.setTimeZone(dateTimeZone);
                endDateTimeView.setDateTime(DateTime.parse(session.getEndTime()).toDateTime(dateTimeZone));

                allDayDateView.setTimeZone(dateTimeZone);
                // The all-day picker gets the start's day at midnight in the guide zone.
                allDayDateView.setDate(DateTime.parse(session.getStartTime()).toDateTime(dateTimeZone).withTimeAtStartOfDay());
            }
            // description should be stripped of html before it is shown
            TranslatableField descriptionHtml = session.getDescriptionHtml();
            if (descriptionHtml != null && descriptionHtml.getWithDefaultLocale() != null) {
                setDescriptionText(Html.fromHtml(descriptionHtml.getWithDefaultLocale()).toString());
            }
            if(session.getLocations() != null && !session.getLocations().isEmpty()) {
                // Only the first location id is fetched; the result arrives later in
                // locationCallback, so the location view stays as it was until then.
                locationsApi.getLocation(session.getLocations().get(0)).enqueue(locationCallback);
            } else {
                location.setSelectedLocation(null);
            }
        } else {
            // New-session defaults in the guide zone: start is one hour from now, end is two hours
            // from now, and the all-day date is tomorrow at midnight; at 09:15 that gives a start
            // of 10:15 and an end of 11:15.
            this.session = new Session();
            if (this.guide != null) {
                startDateTimeView.setTimeZone(this.guide.getSummary().dateTimeZone);
                startDateTimeView.setDateTime(DateTime.now(this.guide.getSummary().dateTimeZone).plusHours(1));

                endDateTimeView.setTimeZone(this.guide.getSummary().dateTimeZone);
                endDateTimeView.setDateTime(DateTime.now(this.guide.getSummary().dateTimeZone).plusHours(2));

                allDayDateView.setTimeZone(this.guide.getSummary().dateTimeZone);
                allDayDateView.setDate(DateTime.now(this.guide.getSummary().dateTimeZone).withTimeAtStartOfDay().plusDays(1));
            }
        }
    }

    private void showError(@StringRes int error) {
        Snackbar.make(this, error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The API clients are built once per view instance, when its fields are initialised.
     */
    private final ScheduleApi scheduleApi = RetrofitProvider.newBuilderApi(ScheduleApi.class);
    private final LocationsApi locationsApi = RetrofitProvider.newBuilderApi(LocationsApi.class);

    /**
     * Create a new session model from updated views
     * @return the session model
     */
    private Session updateSessionModel() {
        // Builds a separate Session instead of modifying this.session, so the loaded model stays
        // available for the diff.
        Session session = new Session();
        session.setName(new TranslatableField());
        session.getName().putWithDefaultLocale(sessionName.getText().toString());
        session.setAllDay(allDaySession.isChecked());

        if (session.isAllDay()) {
            DateTime dateTime = allDayDateView.getData();
            // All-day sessions take both start and end from the same picker, so the stored start
            // and end are equal.
            session.setStartTime(DateUtil.dateTimeToBuilderTimeString(dateTime.toDateTime(DateTimeZone.UTC)));
            session.setEndTime(DateUtil.dateTimeToBuilderTimeString(allDayDateView.getData().toDateTime(DateTimeZone.UTC)));
        } else {
            DateTime dateTime = startDateTimeView.getData();
            // Picker values are in the guide zone and are converted to UTC before formatting;
            // 14:00 in a UTC+2 zone is stored as 12:00 UTC.
            session.setStartTime(DateUtil.dateTimeToBuilderTimeString(dateTime.toDateTime(DateTimeZone.UTC)));
            session.setEndTime(DateUtil.dateTimeToBuilderTimeString(endDateTimeView.getData().toDateTime(DateTimeZone.UTC)));
        }

        session.setDescriptionHtml(new TranslatableField());
        // An edited description is wrapped back into HTML from the plain text on screen; otherwise
        // the original HTML is copied unchanged, so a description that was never edited keeps its
        // markup.
        if (descriptionChanged) {
            session.getDescriptionHtml().putWithDefaultLocale(Html.toHtml(new SpannedString(description.getText())));
        } else if (this.session != null && this.session.getDescriptionHtml() != null) {
            session.getDescriptionHtml().putWithDefaultLocale(this.session.getDescriptionHtml().getWithDefaultLocale());
        }

        // A selected location with a real id (not -1) gives a one-item list. A selected location
        // with id -1, or a location that loaded and was then cleared, gives an empty list. If
        // nothing is selected and nothing has loaded yet, the stored list is kept.
        if (location.getSelectedLocation() != null && location.getSelectedLocation().getId() != -1) {
            session.setLocations(Arrays.asList(location.getSelectedLocation().getId()));
        } else if (location.getSelectedLocation() != null || locationLoaded) {
            session.setLocations(new ArrayList<>());
        } else {
            // location.getSelectedLocation() == null && locationLoaded == false
            session.setLocations(this.session.getLocations());
        }
        return session;
    }

    /**
     * The name must be non-blank after trimming, and for timed sessions the end may equal the
     * start but not precede it; the first failure shows a snackbar and returns false.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(sessionName.getText().toString().trim())) {
            showError(R.string.ADMIN_EDIT_SESSION_NO_SESSION_NAME);

            return false;
        }

        if (!allDaySession.isChecked() && endDateTimeView.getData().isBefore(startDateTimeView.getData())) {
            showError(R.string.ADMIN_EDIT_SESSION_END_TIME_BEFORE_START_TIME);

            return false;
        }

        return true;
    }

    /**
     * Rebuilds the model from the views and reports whether its diff against the loaded session
     * has any entries.
     */
    public boolean hasUnsavedChanges() {
        Session updated = updateSessionModel();
        return !DiffUtil.isEmpty(DiffUtil.diff(Session.class, session, updated));
    }

    /**
     * Reached when an update or delete request fails at the network level; the screen stays open.
     */
    @Override
    public void onFailure (Call<ResponseBody> call, Throwable t) {
        //Failure has occured, notify the user.
        Snackbar.make(this, getResources().getString(R.string.AN_UNKNOWN_ERROR_OCCURED_ADMIN_EDIT_SESSION), Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        sessionName = (EditText) findViewById(R.id.sessionName);
        allDaySession = (SwitchCompat) findViewById(R.id.allDaySession);
        startEndDateTimeContainer = findViewById(R.id.startEndDateTimeContainer);
        description = (TextView) findViewById(R.id.description);
        descriptionContainer = findViewById(R.id.descriptionContainer);
        cancelSession = findViewById(R.id.cancelSession);
        location = (SessionLocationView) findViewById(R.id.location);
        startDateTimeView = (DateTimeView) findViewById(R.id.startDateTimeView);
        endDateTimeView = (DateTimeView) findViewById(R.id.endDateTimeView);
        allDayDateContainer = (FrameLayout) findViewById(R.id.allDayDateContainer);
        allDayDateView = (DateView) findViewById(R.id.allDayDateView);

        // In the layout editor, stops after binding views, since the intent, activity and network
        // calls below are not available there.
        if (isInEditMode()) {
            return;
        }

        // Must run after the child views are bound, because setSession writes into them.
        extractIntentExtras();

        location.setObservableActivity((ObservableActivity) FragmentComponentManager.findActivity(getContext()));

        // Registers descriptionObserver before launching the description activity so its result is
        // routed back here. For an existing session with a non-empty HTML description, the first
        // tap opens a warning dialog and the launch happens only on the confirm button; cancel
        // just clears focus.
        descriptionContainer.setOnClickListener((view) -> {
            if (!isNewSession && session.getDescriptionHtml() != null && !TextUtils.isEmpty(session.getDescriptionHtml().getWithDefaultLocale()) && !hasShownFormattingWarning) {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.WARNING)
                        .setMessage(R.string.ADMIN_SESSION_DESCRIPTION_FORMATTING_WARNING)
                        .setPositiveButton(R.string.YES_EDIT_ANYWAY, (dialog, which) -> {
                            ((ObservableActivity) FragmentComponentManager.findActivity(getContext())).activityObservable.register(descriptionObserver);
                            if (isNewSession) {
                                if (descriptionChanged) {
                                    AdminEditSessionDescriptionActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guide.getGuideId(), description.getText().toString());
                                } else {
                                    AdminEditSessionDescriptionActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guide.getGuideId());
                                }
                            } else {
                                // The description activity always receives plain text: the edited
                                // text if it changed, otherwise the stored HTML with its markup
                                // stripped.
                                String descriptionText = Html.fromHtml(session.getDescriptionHtml().getWithDefaultLocale()).toString();
                                AdminEditSessionDescriptionActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guide.getGuideId(), descriptionChanged ? description.getText().toString() : descriptionText);
                            }
                        })
                        .setNegativeButton(R.string.CANCEL, (dialog, which) -> description.clearFocus())
                        .create()
                        .show();

                // Set as soon as the dialog is shown, whatever the user picks, so later taps go
                // straight to the editor.
                hasShownFormattingWarning = true;
            } else {
                ((ObservableActivity) FragmentComponentManager.findActivity(getContext())).activityObservable.register(descriptionObserver);
                AdminEditSessionDescriptionActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guide.getGuideId(), description.getText().toString());
            }
        });

        allDaySession.setOnCheckedChangeListener(new OnCheckedChangedVisibilityListener.Builder()
                .showWhenTrue(allDayDateContainer)
                .showWhenFalse(startEndDateTimeContainer)
                .notifyInitialState(allDaySession)
                .build());

        // Deleting is offered only when an existing session was loaded.
        cancelSession.setVisibility(isNewSession ? GONE : VISIBLE);
        cancelSession.setOnClickListener((view) -> {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.DELETE_SESSION_CONFIRM_MESSAGE)
                    .setPositiveButton(R.string.YES, (dialog, which) -> {
                        dialog.dismiss();
                        // The delete request uses this view as its callback, so a successful
                        // delete finishes the activity just as a save does.
                        scheduleApi.deleteSession(session.getId()).enqueue(this);
                    })
                    .setNegativeButton(R.string.NO, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        });

        timezoneText = (TextView) findViewById(R.id.timezoneText);
        // Shows the display name of the guide summary's time zone.
        timezoneText.setText(guide.getSummary().timeZone.getDisplayName());
    }

    /**
     * On a response with a body, shows that location and sets locationLoaded. A response with no
     * body is only logged, which leaves locationLoaded false so saving keeps the stored locations.
     */
    private Callback<Location> locationCallback = new Callback<Location>() {
        @Override
        public void onResponse(Call<Location> call, Response<Location> response) {
            if(response.body() != null) {
                location.setSelectedLocation(response.body());
                locationLoaded = true;
            } else {
                Log.d("EditCreateSessionView", response.message());
            }
        }

        @Override
        public void onFailure(Call<Location> call, Throwable throwable) {
            // A failed fetch is only printed, with the same effect on saving as an empty response.
            throwable.printStackTrace();
        }
    };

    /**
     * Any successful HTTP status closes the screen; other statuses show the generic error and keep
     * the user's edits on screen.
     */
    @Override
    public void onResponse (Call<ResponseBody> call, Response<ResponseBody> response) {
        if(response.isSuccessful()) {
            ((Activity) FragmentComponentManager.findActivity(getContext())).finish();
        } else {
            Snackbar.make(this, getResources().getString(R.string.AN_UNKNOWN_ERROR_OCCURED_ADMIN_EDIT_SESSION), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Validates the form, then rebuilds the model and diffs it. An empty diff closes the screen
     * with no request; otherwise only the changed fields are sent under the session id, and
     * onResponse closes the screen.
     */
    public void save() {
        if (validate()) {
            Session updatedSession = updateSessionModel();
            Session diff = DiffUtil.diff(Session.class, session, updatedSession);
            if (DiffUtil.isEmpty(diff)) {
                ((Activity) FragmentComponentManager.findActivity(getContext())).finish();
            } else {
                if (this.session != null) {
                    scheduleApi.updateSession(session.getId(), diff).enqueue(this);
                }
            }
        }
    }

    /**
     * Handles only RESULT_OK results: it shows the returned "description" extra, marks the
     * description changed, unregisters itself and returns true. The request code is not checked.
     * Any other result code returns false and leaves the observer registered.
     */
    private ActivityDelegate.Observer descriptionObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                if (description != null) {
                    setDescriptionText(data.getStringExtra("description"));
                    descriptionChanged = true;
                }
                ((ObservableActivity) FragmentComponentManager.findActivity(getContext())).activityObservable.unregister(descriptionObserver);
                return true;
            }
            return false;
        }
    };
}
