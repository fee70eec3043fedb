package com.sydato.android.admin.util;

import android.content.Context;

/**
 * Helpful-links row of the admin tools: contacting support about the guide.
 */
public class SupportAction extends AdminToolsAction {
    private final int guideId;

    public SupportAction(String title, int guideId) {
        super(title, null);
        this.guideId = guideId;
    }

    /**
     * The screen that hosts SupportView (view_support) is absent from the tree, so there is nothing
     * to open yet.
     */
    @Override
    public void launchAction(Context c) {
    }
}
