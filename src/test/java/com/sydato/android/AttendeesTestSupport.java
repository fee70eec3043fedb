package com.sydato.android;

import static com.sydato.android.FeedTestSupport.openShellOn;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.app.activity.guide.container.ContainerActivity;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the attendee tests share: Ada signed in and guide 101's attendee list opened from its
 * drawer item, a person's row in that list, and the answer to the dialog on screen.
 */
final class AttendeesTestSupport {

    private AttendeesTestSupport() {
    }

    /** Ada signed in, the guide's shell opened on its Attendees item, the list loaded. */
    static ContainerActivity openAttendeeList(Application app) throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Attendees");
        waitForText(shell, "Eve Sail");
        return shell;
    }

    /** The row of the All list that shows that person. */
    static View row(ContainerActivity shell, String name) {
        ViewGroup list = shell.findViewById(R.id.attendeesList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.attendeeItemOutboundActionView) != null && visibleText(row).startsWith(name + "\n")) {
                return row;
            }
        }
        throw new AssertionError(name + " has no row in\n" + visibleText(list));
    }

    /** The message of the dialog on screen, answered with the button of that text. */
    static String answerDialog(String button) throws InterruptedException {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (button.contentEquals(dialog.getButton(which).getText())) {
                tap(dialog.getButton(which));
                return message;
            }
        }
        throw new AssertionError("no " + button + " in the dialog: " + message);
    }
}
