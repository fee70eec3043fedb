package com.sydato.attendees.popup.action;

import com.sydato.attendees.popup.ActionResponseCallback;

/**
 * An action offered by an attendee popup; its outcome goes to the callback, which may be null.
 */
public interface PopupAction {

    void run(ActionResponseCallback response);
}
