package com.sydato.attendees.popup;

import com.sydato.models.ErrorResponse;

/**
 * Result of an attendee action (such as becoming publicly visible).
 */
public interface ActionResponseCallback {

    void onSuccess();

    void onError();

    void onError(ErrorResponse error);
}
