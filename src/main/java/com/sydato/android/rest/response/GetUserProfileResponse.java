package com.sydato.android.rest.response;

/**
 * The signed-in user's profile; no caller in the app reads a field of it.
 */
public class GetUserProfileResponse {
}
