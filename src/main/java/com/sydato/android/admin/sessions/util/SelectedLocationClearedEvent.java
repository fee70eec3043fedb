package com.sydato.android.admin.sessions.util;

/**
 * Posted on the EventBus when the clear control of the location picker's selected row is tapped:
 * the session is to have no location.
 */
public class SelectedLocationClearedEvent {
}
