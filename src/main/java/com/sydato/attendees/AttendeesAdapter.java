/*
 * Builds the attendee list's flat item list: an optional alert banner entry first, then incoming
 * requests, then attendees. setAllItems rebuilds dataset through setItemsToDataset and hands a
 * copy of it to setItems. View type 0 marks the banner throughout. Whether the banner is present
 * is decided by AttendeeAlertBannerView.shouldShowAlertBanner each time refreshAttendeeAlertBanner
 * runs.
 */
package com.sydato.attendees;

import android.content.Context;
import android.view.View;

import com.sydato.attendees.event.RecyclerViewItemAdded;
import com.sydato.models.Attendee;
import com.sydato.models.Connection;
import com.sydato.models.Invitation;

import java.util.ArrayList;
import java.util.List;

public class AttendeesAdapter extends AttendeesWithIncomingRequestsAdapter {

    protected AttendeeAdapterItem firstItem;
    protected boolean showIncomingRequests;
    protected boolean showAttendeeAlertBanner;
    private boolean bannerIsVisible = false;
    private boolean isBannerVisible = false;
    private int alertBannerLocation = 0;

    /**
     * Shows the header, incoming requests and the banner.
     */
    public AttendeesAdapter(Context context, View.OnClickListener itemClickListener, String emptyViewBody) {

        super(context, itemClickListener, true, emptyViewBody);
        showIncomingRequests = true;
        showAttendeeAlertBanner = true;
    }

    /**
     * Leaves the banner enabled; the six-argument form can turn it off.
     */
    public AttendeesAdapter(Context context, View.OnClickListener itemClickListener, boolean showHeader, boolean showIncomingRequests, String emptyViewBody) {
        super(context, itemClickListener, showHeader, emptyViewBody);
        this.showIncomingRequests = showIncomingRequests;
        this.showAttendeeAlertBanner = true;
    }

    public AttendeesAdapter(Context context, View.OnClickListener itemClickListener, boolean showHeader, boolean showIncomingRequests, boolean showAttendeeAlertBanner, String emptyViewBody) {
        super(context, itemClickListener, showHeader, emptyViewBody);
        this.showIncomingRequests = showIncomingRequests;
        this.showAttendeeAlertBanner = showAttendeeAlertBanner;
    }

    @Override
    protected int getAttendeeAdapterItemViewType() {
        return 7;
    }

    public Boolean isBannerVisible() {
        return isBannerVisible;
    }

    /**
     * Does nothing when the banner is disabled. Otherwise it adds the banner only when none is at
     * alertBannerLocation yet, so repeated calls do not stack entries. When the banner should no
     * longer show, an existing one is removed. Example: with dataset [attendee] and the banner
     * wanted, a banner entry goes in at 0 and RecyclerViewItemAdded(0) is posted.
     */
    public void refreshAttendeeAlertBanner() {

        if (!showAttendeeAlertBanner) {
            return;
        }

        // view type 0 is the alert banner
        if (AttendeeAlertBannerView.shouldShowAlertBanner(context)) {
            // Checking the view type of the entry already there prevents inserting a second
            // banner.
            if (dataset.isEmpty() || (dataset.get(alertBannerLocation) != null && dataset.get(alertBannerLocation).getViewType() != 0)) {
                isBannerVisible = true;
                addItem(null, 0, alertBannerLocation);
                org.greenrobot.eventbus.EventBus.getDefault().post(new RecyclerViewItemAdded(alertBannerLocation));
            }
        } else {
            if (!dataset.isEmpty() && dataset.get(alertBannerLocation) != null && dataset.get(alertBannerLocation).getViewType() == 0) {
                removeItem(alertBannerLocation);
                isBannerVisible = false;
            }
        }
    }

    public void setAllItems(List<Attendee> allAttendees, List<Connection> allConnections, List<Invitation> allIncomingRequests) {

        setItemsToDataset(allAttendees, allConnections, allIncomingRequests);

        // setItems receives a new list, so later changes to dataset do not alter the shown items
        // until the next call.
        setItems(new ArrayList<>(dataset));
        onFinishedSettingAllItems();
    }

    protected void setItemsToDataset(List<Attendee> attendees, List<Connection> connections, List<Invitation> incomingRequests) {

        // An existing banner entry survives the rebuild and everything else is dropped.
        // refreshAttendeeAlertBanner then finds it at index 0 and does not add another.
        if (!dataset.isEmpty() && dataset.get(0).getViewType() == 0) {
            firstItem = dataset.get(0);
            dataset.clear();
            dataset.add(firstItem);
        } else {
            dataset.clear();
        }

        // The banner is settled before other entries are appended, so it stays first.
        refreshAttendeeAlertBanner();
        addIncomingRequests(incomingRequests, this.showIncomingRequests, true);
        addAttendees(attendees);
    }

    @Override
    protected boolean shouldShowEmptyView() {
        // A list holding only the banner counts as empty, so the empty view still appears. For
        // example, items [banner] gives true.
        return items == null || items.isEmpty() || (items.size() == 1 && items.get(0) != null && items.get(0).getViewType() == 0);
    }

    @Override
    protected boolean shouldShowRowKeyline(int position) {

        int viewType = getItemViewType(position);
        // A type 3 row directly followed by a type 5 or type 4 row gets no keyline; every other
        // row defers to the parent rule.
        if (viewType == 3) {

            if (getItemViewType(position + 1) == 5 || getItemViewType(position + 1) == 4) {
                return false;
            }

        }

        return super.shouldShowRowKeyline(position);
    }
}
