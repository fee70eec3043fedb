package com.sydato.persistence.spaces;

/** Tells whether a user is signed in. */
public interface SessionStateHelper {
    boolean isUserLoggedIn();
}
