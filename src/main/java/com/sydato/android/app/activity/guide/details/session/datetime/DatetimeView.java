/*
 * A callout that shows when the session takes place. onFinishInflate binds the child views and
 * colors the keylines and icon with the callout border color. When the view is attached, it reads
 * the session from the SessionDetailsContext, turns the session's user-zoned start and end into
 * one datetime model, and writes that model's four strings into the four text slots, hiding any
 * slot whose string is null or empty.
 */
package com.sydato.android.app.activity.guide.details.session.datetime;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.SessionDetailsContext;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.themeable.ChameleonGBCallout;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class DatetimeView extends ChameleonGBCallout {

    private TextView boldLeft;
    private TextView left;
    private TextView boldRight;
    private TextView right;
    private View divider;
    private View dividerKeylineTop;
    private View dividerKeylineBottom;
    private ImageView icon;

    @ColorInt private int calloutBorder;

    public DatetimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the starting value. applyTheme replaces it, but the keylines and icon are
        // colored only in onFinishInflate, so a theme applied after inflation does not recolor
        // them in this class.
        calloutBorder = ContextCompat.getColor(context, R.color.callout_border);
    }

    private ViewModel getViewModel() {

        SessionDetailsContext context = (SessionDetailsContext)getContext();
        GuideEvent session = context.session;

        // Called with the guide's time zone before the user-zoned start and end getters are read.
        session.initDates(context.guide.getDateTimeZone());

        LocalDateTime start = session.getUserZonedLocalStartTime();
        LocalDate date = start.toLocalDate();
        LocalTime startTime = start.toLocalTime();

        LocalDateTime end = session.getUserZonedLocalEndTime();

        // With no end time: an all-day session gives AllDay, and any other session gives NoEndTime
        // with the start date and start time.
        if (end == null) {
            if (session.getAllDay()) {
                return new AllDay(date);
            }
            return new NoEndTime(date, startTime);
        }

        // The end falls on the same calendar date as the start, for example 09:00 to 17:30 on one
        // day, so this gives SameDay, or AllDay if the session is flagged all-day.
        if (date.equals(end.toLocalDate())) {
            if (session.getAllDay()) {
                return new AllDay(date);
            }
            return new SameDay(date, start.toLocalTime(), end.toLocalTime());
        }

        // The end falls on a different date, for example 22:00 to 01:00 the next day, so this
        // gives MultiDay, which receives the all-day flag itself.
        return new MultiDay(start, end, session.getAllDay());
    }

    private void setDivider(boolean showDivider) {
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    /**
     * A null or empty string sets the slot to GONE, so slots that a model leaves null take up no
     * space.
     */
    private static void setText(TextView textView, String text){
        if (TextUtils.isEmpty(text)){
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void applyTheme(AppTheme theme) {
        super.applyTheme(theme);

        calloutBorder = theme.get(ThemeColor.CALLOUT_BORDER);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In preview there is no SessionDetailsContext, and onFinishInflate also returned early,
        // so the child fields are unbound.
        if (isInEditMode()) {
            return;
        }

        ViewModel viewModel = getViewModel();

        setText(boldLeft, viewModel.getBoldLeft());
        setText(left, viewModel.getLeft());
        setText(boldRight, viewModel.getBoldRight());
        setText(right, viewModel.getRight());

        setDivider(viewModel.getShowDivider());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        boldLeft = (TextView) findViewById(R.id.bold_left);
        left = (TextView) findViewById(R.id.left);
        boldRight = (TextView) findViewById(R.id.bold_right);
        right = (TextView) findViewById(R.id.right);
        divider = findViewById(R.id.divider);
        dividerKeylineTop = findViewById(R.id.dividerKeylineTop);
        dividerKeylineBottom = findViewById(R.id.dividerKeylineBottom);
        icon = (ImageView) findViewById(R.id.icon);

        dividerKeylineTop.setBackgroundColor(calloutBorder);
        dividerKeylineBottom.setBackgroundColor(calloutBorder);
        icon.setColorFilter(calloutBorder);
    }
}
