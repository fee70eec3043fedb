/*
 * Fills a callout line on a public profile that describes how the viewer relates to the shown
 * user. setContent picks one string: a "you" label for the profile owner, or otherwise a sentence
 * built around a source name. That source comes from the user's connection guide when the
 * connection is active, else from the global guide, else an unknown label. Login state and
 * connection status choose the wording, and onFinishInflate must run before setContent because it
 * finds the text view.
 */
package com.sydato.attendees.publicprofile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.attendees.R;
import com.sydato.models.Attendee;
import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;

public class CalloutView extends LinearLayout {

    private TextView mCalloutTextView;

    public CalloutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCalloutTextView = findViewById(R.id.callout);
    }

    public void setContent(User user, boolean isProfileOwner) {

        String text = "";

        // The owner case wins even when user is null; a null user for a non-owner leaves the text
        // empty.
        if (isProfileOwner) {
            text = getResources().getString(R.string.YOU);
        }
        else if (user != null) {
            String source = "";
            Attendee.ConnectionStatus status = Attendee.ConnectionStatus.NONE;

            if (user instanceof Attendee) {
                Attendee attendee = (Attendee) user;

                // A null status is treated as NONE.
                if (attendee.getConnectionStatus() != null) {
                    status = attendee.getConnectionStatus();
                }

                if (attendee.getConnectionStatus() == Attendee.ConnectionStatus.ACTIVE) {
                    source = attendee.getConnectionGuideName();
                }
            }

            // This fallback covers non-attendees, connections that are not active, and active
            // connections whose guide name is empty.
            if (TextUtils.isEmpty(source)) {
                if (GlobalsUtil.GUIDE != null && !TextUtils.isEmpty(GlobalsUtil.GUIDE.getName())) {
                    source = GlobalsUtil.GUIDE.getName();
                }
                else {
                    source = getResources().getString(R.string.UNKNOWN);
                }
            }

            // Logged-in viewers get the both-attending wording unless the status is ACTIVE; for
            // example, an ACTIVE attendee with guide name G gets the first-connected-via text
            // filled with G.
            if (BaseSessionState.getInstance().isUserLoggedIn()) {
                text = getResources().getString(R.string.YOURE_BOTH_ATTENDING, source);

                if (status == Attendee.ConnectionStatus.ACTIVE) {
                    text = getResources().getString(R.string.FIRST_CONNECTED_VIA, source);
                }
            }
            else {
                // Logged-out viewers instead get a sentence with the user's display name and the
                // source.
                text = getResources().getString(R.string.USER_IS_ATTENDING, user.getName(getContext()), source);
            }
        }

        mCalloutTextView.setText(text);
    }
}
