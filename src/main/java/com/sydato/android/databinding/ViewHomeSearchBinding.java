/*
 * Holds typed references to the child views of the home search layout, so callers reach them
 * without repeated lookups. An instance comes only from bind, which takes a root view, finds ten
 * child views by resource ID in a fixed order and passes them to the private constructor. inflate
 * first inflates the layout into a parent and then binds that parent, so the parent becomes the
 * root. If any ID has no matching view, bind throws a NullPointerException naming that ID and no
 * binding is made. The fields are final, so a binding keeps pointing at the views it found when it
 * was created.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.sydato.android.R;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.android.home.searchcontainer.SearchContainer;
import com.sydato.android.home.view.HomeScannerView;
import com.sydato.android.home.view.HomeWindowInsetsAppBarLayout;
import com.sydato.android.spaces.view.ComponentTextFieldBoxSearchView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.Overlay;

/**
 * Implements ViewBinding so generic code can reach the layout through getRoot; every view field is
 * public and final, and instances exist only through bind or inflate.
 */
public final class ViewHomeSearchBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, and exposed through getRoot; after inflate it is the parent
     * that was passed in, not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final NotificationAlertView findGuidesAlertView;

    @NonNull
    public final NestedScrollView guideSearchEmptyState;

    @NonNull
    public final ComponentButton passphraseButton;

    @NonNull
    public final HomeScannerView scanner;

    @NonNull
    public final Overlay scannerOverlay;

    @NonNull
    public final HomeWindowInsetsAppBarLayout searchAppBar;

    @NonNull
    public final ComponentTextFieldBoxSearchView searchTextField;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SearchContainer viewPager;

    private ViewHomeSearchBinding(@NonNull View rootView,
            @NonNull NotificationAlertView findGuidesAlertView,
            @NonNull NestedScrollView guideSearchEmptyState,
            @NonNull ComponentButton passphraseButton, @NonNull HomeScannerView scanner,
            @NonNull Overlay scannerOverlay, @NonNull HomeWindowInsetsAppBarLayout searchAppBar,
            @NonNull ComponentTextFieldBoxSearchView searchTextField,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
            @NonNull SearchContainer viewPager) {
        this.rootView = rootView;
        this.findGuidesAlertView = findGuidesAlertView;
        this.guideSearchEmptyState = guideSearchEmptyState;
        this.passphraseButton = passphraseButton;
        this.scanner = scanner;
        this.scannerOverlay = scannerOverlay;
        this.searchAppBar = searchAppBar;
        this.searchTextField = searchTextField;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Searches the root's descendants for each required ID and fails on the first one that is
     * absent, so when several are missing only the earliest in this order is reported.
     */
    @NonNull
    public static ViewHomeSearchBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID whose
        // lookup failed, which the message below needs.
        int id;
        // Each null check breaks out of this block, skipping the remaining lookups and the
        // constructor and landing on the throw after the block.
        missingId: {
            id = R.id.findGuidesAlertView;
            NotificationAlertView findGuidesAlertView = ViewBindings.findChildViewById(rootView, id);
            if (findGuidesAlertView == null) {
                break missingId;
            }

            // For example, if findGuidesAlertView is found but this view is not, id is
            // R.id.guideSearchEmptyState at the break and the thrown message ends in
            // id/guideSearchEmptyState.
            id = R.id.guideSearchEmptyState;
            NestedScrollView guideSearchEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (guideSearchEmptyState == null) {
                break missingId;
            }

            id = R.id.passphraseButton;
            ComponentButton passphraseButton = ViewBindings.findChildViewById(rootView, id);
            if (passphraseButton == null) {
                break missingId;
            }

            id = R.id.scanner;
            HomeScannerView scanner = ViewBindings.findChildViewById(rootView, id);
            if (scanner == null) {
                break missingId;
            }

            id = R.id.scannerOverlay;
            Overlay scannerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (scannerOverlay == null) {
                break missingId;
            }

            id = R.id.searchAppBar;
            HomeWindowInsetsAppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
            if (searchAppBar == null) {
                break missingId;
            }

            id = R.id.searchTextField;
            ComponentTextFieldBoxSearchView searchTextField = ViewBindings.findChildViewById(rootView, id);
            if (searchTextField == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            SearchContainer viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view, so every constructor argument is
            // non-null.
            return new ViewHomeSearchBinding(rootView, findGuidesAlertView,
                    guideSearchEmptyState, passphraseButton, scanner, scannerOverlay, searchAppBar,
                    searchTextField, tabLayout, toolbar, viewPager);
        }
        // getResourceName turns the integer ID back into its package:type/entry name, so the
        // message names the view rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Attaches the layout's views to parent, because inflate with a non-null root adds the result
     * to it, and then binds parent itself; IDs are therefore searched among all of parent's
     * descendants, including views it held before.
     */
    @NonNull
    public static ViewHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here, before anything
        // is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_home_search, parent);
        // The hierarchy returned by inflate is not kept; binding the parent works because the
        // layout's views now sit inside it.
        return bind(parent);
    }
}
