/*
 * Filter on the revoke action alone, the one action GuideAccessBroadcastReceiver acts on.
 */
package com.sydato.android.attendance.util;

import android.content.IntentFilter;

/**
 * Matches the guide-access broadcasts (GuideAccessRevokedIntent).
 */
public class GuideAccessIntentFilter extends IntentFilter {
    public GuideAccessIntentFilter() {
        super(GuideAccessRevokedIntent.ACTION);
    }
}
