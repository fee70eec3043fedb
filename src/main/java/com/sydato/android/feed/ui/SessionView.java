/*
 * Binds a feed card's list of sessions to a RecyclerView and runs the add-to and remove-from
 * my-schedule flows that the adapter's row callbacks start. The constructor shows a loading view
 * until an adapter arrives through setAdapter, which installs a linear layout, hides the loading
 * view and registers this object as both row listeners. A tap on a row's schedule control leads to
 * a confirmation dialog, a direct removal or the add flow. The add flow checks for conflicts, then
 * either hands limited sessions to a registration interactor or asks for a reminder time before
 * storing the item. currentSession carries the session across those dialog callbacks, and each
 * change ends with a throttled connections refresh and an adapter redraw.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.RegistrationApi;
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog;
import com.sydato.android.app.activity.guide.details.session.action.LimitedRegistrationHelper;
import com.sydato.android.app.activity.guide.details.session.action.LimitedRegistrationInteractor;
import com.sydato.android.app.fragment.ScheduleConflictDialog;
import com.sydato.android.app.fragment.UnregisterDialog;
import com.sydato.android.app.fragment.UnwaitlistDialog;
import com.sydato.android.controller.Now;
import com.sydato.android.persistence.MySchedulesModifier;
import com.sydato.android.schedule.details.EventDetailsActivity;
import com.sydato.android.schedule.util.ScheduleConnectionsRequest;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.migration.GuideGuideProvider;
import com.sydato.persistence.migration.MyScheduleItemCreator;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.sync.SystemTimestampProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;

public class SessionView implements ScheduleRecyclerAdapter.onAddToMyScheduleListener, ScheduleRecyclerAdapter.onRowSelectionListener {

    private FeedSessionRecyclerView recyclerView;
    private ScheduleRecyclerAdapter adapter;
    private View loadingView;
    private Context context;
    /**
     * Rebuilt on each limited-session add; the conflict dialog's positive button reads this field
     * when it is pressed, not when the dialog was built.
     */
    private LimitedRegistrationInteractor limitedRegistrationInteractor;
    private RegistrationApi api;
    private Guide guide;

    /**
     * Session being added; it is set by addToSchedule and read later by dialog callbacks, and only
     * the reminder path clears it after storing the item.
     */
    private GuideEvent currentSession;
    private LimitedRegistrationHelper interactorListener;

    /**
     * Last toast built by showToastHelper, kept so a second one is not stacked while it is still
     * on screen.
     */
    private Toast toast;
    /**
     * Card type code that FeedUtil turns into the analytics label for row clicks.
     */
    private int sessionCardTyoe;


    public SessionView(Context context,
                       Guide guide,
                       FeedSessionRecyclerView recyclerView,
                       final View rootView,
                       ScheduleRecyclerAdapter scheduleAdapter,
                       LocalDate localPostTime,
                       int sessionCardTyoe) {
        this.context = context;
        this.guide = guide;
        this.loadingView = rootView.findViewById(R.id.sessionViewLoading);
        this.recyclerView = recyclerView;

        // Registration client for the configured API host; in this class only the limited
        // registration interactor uses it.
        this.api = RetrofitProvider.newApi(RegistrationApi.class, Settings.getAPIHost(context));
        this.sessionCardTyoe = sessionCardTyoe;

        // A null adapter means the data is not ready yet, so the list stays hidden behind the
        // loading view until setAdapter is called; the refresh steps below call adapter and need
        // it set.
        if (scheduleAdapter == null) {
            this.showLoading(true, null);
        } else {
            this.setAdapter(scheduleAdapter, localPostTime);
        }
    }

    /**
     * Throttles connection requests: refresh queues a ScheduleConnectionsRequest at most once per
     * 20 seconds unless needRefresh has set forceUpdate, and does nothing without a context. For
     * example, calls at 0 s and 5 s send one request, and a call at 25 s sends a second.
     */
    private SessionConnectionUpdater sessionConnectionsUpdater = new SessionConnectionUpdater() {
        private final long FREQUENCY = TimeUnit.SECONDS.toNanos(20L);
        private long lastUpdate = 0L;
        private boolean forceUpdate = false;

        private boolean needToThrottle() {
            // nanoTime is monotonic, so wall-clock changes do not shorten or stretch the 20-second
            // window.
            return System.nanoTime() - lastUpdate <= FREQUENCY;
        }

        private void performUpdate() {
            if((!needToThrottle() || forceUpdate) && context != null) {
                ScheduleConnectionsRequest connectionsRequest = new ScheduleConnectionsRequest(context, guide);
                connectionsRequest.queue();

                // The timestamp and force flag are reset only when a request was actually queued,
                // so a skipped call does not restart the window.
                lastUpdate = System.nanoTime();
                forceUpdate = false;
            }
        }

        @Override
        public void needRefresh() {
            forceUpdate = true;
        }

        @Override
        public void refresh() {
            performUpdate();
        }
    };

    // Event adding flows

    public void addToSchedule(GuideEvent guideEvent) {
        // Kept in a field because the dialog and reminder callbacks below run after this method
        // returns.
        this.currentSession = guideEvent;

        // Conflicts are found once, up front, and used by both branches; an empty list means no
        // prompt is needed.
        List<GuideEvent> conflictingSessions = ScheduleUtil.getMyScheduleConflict(context, guideEvent, GlobalsUtil.GUIDE);

        if (ScheduleUtil.isLimitedEvent(currentSession)) {

            interactorListener = new LimitedRegistrationHelper(
                    context,
                    (int) GlobalsUtil.GUIDE_ID,
                    GlobalsUtil.GUIDE.getProductIdentifier(),
                    currentSession);

            // Once the helper finishes a registration it calls this, which refreshes connections
            // and redraws every row.
            interactorListener.setViewRefreshListener(new LimitedRegistrationHelper.ViewRefreshListener() {
                @Override
                public void refreshView() {
                    sessionConnectionsUpdater.refresh();
                    adapter.notifyDataSetChanged();
                }
            });

            limitedRegistrationInteractor = new LimitedRegistrationInteractor(
                    context,
                    api,
                    interactorListener,
                    currentSession,
                    GlobalsUtil.GUIDE.getProductIdentifier(),
                    BaseSessionState.getInstance().getData()
            );

            // When hasLimitedMyScheduleConflicts is true, registration starts at once with no
            // dialog; otherwise ordinary conflicts are shown first, and registration runs only if
            // the user confirms.
            if (ScheduleUtil.hasLimitedMyScheduleConflicts(context, currentSession, GlobalsUtil.GUIDE)) {
                limitedRegistrationInteractor.registerOrWaitlist();
            } else {
                if (conflictingSessions.isEmpty()) {
                    limitedRegistrationInteractor.registerOrWaitlist();
                } else {
                    final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
                    dialog.setListener(new ScheduleConflictDialog.Listener() {
                        @Override
                        public void onPositive() {
                            limitedRegistrationInteractor.registerOrWaitlist();
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setGuideEvents(conflictingSessions);
                    dialog.show();
                }
            }
        } else {
            // Non-limited sessions: with conflicts, the dialog's positive button continues to the
            // reminder step; without them, the reminder step runs directly.
            if (conflictingSessions.size() > 0) {
                showConflictDialog(conflictingSessions);
            } else {
                showBottomSheetOrSetAlarm();
            }
        }
    }

    private void showConflictDialog(List<GuideEvent> conflictingSessions) {
        final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
        dialog.setListener(new ScheduleConflictDialog.Listener() {
            @Override
            public void onPositive() {
                showBottomSheetOrSetAlarm();
                dialog.dismiss();
            }

            @Override
            public void onNegative() {
                dialog.dismiss();
            }
        });
        dialog.setGuideEvents(conflictingSessions);
        dialog.show();
    }

    private void showBottomSheetOrSetAlarm() {

        // Past sessions skip the reminder prompt and are stored with a reminder time of 0.
        if (ScheduleUtil.isEventInPast(currentSession)) {
            addToMySchedule(currentSession, 0);
            currentSession = null;
        } else {
            SetReminderDialog dialog = new SetReminderDialog(
                    context,
                    currentSession.getUserZonedStartTime().toDate(),
                    new SetReminderDialog.Listener() {

                        @Override
                        public void onReminderSet(int preReminderTime) {
                            // Negative reminder values are clamped, so -1 stores 0 while 15 stores
                            // 15.
                            addToMySchedule(currentSession, preReminderTime < 0 ? 0 : preReminderTime);
                            currentSession = null;
                        }

                    }
            );
            dialog.show();
        }
    }

    private void addToMySchedule(@NonNull GuideEvent guideEvent, int reminderTime) {

        // The provider uses the event's own guide id and is shared by the item creator and the
        // modifier, so both work against the same guide.
        GuideGuideProvider guideProvider = new GuideGuideProvider(guideEvent.getGuideId().intValue());

        // The new item takes the next schedule version from ScheduleUtil and its timestamp from
        // the system clock.
        MyScheduleItemCreator creator = new MyScheduleItemCreator(reminderTime, guideEvent, guideProvider, new SystemTimestampProvider(), ScheduleUtil.getNextVersion(context));

        MySchedulesModifier.addMySchedule(creator.toMyScheduleItem(), guideEvent, context, guideProvider, reminderTime);

        // Because of the throttle, connections may not be requested again within 20 seconds, but
        // the adapter always redraws.
        sessionConnectionsUpdater.refresh();
        adapter.notifyDataSetChanged();
    }

    // Event Removal flows

    public void removeSchedule(Context context, GuideEvent guideEvent) {
        ScheduleUtil.removeSchedule(
                context.getApplicationContext(),
                guideEvent,
                GlobalsUtil.GUIDE.getProductIdentifier());
        sessionConnectionsUpdater.refresh();
        adapter.notifyDataSetChanged();
    }


    /**
     * Waitlisted sessions get the unwaitlist dialog and all others the unregister dialog; in both,
     * removeSchedule runs only from the positive button.
     */
    private void showConfirmation(@NonNull GuideEvent guideEvent, final Context context) {
        if (ScheduleUtil.isOnWaitlist(context, guideEvent.getId())) {
            UnwaitlistDialog.create(context, new UnwaitlistDialog.Listener() {

                @Override
                public void onPositive(DialogInterface dialog) {
                    removeSchedule(context, guideEvent);
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                }

            }).show();
        } else {
            UnregisterDialog.create(context, new UnregisterDialog.Listener() {

                @Override
                public void onPositive(DialogInterface dialog) {
                    removeSchedule(context, guideEvent);
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).show();
        }

    }

    // RecyclerView set/reset logic

    public void setAdapter(ScheduleRecyclerAdapter adapter, LocalDate localPostTime) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        // need to refresh the session data
        sessionConnectionsUpdater.refresh();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Stored before showLoading runs, because showNowTime, reached through it, reads this
        // field.
        this.adapter = adapter;
        showLoading(false, localPostTime);
        // Listeners are attached after binding so that row taps in the new adapter come back to
        // this object.
        this.adapter.setOnAddToMyScheduleListener(this);
        this.adapter.setOnRowSelectionListener(this);
    }

    public void showLoading(boolean shouldShow, LocalDate localPostTime) {
        loadingView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(shouldShow ? View.GONE : View.VISIBLE);

        // The now-time check runs only when the list becomes visible, and Now decides from the
        // post time whether it is still pending.
        if (!shouldShow) {
            if (Now.isNowTimePending(localPostTime)) {
                showNowTime();
            }
        }
    }

    public void showNowTime() {
        if (adapter == null) {
            return;
        }
        // Only a positive position marks now-time as shown; a position of 0 or below leaves it
        // pending, so a later call can still mark it.
        if (adapter.getNowPosition() > 0) {
            Now.onNowTimeShown();
        }
    }

    // Click listeners and Callback interfaces

    private void showToastHelper(Context context, int position) {
        // The toast counts as shown only while its view exists and is on screen, so repeated taps
        // do not queue more toasts.
        boolean isShown = toast != null &&
                toast.getView() != null &&
                toast.getView().isShown();

        if (!isShown) {
            String toastMessage = adapter.getItemClickToastMessage(position);
            toast = Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT);
            // An empty message still creates the toast object, but nothing is displayed.
            if (!TextUtils.isEmpty(toastMessage)) {
                toast.show();
            }
        }
    }

    @Override
    public void onAddToMySchedule(Context context, int position) {

        // Rows that may not be checked only show the adapter's explanation toast and change
        // nothing.
        if (!adapter.isCheckItemAllowed(position)) {
            showToastHelper(context, position);
            return;
        }

        final long eventId = adapter.getItemId(position);
        // A session counts as registered only if it is both registered and in my schedule.
        boolean isRegistered = ScheduleUtil.isRegistered(context, eventId) &&
                ScheduleUtil.isAddedToMySchedule(context, adapter.getItemId(position));

        final boolean isRegistrationRequired = adapter.getRegistrationRequired(position);

        // If registered and registration is required, ask for confirmation first; if only
        // registered, remove it at once; otherwise start the add flow.
        if (isRegistered && isRegistrationRequired) {
            GuideEvent data = adapter.getMyScheduleDataFrom(position).getGuideEvent(position);
            showConfirmation(data, context);
        } else if (isRegistered) {
            GuideEvent data = adapter.getMyScheduleDataFrom(position).getGuideEvent(position);
            removeSchedule(context, data);
        } else {
            GuideEvent data = adapter.getMyScheduleDataFrom(position).getGuideEvent(position);
            addToSchedule(data);
        }
    }

    @Override
    public void onItemClicked(Context context, int position) {

        String cardType = FeedUtil.getSessionCardType(this.sessionCardTyoe);

        // -1 is sent as the item id when there is no adapter.
        FeedUtil.trackCardInteraction(cardType,
                AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_SESSION_DETAIL,
                adapter != null ? adapter.getItemId(position) : -1L);


        // Opens the details screen for the row's event id under the global guide id.
        context.startActivity(EventDetailsActivity.getIntent(
                context,
                (int) GlobalsUtil.GUIDE_ID,
                adapter.getItemId(position)
        ));
    }

    /**
     * Contract of the throttled connections updater: needRefresh forces the next refresh to bypass
     * the throttle.
     */
    private interface SessionConnectionUpdater {
        void needRefresh();

        void refresh();

    }
}
