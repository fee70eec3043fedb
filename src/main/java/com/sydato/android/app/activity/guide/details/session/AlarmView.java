/*
 * A clickable row, holding a bell icon, a chevron and an AlarmTextView, on the session details
 * screen. It is visible only when the session is registered as a limited event, added to My
 * Schedule, or eligible for an ad hoc alarm. Tapping it opens a SetReminderDialog. The chosen
 * minute count is stored either as an ad hoc alarm or as a regular schedule alarm, and then the
 * text child is refreshed. While registered on the default EventBus, each MyScheduleUpdateEvent
 * recomputes both visibility and the child's text. onFinishInflate builds a rounded background
 * from the app background colour.
 */
package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.schedule.util.ScheduleUtilKotlin;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.migration.GuideGuideProvider;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.util.SdkUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmView extends LinearLayout
        implements View.OnClickListener, AppThemeThemeable {
    
    /**
     * Stays null in edit mode, because the constructor returns before the cast.
     */
    private SessionDetailsContext context;
    
    private AlarmTextView alarmTextView;
    private ImageView alarmBell;
    private ImageView alarmChevron;

    /**
     * Starts from the colour resources and may be replaced by applyTheme; onFinishInflate reads
     * these to tint the icons and derive the ripple colour.
     */
    @ColorInt
    private int appBgdIconSecondary;

    @ColorInt
    private int appBgd;

    public AlarmView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        
        // Edit mode returns before casting the context, so no colours are loaded and no click
        // listener is set.
        if (isInEditMode()) {
            return;
        }

        this.context = (SessionDetailsContext) context;

        appBgdIconSecondary = ContextCompat.getColor(context, R.color.app_bgd_icon_secondary);
        appBgd = ContextCompat.getColor(context, R.color.app_bgd);

        setOnClickListener(this);
    }

    /**
     * The three flags are checked in priority order and at most one is true. Registered applies
     * only to limited events, added only to non-limited ones, and ad hoc only when neither holds.
     * Example: a non-limited session that is not in My Schedule but qualifies for an ad hoc alarm
     * gives false, false, true, so the row is shown.
     */
    private void refresh() {
        boolean isLimited = ScheduleUtil.isLimitedEvent(context.session);
        boolean isRegistered = isLimited && ScheduleUtil.isRegistered(context, context.session.getId());
        boolean isAdded = !isRegistered && !ScheduleUtil.isLimitedEvent(context.session) && ScheduleUtil.isAddedToMySchedule(context, context.session.getId());
        boolean isAdHoc = !isRegistered && !isAdded && ScheduleUtilKotlin.INSTANCE.shouldShowAdHocAlarm(context, context.session.getId(), context.session.getGuideId());

        boolean shouldShow = isRegistered || isAdded || isAdHoc;
        setVisibility(shouldShow ? VISIBLE : GONE);
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        appBgdIconSecondary = appTheme.get(ThemeColor.APP_BGD_ICON_SECONDARY);
        appBgd = appTheme.get(ThemeColor.APP_BGD);
    }

    @Override
    public void onClick(final View view) {
        // The dialog receives the session start in the user's zone, converted to a Date.
        new SetReminderDialog(getContext(), context.session.getUserZonedLocalStartTime().toDate(), new SetReminderDialog.Listener() {
            @Override
            public void onReminderSet(int minutesBefore) {
                // A negative value means the dialog closed with no choice. Zero, from the No
                // thanks button, is not filtered here and is passed on.
                if (minutesBefore < 0) return;

                // The ad hoc check is re-evaluated at tap time, so the alarm goes to whichever
                // store currently applies.
                if(ScheduleUtilKotlin.INSTANCE.shouldShowAdHocAlarm(AlarmView.this.context, AlarmView.this.context.session.getId(), AlarmView.this.context.session.getGuideId())) {
                    ScheduleUtil.setAdHocScheduleAlarm(AlarmView.this.context, minutesBefore, AlarmView.this.context.session.getId(), AlarmView.this.context.session.getGuideId());
                } else {
                    ScheduleUtil.setAlarm(minutesBefore, AlarmView.this.context.session, new GuideGuideProvider(AlarmView.this.context.guide),
                            AlarmView.this.context, true);
                }

                // Refreshes the text directly instead of waiting for a schedule event.
                alarmTextView.refresh();
            }
        }).show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because onFinishInflate already registers, this block is skipped on the first attach; it
        // runs only on a re-attach after onDetachedFromWindow has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            refresh();
            alarmTextView.refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MyScheduleUpdateEvent event) {
        refresh();
        alarmTextView.refresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain these three ids; a missing or mistyped child fails here
        // or in the tint calls below.
        alarmTextView = (AlarmTextView) findViewById(R.id.alarm);
        alarmBell = (ImageView) findViewById(R.id.alarmBell);
        alarmChevron = (ImageView) findViewById(R.id.alarmChevron);
        alarmBell.setColorFilter(appBgdIconSecondary);
        alarmChevron.setColorFilter(appBgdIconSecondary);
        refresh();
        // Registration follows refresh, so the first visibility pass does not depend on any event.
        EventBus.getDefault().register(this);

        // Ripple background when SdkUtil.isLollipop(), a pressed-state drawable otherwise
        int rippleColor = ColorUtil.lightenColorByAmount(appBgd, 0.08f, true);
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners; a
        // null inner rectangle makes the shape solid.
        final float[] outerRadius = new float[8];
        float cornerRadius = getResources().getDimension(R.dimen.pill_corner_radius);
        for (int i = 0; i < 8; i++) {
            outerRadius[i] = cornerRadius;
        }

        Drawable background;
        if (SdkUtil.isLollipop()) {
            // The ShapeDrawable is the mask and the content is null, so the ripple is clipped to
            // the pill outline and nothing is drawn at rest.
            background = new RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    null,
                    new ShapeDrawable(new RoundRectShape(outerRadius, null, null))
            );
        } else {
            // Only the pressed state has a drawable, so before Lollipop the row shows a flat
            // colour while pressed and nothing otherwise.
            StateListDrawable selector = new StateListDrawable();
            background = selector;
            selector.addState(
                    new int[]{android.R.attr.state_pressed},
                    new ColorDrawable(rippleColor)
            );
        }
        setBackground(background);
    }
}
