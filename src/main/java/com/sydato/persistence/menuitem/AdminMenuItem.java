package com.sydato.persistence.menuitem;

import com.sydato.persistence.guide.GuideMenuItem;

/**
 * The menu item of a guide's mobile admin tools, shown first in the root menu to admins. It is no
 * row of the guide's database: it has the reserved id 0 and opens the guide's admin module.
 */
public class AdminMenuItem extends GuideMenuItem {
    public static final long ID = 0L;
    public static final String PURPOSE = "Admin";

    public AdminMenuItem(int guideId) {
        super(ID, guideId, PURPOSE, PURPOSE, "gb://guide/" + guideId + "/admin", null, null, 0);
    }
}
