/*
 * Shows the details screen for one schedule session in a guide, choosing a details context that
 * decides which parts of the layout appear. newInstance packs the guide id, the session id and
 * three flags into the arguments. onCreate reads them back, resolves a context (a regular, limited
 * or ad hoc session, else the guide itself) and makes sure the global guide matches. onCreateView
 * inflates the layout once, through an inflater that the context wraps and that is filtered by the
 * context's type string, then wires the calendar button. While resumed, the fragment listens for
 * sticky ad hoc update and delete events for its own session and restarts or closes the activity.
 */
package com.sydato.android.schedule.details.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.activity.Filter;
import com.sydato.android.activity.LayoutInterceptor;
import com.sydato.android.app.activity.guide.Util;
import com.sydato.android.app.activity.guide.details.DetailsContext;
import com.sydato.android.app.activity.guide.details.guide.GuideDetailsContext;
import com.sydato.android.app.activity.guide.details.session.AdHocSessionDetailsContext;
import com.sydato.android.app.activity.guide.details.session.LimitedSessionDetailsContext;
import com.sydato.android.app.activity.guide.details.session.SessionDetailsContext;
import com.sydato.android.app.activity.guide.details.session.SessionQuickInfoView;
import com.sydato.android.schedule.adhoc.AdHocSessionDeletedEvent;
import com.sydato.android.schedule.adhoc.AdHocSessionUpdatedEvent;
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil;
import com.sydato.android.schedule.details.EventDetailsActivity;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.schedule.util.ScheduleUtilKotlin;
import com.sydato.android.util.CalendarContractHelper;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.module_common.fragment.ModuleFragment;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideTrackDao;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentButton;
import com.sydato.util.ToastUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SessionDetailsFragment extends ModuleFragment {
    /**
     * Argument keys written by newInstance and read in onCreate; KEY_ID carries the session id as
     * a String and KEY_GUIDE_ID the guide id as a long.
     */
    public static String KEY_ID = "guide_id";
    public static String KEY_GUIDE_ID = "session_id";
    public static String KEY_IS_LIMITED = "session_is_limited";
    public static String KEY_IS_ADHOC = "session_is_adhoc";
    public static String KEY_IS_MEETING = "session_is_adhoc_builder_id";


    /**
     * Created in onCreate and replaced in onCreateView by the context-wrapped inflater;
     * onCreateView inflates with this field, not with the inflater passed to it.
     */
    private LayoutInflater inflater;
    /**
     * Inflated on the first onCreateView call and returned unchanged by later calls on the same
     * instance.
     */
    private View contentView;

    private ComponentButton editSession;
    /**
     * Chosen in onCreate and never null; its type string and inflater wrapping shape the inflated
     * layout.
     */
    private DetailsContext detailsContext;

    private long id;
    private long guideId;
    private boolean isAdhoc;
    private boolean isMeeting;


    private ObservableActivity observableActivity;

    /**
     * Fills a throwaway Intent so the typed putExtra overloads and GuideParams.setAsExtras all
     * write into one Bundle. GuideParams gets the guide id narrowed to int, so only ids up to
     * Integer.MAX_VALUE pass through unchanged.
     */
    public static SessionDetailsFragment newInstance(long guideId, long id, boolean isLimited,boolean isAdHoc, boolean isMeeting) {
        SessionDetailsFragment fragment = new SessionDetailsFragment();

        Intent intent = new Intent();
        new GuideParams((int) guideId).setAsExtras(intent);

        // id is stored as a String
        intent.putExtra(KEY_ID, String.valueOf(id));
        intent.putExtra(KEY_GUIDE_ID, guideId);
        intent.putExtra(KEY_IS_LIMITED, isLimited);
        intent.putExtra(KEY_IS_ADHOC, isAdHoc);
        intent.putExtra(KEY_IS_MEETING,isMeeting);
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    /**
     * Layout filter that keeps or drops inflated elements by their type and exclude attributes,
     * compared with the names split from the context's type string.
     */
    private static class TypeFilter implements Filter {
        private final Set<String> typeSet = new HashSet<>();

        /**
         * Splits on a literal '|' because split takes a regex, and a bare '|' would match the
         * empty string and split between every character; "a|b" gives {a, b}.
         */
        private TypeFilter(String types) {
            typeSet.addAll(Arrays.asList(types.split(Pattern.quote("|"))));
        }

        /**
         * Linear scan with equals that gives the same answer as typeSet.contains(s); a null s is
         * never found.
         */
        private boolean setContains(String s) {
            for (String type : typeSet) {
                if (type.equals(s)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * An element passes when it has no type attribute or its type is in the set, and it has no
         * exclude attribute or that value is not in the set. With types "a|b": type="a" passes,
         * type="c" fails, no type with exclude="b" fails, and no type with exclude="c" passes.
         * Attributes are read with no namespace and matched as whole values.
         */
        @Override
        public boolean allow(String name, Context context, AttributeSet attrs) {
            String typeValue = attrs.getAttributeValue(null, "type");
            String excludeValue = attrs.getAttributeValue(null, "exclude");

            if (typeValue == null || setContains(typeValue)) {
                return excludeValue == null || !setContains(excludeValue);
            } else {
                return false;
            }
        }
    }

    /**
     * The quick info view rebuilds its adapter after a configuration change, since the view is
     * kept across it; getView() is non-null only while a view exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SessionQuickInfoView sessionQuickInfoView = getView().findViewById(R.id.sessionQuickInfo);
        sessionQuickInfoView.setAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not retained, so a recreated activity gets a fresh inflater and view
        // tree instead of ones bound to the destroyed activity.
        this.setRetainInstance(false);
        // Throws ClassCastException if the host activity is not an ObservableActivity.
        observableActivity = (ObservableActivity) requireActivity();
        inflater = LayoutInflater.from(getContext());
        guideId = com.sydato.util.Util.getLong(KEY_GUIDE_ID, getArguments());
        // The session id comes from guide.Util and the guide id from util.Util, matching the String
        // and long extras written in newInstance.
        id = Util.getLong(getArguments(), KEY_ID);
        boolean isLimited = Util.getBoolean(getArguments(), KEY_IS_LIMITED, false);
        isAdhoc = Util.getBoolean(getArguments(),KEY_IS_ADHOC, false);
        isMeeting = Util.getBoolean(getArguments(),KEY_IS_MEETING, false);
        int sessionType = isLimited ? 4 : 1; // 4 selects a limited session, 1 a basic one
        // No toast is shown here if the ad hoc fallback fails, and the result is never null
        // because the guide context is the last fallback.
        detailsContext = getDetailsContext(observableActivity, sessionType, guideId, id,isMeeting);
        // Replaces the shared global guide when none is set or it belongs to another guide, so
        // code reading GlobalsUtil sees this fragment's guide.
        if (GlobalsUtil.GUIDE == null || GlobalsUtil.GUIDE_ID != guideId) {
            GlobalsUtil.setGuide(GuideSet.get().getDownloadedWithId((int)guideId));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the inflater, installing the filter and inflating run only on the first call,
        // so the wrapping is never applied twice.
        if (contentView == null) {
            String type = detailsContext.getType();
            this.inflater = detailsContext.wrap(this.inflater);
            Filter filter = new TypeFilter(type);
            // Installed before the inflate below so the filter applies to the elements of this
            // layout.
            LayoutInterceptor.apply(this.inflater, filter);

            contentView = this.inflater.inflate(R.layout.view_event_details, container, false);


            // Track DAO from this guide's database, used only to test whether the session has any
            // tracks.
            GuideTrackDao guideTrackDao = Persistence.GUIDE_SESSION.get(guideId).getGuideTrackDao();

            // Looked up again as a basic session (type 1) whatever isLimited was. This call shows
            // toasts, so a failed ad hoc fallback reports itself here, and the result may be null.
            final SessionDetailsContext fullDetailsContext = getSessionDetailsContext(detailsContext, 1, guideId, id,isMeeting);

            if (fullDetailsContext != null && fullDetailsContext.session != null && !ScheduleUtil.getTracks(fullDetailsContext.session, guideTrackDao).isEmpty()) {
                // show divider between date/time and tracks if there _are_ any tracks to show
                contentView.findViewById(R.id.dateTimeDivider).setVisibility(View.VISIBLE);
            }
            // The listener captures fullDetailsContext as resolved above, which may be null.
            contentView.findViewById(R.id.addToDeviceCalendarButton).setOnClickListener(v -> CalendarContractHelper.Companion.handleAddToDeviceCalendar(getContext(), fullDetailsContext));
        }

        return contentView;
    }

    @Nullable
    public static SessionDetailsContext getSessionDetailsContext(Context context, int sessionType, long guideId, long sessionId,boolean fromBuilderId) {
        // Loaded whichever branch is taken, since every context built below takes the guide.
        Guide guide = Persistence.GUIDE_SESSION.get(guideId).getGuideDao().load(guideId);

        // A session id of 0 skips the event table and goes straight to the ad hoc lookup.
        if (sessionId != 0) {
            DaoSession guideContentDb = Persistence.GUIDE_SESSION.get(guideId);
            if (sessionType == 1) {
                GuideEvent session = guideContentDb.getGuideEventDao().load(sessionId);
                if (session != null) {
                    return new SessionDetailsContext(context, guide, session);
                }
            } else if (sessionType == 4) {
                GuideEvent session = guideContentDb.getGuideEventDao().load(sessionId);
                if (session != null) {
                    return new LimitedSessionDetailsContext(context, guide, session);
                }
            }
        }

        // If session wasn't found, assume it's adhoc as last resort
        AdHocSessionDetailsContext adHocSessionDetailsContext = getAdHocSessionContext(context, sessionId, guide,fromBuilderId,true);
        if (adHocSessionDetailsContext != null) {
            return adHocSessionDetailsContext;
        }
        return null;
    }

    /**
     * Does the same lookup as getSessionDetailsContext but with ad hoc toasts off. When nothing
     * matches it returns a GuideDetailsContext for the whole guide, so it never returns null.
     * Example: type 4 with id 0 gives an ad hoc context if one is found, else the guide context.
     */
    public static DetailsContext getDetailsContext(Context context, int sessionType, long guideId, long sessionId,boolean fromBuilderId) {
        Guide guide = Persistence.GUIDE_SESSION.get(guideId).getGuideDao().load(guideId);

        if (sessionId != 0) {
            DaoSession guideContentDb = Persistence.GUIDE_SESSION.get(guideId);
            if (sessionType == 1) {
                GuideEvent session = guideContentDb.getGuideEventDao().load(sessionId);
                if (session != null) {
                    return new SessionDetailsContext(context, guide, session);
                }
            } else if (sessionType == 4) {
                GuideEvent session = guideContentDb.getGuideEventDao().load(sessionId);
                if (session != null) {
                    return new LimitedSessionDetailsContext(context, guide, session);
                }
            }
        }

        // If session wasn't found, assume it's adhoc as last resort
        AdHocSessionDetailsContext adHocSessionDetailsContext = getAdHocSessionContext(context, sessionId, guide,fromBuilderId,false);
        if (adHocSessionDetailsContext != null) {
            return adHocSessionDetailsContext;
        }
        return new GuideDetailsContext(context, guide);
    }

    /**
     * Finds the ad hoc item by builder id or by its own id, then picks one of three outcomes:
     * deleted, not yet on the device, or found.
     */
    private static AdHocSessionDetailsContext getAdHocSessionContext(Context context, long sessionId, Guide guide, Boolean fromBuilderId, Boolean showtoast) {
        AdHocScheduleItem adHocScheduleItem;
        if (fromBuilderId) {
            adHocScheduleItem = ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItemFromBuilderID(context.getApplicationContext(), guide.getId(), sessionId);
        } else {
            adHocScheduleItem = ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItem(context.getApplicationContext(), guide.getId(), sessionId);
        }
        // Checked first, so when the item counts as deleted the no-longer-exists message is shown
        // instead of the not-synced one.
        if (ScheduleUtil.isMeetingDeleted(context, adHocScheduleItem)) {
            if (showtoast) {ToastUtil.showToastBottom(context.getApplicationContext(),R.string.ADHOC_SESSION_NO_LONGER_EXISTS);}
            return null;
        } else {
            if (adHocScheduleItem == null) {
                if (showtoast) {ToastUtil.showToastBottom(context.getApplicationContext(),R.string.ADHOC_SESSION_NOT_SYNCED_DOWN);}
                // Requests a sync-down of ad hoc items; this call still returns null.
                AdHocScheduleUtil.syncDown(context.getApplicationContext());
                return null;
            } else {
                // Wraps the item as a GuideEvent in the guide's time zone for the ad hoc details
                // context.
                return new AdHocSessionDetailsContext(context, guide, new GuideEvent(adHocScheduleItem, guide.getDateTimeZone()));
            }
        }
    }

    /**
     * Sticky, so an update posted while the fragment was paused arrives when onResume registers
     * it; it acts only for an ad hoc session whose id matches.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AdHocSessionUpdatedEvent e) {
        if (isAdhoc && e.getSessionId() == id) {
            // Removed before the restart so the sticky event is not delivered again to a later
            // registration, such as the screen started below.
            EventBus.getDefault().removeStickyEvent(e);
            // Finishes and restarts the activity with no animation, so the rebuilt screen shows
            // the updated item.
            getActivity().overridePendingTransition(0, 0);
            // finish() only schedules the close, so the same activity can still start its
            // replacement below.
            getActivity().finish();
            Intent adhocDetailsIntent = EventDetailsActivity.getIntent(getContext(), (int) guideId, id, isAdhoc);
            getActivity().startActivity(adhocDetailsIntent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused, so after resuming only sticky events posted in the meantime
        // reach the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on each resume, paired with the unregister in onPause, because EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky like the update handler; closes the screen when its own ad hoc session is deleted and
     * removes the event so it is not replayed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AdHocSessionDeletedEvent e) {
        if (isAdhoc && e.getSessionId() == id) {
            EventBus.getDefault().removeStickyEvent(e);
            getActivity().finish();
        }
    }
}
