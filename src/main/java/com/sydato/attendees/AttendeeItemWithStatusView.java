/*
 * Adds a short-lived connection-status line to the user row for Attendee items. setItem binds the
 * base row, then setStatusView maps the current and previous connection status to a message, fades
 * it in and tags it. Five seconds after the fade-in ends, a listener reads that tag to decide
 * whether to fade the line out, and the fade-out listener hides it. The tag is the state shared
 * between binding and these delayed callbacks, so rebinding within the delay changes what happens.
 */
package com.sydato.attendees;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.models.Attendee;
import com.sydato.models.User;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.DisplayUtil;
import com.sydato.util.NetworkUtil;

/**
 * Displays user information and, for {@link Attendee} items, the connection status.
 */
public abstract class AttendeeItemWithStatusView extends AttendeeItemView {

    /**
     * Milliseconds the status line stays after fading in before a fade-out is considered.
     */
    private static final int STATUS_CONFIRMATION_TEXT_DISPLAY_TIME = 5000;

    private LinearLayout statusView;
    private ImageView statusArrow;
    private TextView statusText;
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    private int colorPrimary = AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_primary);
    private Animation fadeInAnimation, fadeOutAnimation;

    /**
     * Tag values stored on statusView. The delayed check in the fade-in listener compares the tag
     * against DO_FADE_OUT.
     */
    private String DO_FADE_OUT = "DO_FADE_OUT";
    private String DONT_FADE_OUT = "DONT_FADE_OUT";

    public AttendeeItemWithStatusView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private void setStatusView(User currentItem) {

        // Cancels any fade still running from an earlier bind of this reused row.
        statusView.clearAnimation();

        String strStatus = "";

        if (currentItem != null && currentItem instanceof Attendee) {
            Attendee currentAttendee = (Attendee) currentItem;
            // check the previous state
            Attendee.ConnectionStatus currentConnectionStatus = currentAttendee.getConnectionStatus();
            // A missing status is treated as NONE, so it falls into the default branch.
            if (currentConnectionStatus == null) {
                currentConnectionStatus = Attendee.ConnectionStatus.NONE;
            }
            Attendee.ConnectionStatus previousConnectionStatus = currentAttendee.getPreviousConnectionStatus();

            // Mapping, with the previous status in brackets: ACTIVE (non-null and not ACTIVE)
            // gives connected; OUTBOUND always gives request sent; INBOUND gives nothing. Any
            // other status gives request removed after OUTBOUND or INBOUND, and connection removed
            // after ACTIVE. For example, NONE after OUTBOUND shows the removed text, while ACTIVE
            // after ACTIVE shows nothing.
            switch (currentConnectionStatus) {
                case ACTIVE:
                    if (previousConnectionStatus != null && !previousConnectionStatus.equals(Attendee.ConnectionStatus.ACTIVE))
                        strStatus = getResources().getString(R.string.CONNECTED);
                    break;
                case OUTBOUND:
                    strStatus = getResources().getString(R.string.CONNECT_REQUEST_SENT);
                    break;
                case INBOUND:
                    break;
                default:
                    if (previousConnectionStatus != null) {
                        if (previousConnectionStatus.equals(Attendee.ConnectionStatus.OUTBOUND) || previousConnectionStatus.equals(Attendee.ConnectionStatus.INBOUND)) {
                            // request is no longer pending
                            strStatus = getResources().getString(R.string.CONNECT_REQUEST_REMOVED);
                        }
                        else if (previousConnectionStatus.equals(Attendee.ConnectionStatus.ACTIVE)) {
                            strStatus = getResources().getString(R.string.CONNECTION_REMOVED);
                        }
                    }
                    break;
            }

            // set the previous connection status
            currentAttendee.setConnectionStatus(currentAttendee.getConnectionStatus());
            // The plain text is set first; only the request-sent branch replaces it with a styled
            // span.
            statusText.setText(strStatus);

            if (!TextUtils.isEmpty(strStatus)) {
                // The sent message is recognized by comparing with the same resource string. It is
                // then drawn bold in the primary color, with a tinted arrow.
                if (strStatus.equals(getResources().getString(R.string.CONNECT_REQUEST_SENT))) {

                    String origString = getResources().getString(R.string.CONNECT_REQUEST_SENT);
                    SpannableStringBuilder span = new SpannableStringBuilder(origString);
                    span.setSpan(
                            new ForegroundColorSpan(colorPrimary),
                            0,
                            span.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                    span.setSpan(
                            new StyleSpan(android.graphics.Typeface.BOLD),
                            0,
                            span.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                    statusView.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    statusArrow.setVisibility(View.VISIBLE);
                    statusText.setText(span);
                    statusArrow.setColorFilter(colorPrimary);
                    // DONT_FADE_OUT keeps the sent message on screen after the delayed check.
                    statusView.setTag(DONT_FADE_OUT);
                    // The animation runs on the whole row, and its start listener makes statusView
                    // visible.
                    startAnimation(fadeInAnimation);
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    statusArrow.setVisibility(View.GONE);

                    // Other messages are tagged to fade out STATUS_CONFIRMATION_TEXT_DISPLAY_TIME
                    // after the fade-in ends.
                    statusView.setTag(DO_FADE_OUT);
                    startAnimation(fadeInAnimation);
                }
            } else {
                // no status text, hide it
                statusView.setVisibility(View.GONE);
            }

        } else {
            // Null or non-Attendee items get an empty, hidden status line, so a reused row shows
            // no stale message.
            statusText.setText(strStatus);
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // use the small image on slow connections or below extra-high density displays
        loadSmallImage = !NetworkUtil.isConnectedFast(getContext()) || !DisplayUtil.isXHighDensityDisplay(getContext());

        statusView = (LinearLayout) findViewById(R.id.status);
        statusText = (TextView) findViewById(R.id.statusText);
        statusArrow = (ImageView) findViewById(R.id.statusArrow);

        // Both animations are loaded once per row and reused for every bind.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                statusView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                postDelayed(new Runnable() {
                    public void run() {
                        // The tag is read when the delay expires, not when it was scheduled. A row
                        // rebound to a request-sent status in the meantime therefore keeps its
                        // message.
                        if (statusView.getTag().equals(DO_FADE_OUT))
                            statusView.startAnimation(fadeOutAnimation);
                    }
                }, STATUS_CONFIRMATION_TEXT_DISPLAY_TIME);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The line is hidden only once the fade-out has finished, so the fade stays
                // visible.
                statusView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void setItem(User currentItem) {
        super.setItem(currentItem);
        // The status is bound after the base row, from the same item.
        setStatusView(currentItem);
    }

}
