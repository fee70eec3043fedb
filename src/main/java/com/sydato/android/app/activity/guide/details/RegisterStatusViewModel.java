package com.sydato.android.app.activity.guide.details;

/**
 * Reads a My Schedule item's registration status (see EventRegistration): -1 registering,
 * 1 registered, 2 waitlisted, -2 unregistering.
 */
public class RegisterStatusViewModel {

    private final int status;

    public RegisterStatusViewModel(int status) {
        this.status = status;
    }

    public boolean isRegistering() {
        return status == -1;
    }

    public boolean isRegistered() {
        return status == 1;
    }

    public boolean isWaitlisted() {
        return status == 2;
    }

    public boolean isUnregistering() {
        return status == -2;
    }
}
