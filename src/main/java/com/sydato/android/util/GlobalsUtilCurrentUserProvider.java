package com.sydato.android.util;

import com.sydato.models.User;
import com.sydato.persistence.CurrentUserProvider;
import com.sydato.persistence.util.GlobalsUtil;

/**
 * The signed-in user as the app holds it in GlobalsUtil.
 */
public class GlobalsUtilCurrentUserProvider implements CurrentUserProvider {

    @Override
    public User getCurrentUser() {
        return GlobalsUtil.CURRENT_USER;
    }

    @Override
    public boolean userLoggedIn() {
        return GlobalsUtil.CURRENT_USER != null;
    }
}
