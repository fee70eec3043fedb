/*
 * Holds typed references to the twenty-four views of the view_admin_guide_invite layout, among
 * them text inputs with their layouts, a switch, two scroll views, a toolbar, a button and overlay
 * components. inflate adds the layout's views into a caller-given parent and binds against that
 * parent, which getRoot then returns. bind resolves each view by id in a fixed order. It either
 * builds the object from all of them or throws a NullPointerException naming the first id it could
 * not find. The fields are final, so the references stay fixed for the life of the binding.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SlidingSnackbar;

public final class ViewAdminGuideInviteBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout assignRow;

    /**
     * caretNoGroups and caretWithGroups are separate ImageViews with separate ids; the binding
     * requires and holds both and sets no visibility on either.
     */
    @NonNull
    public final ImageView caretNoGroups;

    @NonNull
    public final ImageView caretWithGroups;

    @NonNull
    public final ChipGroup chipGroup;

    /**
     * The input and its TextInputLayout are bound by separate ids; bind only requires both to
     * exist and does not check that one sits inside the other.
     */
    @NonNull
    public final TextInputEditText contactEmailInput;

    @NonNull
    public final TextInputLayout contactEmailLayout;

    /**
     * Paired with customIntroLayout in the same way, each found by its own id.
     */
    @NonNull
    public final TextInputEditText customIntroInput;

    @NonNull
    public final TextInputLayout customIntroLayout;

    @NonNull
    public final LinearLayout customizeContainer;

    @NonNull
    public final RelativeLayout customizeRow;

    /**
     * Typed as SwitchCompat, so the view with this id must be that class or a subclass, or the
     * cast in bind fails.
     */
    @NonNull
    public final SwitchCompat customizeSwitch;

    @NonNull
    public final TextView customizeTitle;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final ImageView eraseInput;

    @NonNull
    public final HorizontalScrollView groupsScrollView;

    @NonNull
    public final TextView groupsSub;

    @NonNull
    public final TextView groupsTitle;

    @NonNull
    public final Toolbar guideInviteToolbar;

    @NonNull
    public final ComponentProgressIndeterminateOverlay loadingOverlay;

    @NonNull
    public final ImageView lock;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ComponentButton sendButton;

    @NonNull
    public final SlidingSnackbar snackbar;

    @NonNull
    public final TextInputLayout userEmailLayout;

    /**
     * Private and called only from bind after every lookup succeeded, so each field of a
     * constructed binding is non-null; the parameter order must stay in step with the call in
     * bind.
     */
    private ViewAdminGuideInviteBinding(@NonNull View rootView,
            @NonNull RelativeLayout assignRow, @NonNull ImageView caretNoGroups,
            @NonNull ImageView caretWithGroups, @NonNull ChipGroup chipGroup,
            @NonNull TextInputEditText contactEmailInput,
            @NonNull TextInputLayout contactEmailLayout,
            @NonNull TextInputEditText customIntroInput,
            @NonNull TextInputLayout customIntroLayout, @NonNull LinearLayout customizeContainer,
            @NonNull RelativeLayout customizeRow, @NonNull SwitchCompat customizeSwitch,
            @NonNull TextView customizeTitle, @NonNull TextInputEditText emailInput,
            @NonNull ImageView eraseInput, @NonNull HorizontalScrollView groupsScrollView,
            @NonNull TextView groupsSub, @NonNull TextView groupsTitle,
            @NonNull Toolbar guideInviteToolbar,
            @NonNull ComponentProgressIndeterminateOverlay loadingOverlay, @NonNull ImageView lock,
            @NonNull ScrollView scrollView, @NonNull ComponentButton sendButton,
            @NonNull SlidingSnackbar snackbar, @NonNull TextInputLayout userEmailLayout) {
        this.rootView = rootView;
        this.assignRow = assignRow;
        this.caretNoGroups = caretNoGroups;
        this.caretWithGroups = caretWithGroups;
        this.chipGroup = chipGroup;
        this.contactEmailInput = contactEmailInput;
        this.contactEmailLayout = contactEmailLayout;
        this.customIntroInput = customIntroInput;
        this.customIntroLayout = customIntroLayout;
        this.customizeContainer = customizeContainer;
        this.customizeRow = customizeRow;
        this.customizeSwitch = customizeSwitch;
        this.customizeTitle = customizeTitle;
        this.emailInput = emailInput;
        this.eraseInput = eraseInput;
        this.groupsScrollView = groupsScrollView;
        this.groupsSub = groupsSub;
        this.groupsTitle = groupsTitle;
        this.guideInviteToolbar = guideInviteToolbar;
        this.loadingOverlay = loadingOverlay;
        this.lock = lock;
        this.scrollView = scrollView;
        this.sendButton = sendButton;
        this.snackbar = snackbar;
        this.userEmailLayout = userEmailLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view bind searched; repeated calls return the same object.
        return rootView;
    }

    @NonNull
    public static ViewAdminGuideInviteBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the parameter name, because the parent is both where the views go and
        // the root that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this two-argument inflate attaches the layout's views to it; the
        // returned view is discarded and the lookups run against parent.
        inflater.inflate(R.layout.view_admin_guide_invite, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewAdminGuideInviteBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // Lookups follow the field order, assignRow first and userEmailLayout last; if lock and
        // snackbar were both missing, id would hold R.id.lock when the block is left, so only lock
        // is named in the error.
        missingId: {
            id = R.id.assignRow;
            // The generic findChildViewById result is cast to RelativeLayout on assignment, so a
            // view with this id but another class throws ClassCastException rather than taking the
            // null branch; the same holds for each lookup below.
            RelativeLayout assignRow = ViewBindings.findChildViewById(rootView, id);
            if (assignRow == null) {
                break missingId;
            }

            id = R.id.caretNoGroups;
            ImageView caretNoGroups = ViewBindings.findChildViewById(rootView, id);
            if (caretNoGroups == null) {
                break missingId;
            }

            id = R.id.caretWithGroups;
            ImageView caretWithGroups = ViewBindings.findChildViewById(rootView, id);
            if (caretWithGroups == null) {
                break missingId;
            }

            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.contactEmailInput;
            TextInputEditText contactEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (contactEmailInput == null) {
                break missingId;
            }

            id = R.id.contactEmailLayout;
            TextInputLayout contactEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactEmailLayout == null) {
                break missingId;
            }

            id = R.id.customIntroInput;
            TextInputEditText customIntroInput = ViewBindings.findChildViewById(rootView, id);
            if (customIntroInput == null) {
                break missingId;
            }

            id = R.id.customIntroLayout;
            TextInputLayout customIntroLayout = ViewBindings.findChildViewById(rootView, id);
            if (customIntroLayout == null) {
                break missingId;
            }

            id = R.id.customizeContainer;
            LinearLayout customizeContainer = ViewBindings.findChildViewById(rootView, id);
            if (customizeContainer == null) {
                break missingId;
            }

            id = R.id.customizeRow;
            RelativeLayout customizeRow = ViewBindings.findChildViewById(rootView, id);
            if (customizeRow == null) {
                break missingId;
            }

            id = R.id.customizeSwitch;
            SwitchCompat customizeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (customizeSwitch == null) {
                break missingId;
            }

            id = R.id.customizeTitle;
            TextView customizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (customizeTitle == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.eraseInput;
            ImageView eraseInput = ViewBindings.findChildViewById(rootView, id);
            if (eraseInput == null) {
                break missingId;
            }

            id = R.id.groupsScrollView;
            // The HorizontalScrollView and the vertical ScrollView in scrollView are looked up by
            // different ids, so neither check can be met by the other view.
            HorizontalScrollView groupsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (groupsScrollView == null) {
                break missingId;
            }

            id = R.id.groupsSub;
            TextView groupsSub = ViewBindings.findChildViewById(rootView, id);
            if (groupsSub == null) {
                break missingId;
            }

            id = R.id.groupsTitle;
            TextView groupsTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupsTitle == null) {
                break missingId;
            }

            id = R.id.guideInviteToolbar;
            Toolbar guideInviteToolbar = ViewBindings.findChildViewById(rootView, id);
            if (guideInviteToolbar == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            // R.id.loadingOverlay is the same constant the group-select binding uses, since ids
            // are app-wide; the lookup only searches beneath rootView, so an overlay elsewhere in
            // the window cannot satisfy this check.
            ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.lock;
            ImageView lock = ViewBindings.findChildViewById(rootView, id);
            if (lock == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            ComponentButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.snackbar;
            // As with the overlay, only a SlidingSnackbar under rootView counts, even though the
            // id constant is shared with the group-select binding.
            SlidingSnackbar snackbar = ViewBindings.findChildViewById(rootView, id);
            if (snackbar == null) {
                break missingId;
            }

            id = R.id.userEmailLayout;
            // Checked last, so it is named in the error only when all twenty-three earlier views
            // were found.
            TextInputLayout userEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (userEmailLayout == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly; views of the same type, such as
            // the three TextInputEditText inputs, would still compile in swapped positions and
            // bind the wrong views without any error.
            return new ViewAdminGuideInviteBinding(rootView, assignRow, caretNoGroups, caretWithGroups,
                chipGroup, contactEmailInput, contactEmailLayout, customIntroInput,
                customIntroLayout, customizeContainer, customizeRow, customizeSwitch, customizeTitle,
                emailInput, eraseInput, groupsScrollView, groupsSub, groupsTitle, guideInviteToolbar,
                loadingOverlay, lock, scrollView, sendButton, snackbar, userEmailLayout);
        }
        // getResourceName turns the int id into a package:type/entry string, for example one
        // ending in id/lock, so the message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
