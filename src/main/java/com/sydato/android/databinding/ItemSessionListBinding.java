/*
 * Turns the item_session_list layout into an object that holds direct references to its views.
 * inflate loads the resource, optionally adds it to a parent, and hands the root to bind. bind
 * looks up fifteen required children by ID in a fixed order, then either builds the binding or
 * throws with the first ID it could not find. The root must be a RelativeLayoutWithCheckedState,
 * and it serves both as the result of getRoot and as the scheduleItemRow field.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.RelativeLayoutWithCheckedState;
import com.sydato.android.view.SessionAlertButton;
import com.sydato.android.view.TrackColorCircles;
import com.sydato.ui.component.Keyline;

/**
 * Wrapper class to manage generated ViewBinding for inflation of item_session_list.xml
 */
public final class ItemSessionListBinding implements ViewBinding {
    /**
     * Same object as scheduleItemRow; it is private, so callers reach it through getRoot.
     */
    @NonNull
    private final RelativeLayoutWithCheckedState rootView;

    /**
     * The public fields are assigned once in the constructor. Because bind throws before
     * constructing if any lookup fails, none of them is null on a returned binding.
     */
    @NonNull
    public final TextView connectionsTextLabel;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final Keyline divider;

    @NonNull
    public final TextView eventEndTime;

    @NonNull
    public final LinearLayout eventRowDetails;

    @NonNull
    public final TextView eventStartTime;

    @NonNull
    public final TextView eventTitle;

    @NonNull
    public final LinearLayout gutterShade;

    @NonNull
    public final TextView locationTextLabel;

    @NonNull
    public final SessionAlertButton myAlertImage;

    @NonNull
    public final LinearLayout rowContent;

    /**
     * Not found by ID: bind fills it by casting the root, so it refers to the whole row rather
     * than to a nested view.
     */
    @NonNull
    public final RelativeLayoutWithCheckedState scheduleItemRow;

    @NonNull
    public final TextView sectionHeader;

    @NonNull
    public final TextView spacesTextLabel;

    @NonNull
    public final LinearLayout tracksContainer;

    @NonNull
    public final TrackColorCircles tracksView;

    /**
     * Private, so instances only come from bind; it stores the references without checking them.
     */
    private ItemSessionListBinding(@NonNull RelativeLayoutWithCheckedState rootView,
            @NonNull TextView connectionsTextLabel, @NonNull RelativeLayout content,
            @NonNull Keyline divider, @NonNull TextView eventEndTime,
            @NonNull LinearLayout eventRowDetails, @NonNull TextView eventStartTime,
            @NonNull TextView eventTitle, @NonNull LinearLayout gutterShade,
            @NonNull TextView locationTextLabel, @NonNull SessionAlertButton myAlertImage,
            @NonNull LinearLayout rowContent, @NonNull RelativeLayoutWithCheckedState scheduleItemRow,
            @NonNull TextView sectionHeader, @NonNull TextView spacesTextLabel,
            @NonNull LinearLayout tracksContainer, @NonNull TrackColorCircles tracksView) {
        this.rootView = rootView;
        this.connectionsTextLabel = connectionsTextLabel;
        this.content = content;
        this.divider = divider;
        this.eventEndTime = eventEndTime;
        this.eventRowDetails = eventRowDetails;
        this.eventStartTime = eventStartTime;
        this.eventTitle = eventTitle;
        this.gutterShade = gutterShade;
        this.locationTextLabel = locationTextLabel;
        this.myAlertImage = myAlertImage;
        this.rowContent = rowContent;
        this.scheduleItemRow = scheduleItemRow;
        this.sectionHeader = sectionHeader;
        this.spacesTextLabel = spacesTextLabel;
        this.tracksContainer = tracksContainer;
        this.tracksView = tracksView;
    }

    @Override
    @NonNull
    public RelativeLayoutWithCheckedState getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's XML layout parameters are not
     * resolved against a container.
     */
    @NonNull
    public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so the inflater returns this layout's own root rather than the
        // parent, and that root is what bind needs. A given parent only shapes the layout
        // parameters, and passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_session_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSessionListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a null result breaks out of this labeled block with id
        // naming that view and falls through to the throw. Success returns from inside the block
        // and skips the throw. For example, if content and divider were both absent, id would hold
        // R.id.content, since the search stops at the first failure.
        missingId: {
            id = R.id.connectionsTextLabel;
            // findChildViewById searches only below the root, so none of these lookups ever
            // matches the root itself.
            TextView connectionsTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (connectionsTextLabel == null) {
                break missingId;
            }

            id = R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.divider;
            Keyline divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.eventEndTime;
            TextView eventEndTime = ViewBindings.findChildViewById(rootView, id);
            if (eventEndTime == null) {
                break missingId;
            }

            id = R.id.eventRowDetails;
            LinearLayout eventRowDetails = ViewBindings.findChildViewById(rootView, id);
            if (eventRowDetails == null) {
                break missingId;
            }

            id = R.id.eventStartTime;
            TextView eventStartTime = ViewBindings.findChildViewById(rootView, id);
            if (eventStartTime == null) {
                break missingId;
            }

            id = R.id.eventTitle;
            TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
            if (eventTitle == null) {
                break missingId;
            }

            id = R.id.gutterShade;
            LinearLayout gutterShade = ViewBindings.findChildViewById(rootView, id);
            if (gutterShade == null) {
                break missingId;
            }

            id = R.id.locationTextLabel;
            TextView locationTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (locationTextLabel == null) {
                break missingId;
            }

            id = R.id.myAlertImage;
            SessionAlertButton myAlertImage = ViewBindings.findChildViewById(rootView, id);
            if (myAlertImage == null) {
                break missingId;
            }

            id = R.id.rowContent;
            LinearLayout rowContent = ViewBindings.findChildViewById(rootView, id);
            if (rowContent == null) {
                break missingId;
            }

            // The root is the row, so it is cast rather than searched for. A root of any other
            // type throws ClassCastException here, before the remaining lookups run.
            RelativeLayoutWithCheckedState scheduleItemRow = (RelativeLayoutWithCheckedState) rootView;

            id = R.id.sectionHeader;
            TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeader == null) {
                break missingId;
            }

            id = R.id.spacesTextLabel;
            TextView spacesTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (spacesTextLabel == null) {
                break missingId;
            }

            id = R.id.tracksContainer;
            LinearLayout tracksContainer = ViewBindings.findChildViewById(rootView, id);
            if (tracksContainer == null) {
                break missingId;
            }

            id = R.id.tracks_view;
            // Resource ID tracks_view maps to the field tracksView, so renaming that layout ID
            // means changing this lookup as well.
            TrackColorCircles tracksView = ViewBindings.findChildViewById(rootView, id);
            if (tracksView == null) {
                break missingId;
            }

            // The root is cast again here, so rootView and scheduleItemRow end up referring to the
            // same object.
            return new ItemSessionListBinding((RelativeLayoutWithCheckedState) rootView,
                    connectionsTextLabel, content, divider, eventEndTime, eventRowDetails,
                    eventStartTime, eventTitle, gutterShade, locationTextLabel, myAlertImage,
                    rowContent, scheduleItemRow, sectionHeader, spacesTextLabel, tracksContainer,
                    tracksView);
        }
        // getResourceName turns the numeric ID into its resource name for the message. This String
        // can share the label's name because Java keeps labels and variables in separate
        // namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
