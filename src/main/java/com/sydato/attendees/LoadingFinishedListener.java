package com.sydato.attendees;

import com.sydato.models.User;

import java.util.List;

/**
 * Told when a user list has finished loading, with all the users it holds.
 */
public interface LoadingFinishedListener {
    void onFinished(List<User> users);
}
