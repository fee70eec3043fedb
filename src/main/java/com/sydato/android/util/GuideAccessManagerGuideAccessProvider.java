package com.sydato.android.util;

import com.sydato.android.attendance.util.GuideAccessManager;
import com.sydato.models.User;
import com.sydato.persistence.Push;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * Whether a user may open a guide, as GuideAccessManager knows it.
 */
public class GuideAccessManagerGuideAccessProvider implements Push.GuideAccessProvider {

    @Override
    public boolean userHasAccess(Guide guide, User currentUser) {
        return GuideAccessManager.get().hasAccess(guide, currentUser);
    }
}
