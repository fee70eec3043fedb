package com.sydato.android.billing;

import android.content.Context;

import com.sydato.persistence.BillingPing;
import com.sydato.persistence.BillingPingDao;
import com.sydato.persistence.GuidebookDatabase;

import java.util.Date;

/**
 * Records the app's usage for billing: one BillingPing row in the app database when the app starts
 * and one for each guide session, with the guide's product identifier and its space.
 */
public class BillingManager {

    private final BillingPingDao billingPingDao;

    public BillingManager(Context context) {
        billingPingDao = new GuidebookDatabase(context).newAppSession().getBillingPingDao();
    }

    /**
     * The app start carries no guide and no space, so both stay null.
     */
    public void onAppStart() {
        recordPing(null, null);
    }

    public void onSessionStart(String productIdentifier, String spaceUid) {
        recordPing(productIdentifier, spaceUid);
    }

    private void recordPing(String productIdentifier, String spaceUid) {
        BillingPing ping = new BillingPing();
        ping.setProductIdentifier(productIdentifier);
        ping.setSpaceUid(spaceUid);
        ping.setDate(new Date());
        billingPingDao.insert(ping);
    }
}
