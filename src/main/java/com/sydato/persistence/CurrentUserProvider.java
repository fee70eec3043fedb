package com.sydato.persistence;

import com.sydato.models.User;

/** Gives the signed-in user, or null when nobody is signed in. */
public interface CurrentUserProvider {
    User getCurrentUser();

    boolean userLoggedIn();
}
