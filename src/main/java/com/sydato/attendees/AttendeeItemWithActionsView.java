/*
 * Extends the status row with inbound and outbound connection action controls. The injected
 * CurrentGuideManager must be in place before inflation finishes, because onFinishInflate reads it
 * to hide both controls when connecting is disabled. setItem first binds the base row and status,
 * then refreshes both action views with the same user.
 */
package com.sydato.attendees;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.models.User;
import com.sydato.persistence.managers.CurrentGuideManager;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hilt builds Hilt_AttendeeItemWithActionsView on AttendeeItemWithStatusView, so this class
 * inherits the status row and gets field injection.
 */
@AndroidEntryPoint(com.sydato.attendees.AttendeeItemWithStatusView.class)
public class AttendeeItemWithActionsView extends Hilt_AttendeeItemWithActionsView {

    private AttendeeItemOutboundActionView outboundActionView;
    private InboundActionView inboundActionView;
    @Inject
    CurrentGuideManager currentGuideManager;

    public AttendeeItemWithActionsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inboundActionView = (InboundActionView) findViewById(R.id.attendeeItemInboundActionView);
        outboundActionView = (AttendeeItemOutboundActionView) findViewById(R.id.attendeeItemOutboundActionView);

        // The hidden controls are still refreshed by setItem and setConnectionMethod; only their
        // visibility changes.
        if (!currentGuideManager.isConnectEnabled()) {
            inboundActionView.setVisibility(View.GONE);
            outboundActionView.setVisibility(View.GONE);
        }
    }

    public void setBlocklistInfo(BlocklistInfo blocklistInfo) {
        outboundActionView.setBlocklistInfo(blocklistInfo);
    }

    /**
     * Both action views get the same method string, so they stay consistent with each other.
     */
    public void setConnectionMethod(String connectionMethod) {
        inboundActionView.setConnectionMethod(connectionMethod);
        outboundActionView.setConnectionMethod(connectionMethod);
    }

    @Override
    public void setItem(User currentItem) {
        super.setItem(currentItem);

        // Runs after super.setItem, so the name, title and status are bound before the controls
        // update.
        inboundActionView.refresh(currentItem);
        outboundActionView.refresh(currentItem);
    }

}
