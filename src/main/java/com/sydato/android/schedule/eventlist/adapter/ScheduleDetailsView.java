/*
 * Binds the detail parts of one schedule row: an owner avatar for ad-hoc items and meeting
 * invitations, a line of location and connection-count labels, and, when the row carries
 * limited-event data, a registration or capacity pill and the add/register button state.
 * setDetails drives the whole binding. It builds a list of DetailsItem values and spreads them
 * over the child labels of the details row in order. Only when eventLimitedData is present does it
 * call setLimitedText for the pill and setIndicator for the button. The three views are looked up
 * once in the constructor, so an instance stays tied to one inflated row layout.
 */
package com.sydato.android.schedule.eventlist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.RegisterStatusViewModel;
import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.android.app.activity.guide.details.session.EventRegistration;
import com.sydato.android.app.activity.guide.details.session.EventStatusViewModel;
import com.sydato.android.model.ScheduleRowData;
import com.sydato.android.schedule.util.ScheduleUtilKotlin;
import com.sydato.android.view.SessionAlertButton;
import com.sydato.android.view.SessionAlertImageView;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.ApiLevel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ScheduleDetailsView {
    /**
     * Prints the hour without padding, then minutes and the AM/PM marker, e.g. 9:30 AM; used when
     * registration opens later today.
     */
    private final DateTimeFormatter sameDayFormatter = DateTimeFormat.forPattern("h':'mm' 'aa");
    /**
     * Prints a short month, a dot and the day, e.g. Mar. 7; used when registration opens on a
     * later date.
     */
    private final DateTimeFormatter futureDayFormatter = DateTimeFormat.forPattern("MMM'. 'd");

    private final SessionAlertButton alertButton;
    /**
     * Its children are filled in index order by setRowView, so every child must be a TextView.
     */
    private final LinearLayout rowDetailsView;
    private final TextView eventLimitedText;

    /**
     * The layout passed in must contain all three ids, or the fields end up null and later calls
     * fail.
     */
    public ScheduleDetailsView(View view) {
        rowDetailsView = view.findViewById(R.id.eventRowDetails);
        alertButton = view.findViewById(R.id.myAlertImage);
        eventLimitedText = view.findViewById(R.id.spacesTextLabel);
    }

    public void setDetails(@NonNull Context context, @NonNull ScheduleRowData scheduleRowData, boolean editMode) {
        // For these rows the button shows the owner's avatar. There is no return here, so if the
        // row also has eventLimitedData, setIndicator can replace this state.
        if (scheduleRowData.isAdHocEvent || scheduleRowData.isMeetingInvitation) {
            alertButton.setState(SessionAlertImageView.State.AVATAR,
                    ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItemOwner(context, scheduleRowData.adHocScheduleItem));
        }

        // Location comes first, then connections, so the first child label gets the location
        // whenever one exists.
        List<DetailsItem> detailsItems = buildDetailItems(scheduleRowData.locationText, scheduleRowData.connectionsCount);
        setRowView(detailsItems);

        EventLimitedData eventLimitedData = scheduleRowData.eventLimitedData;
        // Without limited data the pill is hidden, and the alert button's state and visibility are
        // left as the earlier steps set them.
        if (eventLimitedData != null) {
            // This is only a default: setLimitedText recomputes the visibility and can hide the
            // pill again.
            eventLimitedText.setVisibility(View.VISIBLE);
            setLimitedText(eventLimitedData.getRegistrationRequired(), eventLimitedData);
            // A non-empty alarm string counts as the user having the event on their schedule;
            // editMode is passed as the canAlert argument.
            setIndicator(scheduleRowData.eventId, !TextUtils.isEmpty(scheduleRowData.alarmString),
                    eventLimitedData.getRegistrationRequired(), scheduleRowData.allowAdd, editMode, scheduleRowData.isPresetSchedule);
        } else {
            eventLimitedText.setVisibility(View.GONE);
        }
    }

    private void setRowView(List<DetailsItem> items) {

        // only show the details row if there are some items to show
        rowDetailsView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);

        // When hidden, the child labels keep their old text, but they are not shown because the
        // parent is gone.
        if (rowDetailsView.getVisibility() == View.GONE)
            return;

        // labels without an item are cleared and hidden
        for (int i = 0; i < rowDetailsView.getChildCount(); ++i) {
            if (i < items.size()) {
                setItemView((TextView) rowDetailsView.getChildAt(i), items.get(i).text, items.get(i).icon);
            } else {
                // Icon id 0 makes setItemView leave the old compound drawable in place; the label
                // is hidden anyway because its text is empty.
                setItemView((TextView) rowDetailsView.getChildAt(i), "", 0);
            }
        }
    }

    /**
     * Null or empty strings are skipped, so the list holds zero, one or two items.
     */
    private List<DetailsItem> buildDetailItems(String locationText, String connectionsCount) {
        List<DetailsItem> items = new ArrayList<>();
        boolean hasLocation = !TextUtils.isEmpty(locationText);
        boolean hasConnections = !TextUtils.isEmpty(connectionsCount);

        if (hasLocation) {
            items.add(new DetailsItem(locationText, R.drawable.ic_pin_filled_12));
        }

        if (hasConnections) {
            items.add(new DetailsItem(connectionsCount, R.drawable.ic_person_filled_12));
        }

        return items;
    }

    /**
     * From Honeycomb on, the whole view goes to half alpha; on older levels only the background
     * drawable is dimmed, to 128 of 255, and only if it exists.
     */
    @SuppressLint("NewApi")
    private void setImageTransparent(ImageView imageView, boolean isTransparent) {

        if (ApiLevel.aboveEq(Build.VERSION_CODES.HONEYCOMB)) {
            imageView.setAlpha(isTransparent ? 0.5F : 1.0F);
        } else {
            if (imageView.getBackground() != null)
                imageView.getBackground().setAlpha(isTransparent ? 128 : 255);
        }
    }

    /**
     * Visibility is set first from allowAdding. It is then forced to INVISIBLE unless alerts are
     * allowed and the schedule is not a preset one.
     */
    private void setIndicator(
            long eventId,
            boolean hasAlarm,
            boolean registrationRequired,
            boolean allowAdding,
            boolean canAlert,
            boolean isPresetSchedule
    ) {
        alertButton.setVisibility(allowAdding ? View.VISIBLE : View.INVISIBLE);
        if (canAlert && !isPresetSchedule) {
            // Events without registration use the alarm flag alone and are drawn fully opaque.
            if (!registrationRequired) {
                setImageTransparent(alertButton.getImageView(), false);
                if (hasAlarm) {
                    alertButton.setState(SessionAlertImageView.State.REGISTERED);
                    alertButton.setContentDescription(alertButton.getContext().getString(R.string.REMOVE_SCHEDULE_ITEM_CONTENT_DESCRIPTION));

                } else {
                    alertButton.setState(SessionAlertImageView.State.UNREGISTERED);
                    alertButton.setContentDescription(alertButton.getContext().getString(R.string.ADD_SCHEDULE_ITEM_CONTENT_DESCRIPTION));
                }
            } else {
                // For registration events the status is read for this event id, and the icon is
                // half transparent while a register or unregister request is in progress.
                int registerStatus = new EventRegistration().getRegistrationStatus(alertButton.getContext(), eventId);
                RegisterStatusViewModel statusViewModel = new RegisterStatusViewModel(registerStatus);
                setImageTransparent(alertButton.getImageView(), statusViewModel.isRegistering() || statusViewModel.isUnregistering());

                // PENDING also covers a waitlisted event the user has added. This branch sets no
                // content description.
                if (statusViewModel.isRegistering() || statusViewModel.isUnregistering()
                        || (statusViewModel.isWaitlisted() && hasAlarm)) {
                    alertButton.setState(SessionAlertImageView.State.PENDING);

                } else if (statusViewModel.isRegistered() && hasAlarm) {
                    alertButton.setState(SessionAlertImageView.State.REGISTERED);
                    alertButton.setContentDescription(alertButton.getContext().getString(R.string.REMOVE_SCHEDULE_ITEM_CONTENT_DESCRIPTION));

                } else {
                    alertButton.setState(SessionAlertImageView.State.UNREGISTERED);
                    alertButton.setContentDescription(alertButton.getContext().getString(R.string.ADD_SCHEDULE_ITEM_CONTENT_DESCRIPTION));
                }
            }
        } else {
            alertButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty text hides the label. A non-zero icon is built as a vector drawable, tinted with the
     * secondary row icon color and placed at the left of the text.
     */
    private void setItemView(TextView textView, String text, int drawableResId) {
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        textView.setVisibility(visibility);
        textView.setText(text);

        if (drawableResId != 0) {
            VectorDrawableCompat drawable = DrawableUtil.createVectorDrawable(textView.getContext(), drawableResId);
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableUtil.tint(textView.getContext(), drawable, R.color.row_icon_secondary), null, null, null);
        }
    }

    private void setLimitedText(boolean eventRequiresRegistration, EventLimitedData eventLimitedData) {
        int textColor;
        // The text color for danger pills is chosen by contrast: black if the danger color is
        // bright, white otherwise.
        if (ColorUtil.isBright(rowDetailsView.getResources().getColor(R.color.danger_primary))) {
            textColor = android.R.color.black;
        } else {
            textColor = android.R.color.white;
        }

        // The branches below only set text or hide the pill and never make it visible. So a pill
        // shows only when registration is required and the event is not over.
        this.eventLimitedText.setVisibility(eventRequiresRegistration && !eventLimitedData.isEventOver() ? View.VISIBLE : View.GONE);

        int openSpaces = eventLimitedData.getOpenSpaces();
        EventStatusViewModel eventStatusViewModel = new EventStatusViewModel(eventLimitedData);

        // Branches are checked in order and the first match wins. A closed registration window
        // hides the pill entirely.
        if (eventLimitedData.getRegistrationRequired() && eventLimitedData.isEventRegistrationOver()) {
            this.eventLimitedText.setVisibility(View.GONE);
        } else if (eventLimitedData.getRegistrationRequired() && !eventLimitedData.getCanRegister() && eventLimitedData.isEventInFuture()) {
            if (eventLimitedData.isRegistrationOpeningToday()) {
                this.eventLimitedText.setText(String.format(
                        rowDetailsView.getResources().getString(R.string.REG_OPENS_TEMPLATE),
                        sameDayFormatter.print(eventLimitedData.getEventRegistrationTime())));
            } else {
                this.eventLimitedText.setText(String.format(
                        rowDetailsView.getResources().getString(R.string.REG_OPENS_TEMPLATE),
                        futureDayFormatter.print(eventLimitedData.getEventRegistrationTime())));
            }
            this.eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_normal);
            this.eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(R.color.row_bgd));
        } else if (eventLimitedData.getRegistrationRequired() && !eventLimitedData.getCanRegister()) {
            this.eventLimitedText.setText(R.string.REGISTRATION_CLOSED);
            this.eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_danger);
            this.eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(textColor));
        } else if (eventLimitedData.getRegistrationRequired() && ((eventStatusViewModel.isEventFull() && eventStatusViewModel.maxCapacity > 0) || (eventStatusViewModel.isOpenWaitlist() && !eventStatusViewModel.isOpenRegistration()))) {
            this.eventLimitedText.setText(R.string.FULL);
            this.eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_danger);
            this.eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(textColor));
        } else if (eventLimitedData.getMaxCapacity() > 0) {
            // The open-space count picks the plural form and fills the placeholder, e.g. 3 gives
            // the form for 3 with 3 inserted.
            this.eventLimitedText.setText(this.eventLimitedText.getContext().getResources().getQuantityString(R.plurals.SESSION_SPOTS, openSpaces, openSpaces));
            this.eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_normal);
            this.eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(R.color.row_bgd));
        } else {
            // A capacity of zero or less means there is no count to show.
            this.eventLimitedText.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs a label text with the drawable resource id shown beside it.
     */
    private class DetailsItem {
        public String text;
        public int icon;

        public DetailsItem(String text, int icon) {
            this.text = text;
            this.icon = icon;
        }
    }
}
