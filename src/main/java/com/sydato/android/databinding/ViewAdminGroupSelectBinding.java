/*
 * Holds direct references to the twelve views of the view_admin_group_select layout, so callers
 * reach them through fields instead of repeated id lookups. inflate adds the layout's views into a
 * caller-supplied parent and then binds against that same parent, which becomes the root that
 * getRoot returns. bind looks up each required view beneath the root by id. It either builds the
 * object from all of them or throws a NullPointerException naming the first id it could not find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SlidingSnackbar;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewAdminGroupSelectBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final SpaceAwareEmptyState emptyState;

    @NonNull
    public final LinearLayout groupsContainer;

    @NonNull
    public final ComponentProgressIndeterminateOverlay loadingOverlay;

    @NonNull
    public final GuidebookRecyclerView recyclerView;

    @NonNull
    public final ComponentButton saveChangesButton;

    @NonNull
    public final FrameLayout searchEmptyState;

    @NonNull
    public final ComponentSearchView searchView;

    @NonNull
    public final LinearLayout selectedContainer;

    @NonNull
    public final SlidingSnackbar snackbar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout toolbarContainer;

    /**
     * Private, so bind is the only way to build an instance; the parameters follow the field order
     * and must stay in step with the call in bind, since several share a type.
     */
    private ViewAdminGroupSelectBinding(@NonNull View rootView, @NonNull ChipGroup chipGroup,
            @NonNull SpaceAwareEmptyState emptyState, @NonNull LinearLayout groupsContainer,
            @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
            @NonNull GuidebookRecyclerView recyclerView, @NonNull ComponentButton saveChangesButton,
            @NonNull FrameLayout searchEmptyState, @NonNull ComponentSearchView searchView,
            @NonNull LinearLayout selectedContainer, @NonNull SlidingSnackbar snackbar,
            @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.emptyState = emptyState;
        this.groupsContainer = groupsContainer;
        this.loadingOverlay = loadingOverlay;
        this.recyclerView = recyclerView;
        this.saveChangesButton = saveChangesButton;
        this.searchEmptyState = searchEmptyState;
        this.searchView = searchView;
        this.selectedContainer = selectedContainer;
        this.snackbar = snackbar;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAdminGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the parameter name, because the parent is both where the views are added
        // and the root that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate attaches the layout's views to it; the
        // returned view is discarded and bind runs on parent instead.
        inflater.inflate(R.layout.view_admin_group_select, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewAdminGroupSelectBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // Lookups run in a fixed order, chipGroup first and toolbarContainer last, so only the
        // earliest missing view is reported: with snackbar and toolbar both absent, id holds
        // R.id.snackbar when the block is left.
        missingId: {
            id = R.id.chipGroup;
            // The generic result is cast to ChipGroup on assignment, so a view with this id but
            // another class throws ClassCastException instead of taking the null branch; the same
            // holds for each lookup below.
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.emptyState;
            SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.groupsContainer;
            LinearLayout groupsContainer = ViewBindings.findChildViewById(rootView, id);
            if (groupsContainer == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.saveChangesButton;
            ComponentButton saveChangesButton = ViewBindings.findChildViewById(rootView, id);
            if (saveChangesButton == null) {
                break missingId;
            }

            id = R.id.searchEmptyState;
            FrameLayout searchEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (searchEmptyState == null) {
                break missingId;
            }

            id = R.id.searchView;
            ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.selectedContainer;
            LinearLayout selectedContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectedContainer == null) {
                break missingId;
            }

            id = R.id.snackbar;
            SlidingSnackbar snackbar = ViewBindings.findChildViewById(rootView, id);
            if (snackbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded, so no argument is null.
            return new ViewAdminGroupSelectBinding(rootView, chipGroup, emptyState, groupsContainer,
                loadingOverlay, recyclerView, saveChangesButton, searchEmptyState, searchView,
                selectedContainer, snackbar, toolbar, toolbarContainer);
        }
        // getResourceName gives a package:type/entry string, for example one ending in
        // id/emptyState when that view was missing, so the message names the view rather than a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
