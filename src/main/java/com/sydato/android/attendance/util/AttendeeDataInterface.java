package com.sydato.android.attendance.util;

import android.webkit.JavascriptInterface;

import com.sydato.persistence.guideset.guide.Guide;

/**
 * The signed-in user's attendee data in one guide, for the script of a guide's web page (the page
 * reaches it as window.AttendeeData). The page reloads when the attendee data changes.
 */
public class AttendeeDataInterface {
    private final Guide guide;

    public AttendeeDataInterface(Guide guide) {
        this.guide = guide;
    }

    /**
     * The user's attendee id in the guide; -1 when the user has none there (or is signed out).
     */
    @JavascriptInterface
    public long getAttendeeId() {
        return guide != null ? RegisterUserManager.get().getAttendeeId(guide.getGuideId()) : -1;
    }
}
