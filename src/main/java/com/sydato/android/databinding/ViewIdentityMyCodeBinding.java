/*
 * Holds typed references to the child views of the identity code layout, 26 view fields in all.
 * bind looks each one up by resource ID in field order and passes the results to the private
 * constructor. If any ID is absent, it throws a NullPointerException naming that ID. One field is
 * itself a binding: bind finds its container view and wraps it with that class's own bind before
 * going on. inflate adds the layout to a parent and binds the parent, so the parent is the root
 * returned by getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.menu.AspectRatioImageView;
import com.sydato.android.home.feed.view.ImageSetImageView;
import com.sydato.android.identity.view.OutlinedCardView;
import com.sydato.android.identity.view.QRMaskView;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.Keyline;
import com.sydato.ui.component.Overlay;

/**
 * Every field is final and filled once by the private constructor, so the object reflects the
 * hierarchy as it stood when bind ran.
 */
public final class ViewIdentityMyCodeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Held as a nested binding rather than a view, so the views inside this container are reached
     * through it instead of through fields here.
     */
    @NonNull
    public final AddToGoogleWalletButtonBinding addToGoogleWalletButton;

    /**
     * Typed as plain View, so any view class carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View backgroundView;

    /**
     * OutlinedCardView, like scanAvatarCircleOutline, while piiDisclaimerView uses the library
     * CardView; each field type must match the class the layout holds under that ID, or the cast
     * in bind fails.
     */
    @NonNull
    public final OutlinedCardView cardView4;

    @NonNull
    public final ComponentButton dismissPiiDisclaimer;

    @NonNull
    public final Keyline divider;

    @NonNull
    public final LinearLayout groupsContainer;

    /**
     * guideline and guideline2 share a type but not an ID; each is looked up separately and each
     * must be present.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView myCodeClose;

    @NonNull
    public final TextView myCodeTitle;

    @NonNull
    public final Toolbar myCodeToolbar;

    @NonNull
    public final CardView piiDisclaimerView;

    @NonNull
    public final ImageView piiIcon;

    /**
     * Its ID is looked up on its own like the others; bind sets up no link between this overlay
     * and the disclaimer views next to it.
     */
    @NonNull
    public final Overlay piiOverlay;

    @NonNull
    public final TextView piiText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Declared with the custom AspectRatioImageView type, so the view under this ID must be that
     * class or a subclass.
     */
    @NonNull
    public final AspectRatioImageView qrCode;

    @NonNull
    public final QRMaskView qrMask;

    /**
     * scanAvatarCircle, scanAvatarCircleOutline and scanAvatarSquare are three separate required
     * views; all must exist, whichever one the caller shows.
     */
    @NonNull
    public final CircularUserImageView scanAvatarCircle;

    @NonNull
    public final OutlinedCardView scanAvatarCircleOutline;

    @NonNull
    public final ImageSetImageView scanAvatarSquare;

    @NonNull
    public final TextView scanCompany;

    @NonNull
    public final TextView scanGroups;

    @NonNull
    public final TextView scanGroupsTitle;

    @NonNull
    public final TextView scanName;

    @NonNull
    public final TextView scanPosition;

    /**
     * Takes the nested binding, not the raw container view, for addToGoogleWalletButton, and
     * stores all 27 arguments unchanged; it runs only from bind, after every lookup has passed.
     */
    private ViewIdentityMyCodeBinding(@NonNull View rootView,
            @NonNull AddToGoogleWalletButtonBinding addToGoogleWalletButton,
            @NonNull View backgroundView, @NonNull OutlinedCardView cardView4,
            @NonNull ComponentButton dismissPiiDisclaimer, @NonNull Keyline divider,
            @NonNull LinearLayout groupsContainer, @NonNull Guideline guideline,
            @NonNull Guideline guideline2, @NonNull ImageView myCodeClose,
            @NonNull TextView myCodeTitle, @NonNull Toolbar myCodeToolbar,
            @NonNull CardView piiDisclaimerView, @NonNull ImageView piiIcon,
            @NonNull Overlay piiOverlay, @NonNull TextView piiText,
            @NonNull ProgressBar progressBar, @NonNull AspectRatioImageView qrCode,
            @NonNull QRMaskView qrMask, @NonNull CircularUserImageView scanAvatarCircle,
            @NonNull OutlinedCardView scanAvatarCircleOutline,
            @NonNull ImageSetImageView scanAvatarSquare, @NonNull TextView scanCompany,
            @NonNull TextView scanGroups, @NonNull TextView scanGroupsTitle,
            @NonNull TextView scanName, @NonNull TextView scanPosition) {
        this.rootView = rootView;
        this.addToGoogleWalletButton = addToGoogleWalletButton;
        this.backgroundView = backgroundView;
        this.cardView4 = cardView4;
        this.dismissPiiDisclaimer = dismissPiiDisclaimer;
        this.divider = divider;
        this.groupsContainer = groupsContainer;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.myCodeClose = myCodeClose;
        this.myCodeTitle = myCodeTitle;
        this.myCodeToolbar = myCodeToolbar;
        this.piiDisclaimerView = piiDisclaimerView;
        this.piiIcon = piiIcon;
        this.piiOverlay = piiOverlay;
        this.piiText = piiText;
        this.progressBar = progressBar;
        this.qrCode = qrCode;
        this.qrMask = qrMask;
        this.scanAvatarCircle = scanAvatarCircle;
        this.scanAvatarCircleOutline = scanAvatarCircleOutline;
        this.scanAvatarSquare = scanAvatarSquare;
        this.scanCompany = scanCompany;
        this.scanGroups = scanGroups;
        this.scanGroupsTitle = scanGroupsTitle;
        this.scanName = scanName;
        this.scanPosition = scanPosition;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Order matters for diagnosis: the first absent ID in this sequence is the only one reported,
     * even when later ones are missing too.
     */
    @NonNull
    public static ViewIdentityMyCodeBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so that after a break it still names the failed lookup.
        int id;
        missingId: {
            id = R.id.addToGoogleWalletButton;
            View addToGoogleWalletButton = ViewBindings.findChildViewById(rootView, id);
            if (addToGoogleWalletButton == null) {
                break missingId;
            }
            // Runs before any later ID is searched, so anything thrown by the nested bind reaches
            // the caller before a missing backgroundView or later view could be reported.
            AddToGoogleWalletButtonBinding binding_addToGoogleWalletButton = AddToGoogleWalletButtonBinding.bind(addToGoogleWalletButton);

            id = R.id.backgroundView;
            // The local is a plain View, so no cast happens on this lookup.
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.cardView4;
            // The generic lookup result is cast on assignment to this typed local, so a view with
            // this ID but of another class throws ClassCastException instead of taking the
            // missing-ID path.
            OutlinedCardView cardView4 = ViewBindings.findChildViewById(rootView, id);
            if (cardView4 == null) {
                break missingId;
            }

            id = R.id.dismissPiiDisclaimer;
            ComponentButton dismissPiiDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (dismissPiiDisclaimer == null) {
                break missingId;
            }

            id = R.id.divider;
            Keyline divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.groupsContainer;
            LinearLayout groupsContainer = ViewBindings.findChildViewById(rootView, id);
            if (groupsContainer == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // For example, if guideline is found but guideline2 is not, the break leaves id at
            // R.id.guideline2, the message ends in id/guideline2, and the 18 later IDs are never
            // searched.
            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.myCodeClose;
            ImageView myCodeClose = ViewBindings.findChildViewById(rootView, id);
            if (myCodeClose == null) {
                break missingId;
            }

            id = R.id.myCodeTitle;
            TextView myCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (myCodeTitle == null) {
                break missingId;
            }

            id = R.id.myCodeToolbar;
            Toolbar myCodeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myCodeToolbar == null) {
                break missingId;
            }

            id = R.id.piiDisclaimerView;
            CardView piiDisclaimerView = ViewBindings.findChildViewById(rootView, id);
            if (piiDisclaimerView == null) {
                break missingId;
            }

            id = R.id.piiIcon;
            ImageView piiIcon = ViewBindings.findChildViewById(rootView, id);
            if (piiIcon == null) {
                break missingId;
            }

            id = R.id.piiOverlay;
            Overlay piiOverlay = ViewBindings.findChildViewById(rootView, id);
            if (piiOverlay == null) {
                break missingId;
            }

            id = R.id.piiText;
            TextView piiText = ViewBindings.findChildViewById(rootView, id);
            if (piiText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // qrCode and qrMask are found independently; bind does not check how they sit relative
            // to each other in the layout.
            id = R.id.qrCode;
            AspectRatioImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            id = R.id.qrMask;
            QRMaskView qrMask = ViewBindings.findChildViewById(rootView, id);
            if (qrMask == null) {
                break missingId;
            }

            id = R.id.scanAvatarCircle;
            CircularUserImageView scanAvatarCircle = ViewBindings.findChildViewById(rootView, id);
            if (scanAvatarCircle == null) {
                break missingId;
            }

            id = R.id.scanAvatarCircleOutline;
            OutlinedCardView scanAvatarCircleOutline = ViewBindings.findChildViewById(rootView, id);
            if (scanAvatarCircleOutline == null) {
                break missingId;
            }

            id = R.id.scanAvatarSquare;
            ImageSetImageView scanAvatarSquare = ViewBindings.findChildViewById(rootView, id);
            if (scanAvatarSquare == null) {
                break missingId;
            }

            id = R.id.scanCompany;
            TextView scanCompany = ViewBindings.findChildViewById(rootView, id);
            if (scanCompany == null) {
                break missingId;
            }

            id = R.id.scanGroups;
            TextView scanGroups = ViewBindings.findChildViewById(rootView, id);
            if (scanGroups == null) {
                break missingId;
            }

            id = R.id.scanGroupsTitle;
            TextView scanGroupsTitle = ViewBindings.findChildViewById(rootView, id);
            if (scanGroupsTitle == null) {
                break missingId;
            }

            id = R.id.scanName;
            TextView scanName = ViewBindings.findChildViewById(rootView, id);
            if (scanName == null) {
                break missingId;
            }

            // The last lookup; passing it means all 26 views were found.
            id = R.id.scanPosition;
            TextView scanPosition = ViewBindings.findChildViewById(rootView, id);
            if (scanPosition == null) {
                break missingId;
            }

            // Builds the binding from the nested binding and the 25 direct view references.
            return new ViewIdentityMyCodeBinding(rootView, binding_addToGoogleWalletButton,
                    backgroundView, cardView4, dismissPiiDisclaimer, divider, groupsContainer,
                    guideline, guideline2, myCodeClose, myCodeTitle, myCodeToolbar,
                    piiDisclaimerView, piiIcon, piiOverlay, piiText, progressBar, qrCode, qrMask,
                    scanAvatarCircle, scanAvatarCircleOutline, scanAvatarSquare, scanCompany,
                    scanGroups, scanGroupsTitle, scanName, scanPosition);
        }
        // getResourceName gives the package:type/entry form of the failed ID, so the message names
        // the view rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Attaches the inflated views to parent, because a non-null root makes inflate add them, and
     * then binds parent, so the IDs are searched among all of parent's descendants.
     */
    @NonNull
    public static ViewIdentityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is only an annotation, so a null parent is rejected here before anything is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_identity_my_code, parent);
        return bind(parent);
    }
}
