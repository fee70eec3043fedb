package com.sydato.android.admin.util;

import android.content.Context;

import com.sydato.android.admin.support.SupportActivity;

/**
 * Helpful-links row of the admin tools: contacting support about the guide.
 */
public class SupportAction extends AdminToolsAction {
    private final int guideId;

    public SupportAction(String title, int guideId) {
        super(title, null);
        this.guideId = guideId;
    }

    @Override
    public void launchAction(Context c) {
        SupportActivity.start(c, guideId);
    }
}
