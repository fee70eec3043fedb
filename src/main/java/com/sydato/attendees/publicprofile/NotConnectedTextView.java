/*
 * Themed row on a public profile that prompts the viewer to connect with the shown user, or hides
 * its text once they are connected. setContent maps the user's connection status to one of two
 * prompts that use the first name. It must follow onFinishInflate, which finds the inner text
 * view.
 */
package com.sydato.attendees.publicprofile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sydato.attendees.R;
import com.sydato.models.Attendee;
import com.sydato.models.User;
import com.sydato.ui.themeable.ChameleonGBLinearLayout;

public class NotConnectedTextView extends ChameleonGBLinearLayout {

    private TextView notConnectedTextView;

    public NotConnectedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        notConnectedTextView = findViewById(R.id.notConnected);
    }

    public void setContent(User user) {
        // A null user changes nothing, so the text and visibility from any earlier call remain.
        if (null != user) {
            // Non-attendees and attendees with no status are treated as NONE.
            Attendee.ConnectionStatus status = Attendee.ConnectionStatus.NONE;
            if (user instanceof Attendee && ((Attendee)user).getConnectionStatus() != null) {
                status = ((Attendee)user).getConnectionStatus();
            }

            if (status.equals(Attendee.ConnectionStatus.ACTIVE)) {
                // Only the inner text view is hidden; this layout itself stays as it was.
                notConnectedTextView.setVisibility(GONE);
            } else {
                final String notConnectedString;
                if (status.equals(Attendee.ConnectionStatus.INBOUND)){
                    notConnectedString =
                            getResources().getString(R.string.CONNECT_REQUEST_INCOMING, user.getFirstName());
                }
                else {
                    // Every status other than ACTIVE and INBOUND, including NONE, gets the
                    // connect-to-see-more prompt.
                    notConnectedString =
                            getResources().getString(R.string.CONNECT_TO_SEE_MORE, user.getFirstName());
                }
                notConnectedTextView.setText(notConnectedString);
                // Visibility is set again here so that a view hidden by an earlier ACTIVE user
                // shows again.
                notConnectedTextView.setVisibility(VISIBLE);
            }
        }
    }
}
