/*
 * Holds typed references to the child views of the identity scan layout. bind looks up seven IDs
 * in field order, wraps the view found under R.id.overlay in its own nested binding, and hands
 * everything to the private constructor. Any absent ID ends in a NullPointerException that names
 * it. inflate adds the layout to a parent and binds that parent, which then becomes the root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.qrscanner.QRScannerView;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * Fields are final and set only through bind, so each instance mirrors the hierarchy at the moment
 * it was bound.
 */
public final class ViewIdentityScanBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Typed as plain View, so any view class with this ID passes the lookup without a cast.
     */
    @NonNull
    public final View connectionOverlay;

    /**
     * A nested binding rather than a view: the views inside the overlay container are reached
     * through it.
     */
    @NonNull
    public final IdentityScanOverlayBinding overlay;

    @NonNull
    public final SpaceAwareEmptyState permissionOverlay;

    @NonNull
    public final ImageView scanClose;

    @NonNull
    public final TextView scanTitle;

    @NonNull
    public final QRScannerView scannerView;

    @NonNull
    public final ImageView toggleFlashBtn;

    private ViewIdentityScanBinding(@NonNull View rootView, @NonNull View connectionOverlay,
            @NonNull IdentityScanOverlayBinding overlay,
            @NonNull SpaceAwareEmptyState permissionOverlay, @NonNull ImageView scanClose,
            @NonNull TextView scanTitle, @NonNull QRScannerView scannerView,
            @NonNull ImageView toggleFlashBtn) {
        this.rootView = rootView;
        this.connectionOverlay = connectionOverlay;
        this.overlay = overlay;
        this.permissionOverlay = permissionOverlay;
        this.scanClose = scanClose;
        this.scanTitle = scanTitle;
        this.scannerView = scannerView;
        this.toggleFlashBtn = toggleFlashBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns only when all seven IDs resolve; the first absent one in this order is the one
     * reported.
     */
    @NonNull
    public static ViewIdentityScanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.connectionOverlay;
            View connectionOverlay = ViewBindings.findChildViewById(rootView, id);
            if (connectionOverlay == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            // Called before permissionOverlay and the later IDs are searched, so anything the
            // nested bind throws reaches the caller first.
            IdentityScanOverlayBinding binding_overlay = IdentityScanOverlayBinding.bind(overlay);

            id = R.id.permissionOverlay;
            // The typed local casts the lookup result, so a view of another class under this ID
            // throws ClassCastException rather than taking the missing-ID path.
            SpaceAwareEmptyState permissionOverlay = ViewBindings.findChildViewById(rootView, id);
            if (permissionOverlay == null) {
                break missingId;
            }

            id = R.id.scanClose;
            ImageView scanClose = ViewBindings.findChildViewById(rootView, id);
            if (scanClose == null) {
                break missingId;
            }

            id = R.id.scanTitle;
            TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
            if (scanTitle == null) {
                break missingId;
            }

            id = R.id.scannerView;
            QRScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
            if (scannerView == null) {
                break missingId;
            }

            id = R.id.toggleFlashBtn;
            ImageView toggleFlashBtn = ViewBindings.findChildViewById(rootView, id);
            if (toggleFlashBtn == null) {
                break missingId;
            }

            // The nested binding, not the raw overlay view, is what gets stored.
            return new ViewIdentityScanBinding(rootView, connectionOverlay, binding_overlay,
                    permissionOverlay, scanClose, scanTitle, scannerView, toggleFlashBtn);
        }
        // For example, if scannerView is absent, id is still R.id.scannerView at the break and the
        // message ends in id/scannerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewIdentityScanBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent at runtime, since @NonNull alone does not.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_identity_scan, parent);
        // Binds the parent, which now holds the inflated views, so getRoot returns that parent.
        return bind(parent);
    }
}
