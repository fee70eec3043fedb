package com.sydato.android.attendance.util;

import android.content.Intent;

/**
 * The app-internal broadcast that the user lost access to a guide; the guide's open screens close
 * on it (GuideAccessBroadcastReceiver).
 */
public class GuideAccessRevokedIntent extends Intent {
    public static final String ACTION = "com.sydato.android.attendance.GUIDE_ACCESS_REVOKED";
    public static final String GUIDE_ID_KEY = "guideId";

    public GuideAccessRevokedIntent(int guideId) {
        super(ACTION);
        putExtra(GUIDE_ID_KEY, guideId);
    }
}
