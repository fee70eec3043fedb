package com.sydato.android.model;

import com.sydato.models.ServerResponseImpl;
import com.sydato.models.UserAccount;

/**
 * Reply to linking a provider's account: the linked account.
 */
public class LinkAccountResponse extends ServerResponseImpl {
    private UserAccount data;

    public UserAccount getData() {
        return data;
    }
}
