package com.sydato.android.rest.payload;

/**
 * The body of a report of a comment; no caller in the app sets any field of it.
 */
public class ReportPayload {
}
