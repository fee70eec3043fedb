package com.sydato.models;

/**
 * The guide actions that the server grants to a user. Each name is the action name the server
 * uses.
 */
public enum GBPermission {
    GUIDE_MESSAGE_USERS,
    GUIDE_PUBLISH,
    GUIDE_VERIFY_ATTENDEE,
    MOBILE_ADMIN,
    MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE
}
